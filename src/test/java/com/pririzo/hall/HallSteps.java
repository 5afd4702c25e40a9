package com.pririzo.hall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.activity.FlexListAdapter;
import com.pririzo.activity.YHMyPageAdapter;
import com.pririzo.start.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Steps the hall tests share: reach the hall, find a zone page and a match row, let time pass. */
public class HallSteps {

	/** Launches the app and logs in with the given account; returns the hall once its first zone shows. */
	public static Activity hall(String name) throws Exception {
		Activity hall = AppStart.logIn(AppStart.toLogin(), name, "password1");
		AppStart.waitFor(() -> page(hall).getChildCount() > 0);
		return hall;
	}

	/** Launches the app and logs in as a visitor; returns the hall once its first zone shows. */
	static Activity visitorHall() throws Exception {
		AppStart.tap(AppStart.view(AppStart.toLogin(), "fastlogin"));
		Activity hall = AppStart.awaitActivity();
		AppStart.waitFor(() -> page(hall).getChildCount() > 0);
		return hall;
	}

	/** Taps the tab of a zone and waits for its matches; returns the row of the named match, expanded. */
	public static View open(Activity hall, int zone, String match) throws Exception {
		AppStart.tap(((ViewGroup) AppStart.view(hall, "buttonList")).getChildAt(zone));
		pass(500);
		return expand(hall, match);
	}

	/** Waits for the named match in the zone the hall shows; returns its row, expanded. */
	static View expand(Activity hall, String match) throws Exception {
		AppStart.waitFor(() -> row(hall, match) != null);
		AppStart.tap(find(row(hall, match), "game_top"));
		return row(hall, match);
	}

	/** Enrolls in the match of an expanded row with its chosen cost and waits for the hall's answer (a toast). */
	public static String enroll(View row) throws Exception {
		int shown = ShadowToast.shownToastCount();
		AppStart.tap(find(row, "enlistBtn"));
		pass(2000);
		AppStart.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The list of the zone page the hall shows. */
	static ListView page(Activity hall) {
		ViewPager pager = AppStart.view(hall, "game_pager");
		return (ListView) ((YHMyPageAdapter) pager.getAdapter()).getViews().get(pager.getCurrentItem());
	}

	/** The row of the shown zone whose title is the match name, scrolled to as a finger would; null if none. */
	static View row(Activity hall, String match) {
		ListView list = page(hall);
		View row = shown(list, match);
		FlexListAdapter adapter = (FlexListAdapter) list.getAdapter();
		for (int i = 0; row == null && i < adapter.getCount(); i++) {
			if (match.equals(new String(adapter.getGameMatchInfoList().get(i).m_strName, java.nio.charset.Charset.forName("GBK")))) {
				list.setSelection(i);
				AppStart.idle();
				row = shown(list, match);
			}
		}
		return row;
	}

	private static View shown(ListView list, String match) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (match.equals(((TextView) find(row, "gamename")).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	/** A view inside another by its resource name. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View in, String name) {
		return (T) in.findViewById(com.pririzo.util.MResource.getIdByName("id", name));
	}

	/** Lets the main thread's clock run on, so delayed messages (the hall's 2 s actions) are handled. */
	public static void pass(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Saves what a dialog's window shows as target/NAME.png. */
	static void savePicture(android.app.Dialog dialog, String name) throws Exception {
		View decor = dialog.getWindow().getDecorView();
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(decor.getWidth(), 1),
				Math.max(decor.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The class name of the activity the app started last, without opening it; null if none. */
	static String started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return intent == null ? null
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}
}
