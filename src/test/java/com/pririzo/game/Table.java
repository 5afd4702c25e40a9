package com.pririzo.game;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.pririzo.activity.PririZoActivity;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.Button;
import com.pririzo.manager.YHButtonManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.hall.HallSteps;
import com.pririzo.start.AppStart;
import com.pririzo.surface.MainSurface;
import com.pririzo.view.PririZoHandCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part at the table: Robolectric's surface gives the drawing thread no canvas, so the
 * table's frames are drawn here, as the phone's drawing thread would (each frame applies the
 * drawables added and removed since the last one), and a touch is given to the table activity as
 * a finger would.
 */
public class Table {

	public final PririZoActivity activity;
	private final MainSurface surface;
	private final Bitmap bitmap;

	public Table(PririZoActivity activity) {
		this.activity = activity;
		surface = AppStart.view(activity, "mainsurface");
		View decor = activity.getWindow().getDecorView();
		bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
	}

	/**
	 * Launches the app, logs in and enrolls in the hall's free match of type 4 (欢乐自由赛, in the
	 * first zone); the hall then opens the table. Returns the table once the round has begun.
	 */
	public static Table enter(String name) throws Exception {
		return enter(name, "欢乐自由赛");
	}

	/** The same with a match of the first zone, enrolled with its first cost. */
	public static Table enter(String name, String match) throws Exception {
		return enter(HallSteps.hall(name), match);
	}

	/** The same from a hall already shown. */
	public static Table enter(android.app.Activity hall, String match) throws Exception {
		View row = HallSteps.open(hall, 0, match);
		AppStart.tap(HallSteps.find(row, "enlistBtn"));
		HallSteps.pass(2000);
		Table table = new Table((PririZoActivity) AppStart.awaitActivity());
		table.waitFor(() -> model().m_pGameState != 0);
		return table;
	}

	public static ThreeDiggerModel model() {
		return ThreeDiggerModel.getInstance();
	}

	/** Draws one frame of the table's surface. */
	public void frame() {
		surface.onDraw(new Canvas(bitmap));
	}

	/** Waits for the engine stand-in, drawing frames and running the main thread meanwhile. */
	public void waitFor(BooleanSupplier done) throws InterruptedException {
		AppStart.waitFor(() -> {
			frame();
			return done.getAsBoolean();
		});
		frame();
	}

	/** Touches the screen at a point: down, then up. */
	public void touch(float x, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		activity.dispatchTouchEvent(down);
		frame();
		activity.dispatchTouchEvent(up);
		AppStart.idle();
		frame();
	}

	/** Touches a table button (YHButtonManager) in its middle. */
	public void tap(String button) {
		Button b = YHButtonManager.getYHButtonManager().allButton.get(button);
		assertTrue(button + " is shown", b.getLayoutY() >= 0);
		touch(b.getLayoutX() + b.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2,
				b.getLayoutY() + b.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2);
	}

	/** Where the hand card at a hand position is drawn (the part of it left uncovered is its left third). */
	public static android.graphics.Rect card(int pos) throws Exception {
		java.lang.reflect.Field f = PririZoHandCardView.class.getDeclaredField("cards");
		f.setAccessible(true);
		Object card = ((java.util.List<?>) f.get(PririZoHandCardView.getInstance())).get(pos);
		java.lang.reflect.Field rect = card.getClass().getField("rect_show_pos");
		rect.setAccessible(true);
		return (android.graphics.Rect) rect.get(card);
	}

	/** The number of cards the hand view shows. */
	public static int handShown() throws Exception {
		java.lang.reflect.Field f = PririZoHandCardView.class.getDeclaredField("cards");
		f.setAccessible(true);
		return ((java.util.List<?>) f.get(PririZoHandCardView.getInstance())).size();
	}

	/** Touches a hand card where it shows. */
	public void touchCard(int pos) throws Exception {
		android.graphics.Rect r = card(pos);
		touch(r.left + r.width() / 6f, r.centerY());
	}

	public static boolean shown(String button) {
		return YHButtonManager.getYHButtonManager().allButton.get(button).getLayoutY() >= 0;
	}

	public static boolean enabled(String button) {
		return YHButtonManager.getYHButtonManager().allButton.get(button).isEnable();
	}

	/** A field of a view, private ones too (the places the table draws its parts). */
	public static <T> T field(Object of, String name) {
		return org.robolectric.util.ReflectionHelpers.getField(of, name);
	}

	/** Touches the middle of a rect. */
	public void touch(android.graphics.Rect r) {
		touch(r.centerX(), r.centerY());
	}

	/** The number of drawables on a layer. */
	public static int layerSize(int layer) {
		java.util.ArrayList<MainSurface.Drawable> list = YHDrawableManager.getInstance().getDrawablesByLayerId(layer);
		return list == null ? 0 : list.size();
	}

	/** True when a drawable of the class is on the layer. */
	public static boolean onLayer(int layer, Class<?> type) {
		java.util.ArrayList<MainSurface.Drawable> list = YHDrawableManager.getInstance().getDrawablesByLayerId(layer);
		if (list != null) {
			for (MainSurface.Drawable d : list) {
				if (type.isInstance(d)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Touches a switch of the right bar (wantWaitSelectRectTouch: rest, wantCoinSelectRectTouch: auto top-up), opening the bar first. */
	public void rightBar(String rect) throws Exception {
		com.pririzo.view.PririZoRightBarView bar = com.pririzo.view.PririZoRightBarView.getInstance();
		if (!(boolean) field(bar, "isDown")) {
			touch((android.graphics.Rect) field(bar, "matchNameRect"));
			for (int i = 0; i < 20; i++) {
				frame();
			}
		}
		touch((android.graphics.Rect) field(bar, rect));
	}

	/** Scrolls the shown top-up panel's list to an amount (the row after the first shown), then confirms. */
	public int topUp(int firstShown) {
		ListView coins = AppStart.view(activity, "coinlistview");
		coins.setSelection(firstShown);
		AppStart.idle();
		((com.pririzo.activity.YHScrollAdapter) coins.getAdapter()).onScrollStateChanged(coins, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		int amount = ((com.pririzo.activity.YHScrollAdapter) coins.getAdapter()).getCurrentItem();
		AppStart.tap(AppStart.view(activity, "comfirm"));
		return amount;
	}

	/** Saves the screen, the views and the table's surface, as target/name.png. */
	public File picture(String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		decor.draw(canvas);
		surface.onDraw(canvas);
		File file = new File("target/" + name + ".png");
		try (FileOutputStream stream = new FileOutputStream(file)) {
			out.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		return file;
	}
}
