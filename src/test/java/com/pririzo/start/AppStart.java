package com.pririzo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHFlashActivity;
import com.pririzo.activity.YHLoginActivity;
import com.pririzo.manager.YHUiManager;
import com.pririzo.service.BackService;
import com.pririzo.stubs.WebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The start: runs the app's launcher activity under Robolectric, its host here, and does only the
 * host's part: starts the web server's stand-in, runs the service the app starts, tells the flash
 * screen's surface that it exists, lets the video play to its end, and opens each activity the app
 * starts by intent, keeping them as Android's back stack does: the screen left is paused and stopped,
 * a finishing screen is destroyed and the one below resumed. It ends on the login screen and saves a
 * picture of it as target/login.png.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** The length Robolectric's media player gives the start-up video, in ms. */
	private static final int VIDEO_MS = 1000;

	public static WebServer web;

	/** The activities opened and not yet destroyed, bottom first; the last is the one shown. */
	private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	/** Starts the web server's stand-in on stubs/web and points the app's settings at it. */
	public static WebServer startWeb(File dataDir) throws Exception {
		web = WebServer.start(dataDir);
		return web;
	}

	/** Launches the app from its launcher activity up to the login screen, as a phone would. */
	public static YHLoginActivity toLogin() throws Exception {
		if (web == null) {
			startWeb(new File("stubs/web"));
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
		// A new start: its process has not yet handled a version check.
		stack.clear();
		YHGamingInfo.getYHGamingInfo().setIsShowUpdated(false);
		android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		stack.addLast(Robolectric.buildActivity(YHFlashActivity.class).setup());
		YHFlashActivity flash = (YHFlashActivity) stack.getLast().get();
		runStartedService();
		SurfaceView surface = (SurfaceView) ((ViewGroup) flash.findViewById(android.R.id.content)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VIDEO_MS + 100));
		waitFor(() -> YHUiManager.getInstance().IsInitOver());
		Activity login = nextActivity();
		// The service's thread has handed on the server list and the version check once the login
		// screen has examined the result, or shows the network warning.
		waitFor(() -> YHGamingInfo.getYHGamingInfo().isIsShowUpdated() || ShadowAlertDialog.getLatestAlertDialog() != before);
		return (YHLoginActivity) login;
	}

	/** Runs the service the app last started, as the system would. */
	public static void runStartedService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent != null) {
			Robolectric.buildService(BackService.class, intent).create().startCommand(0, 1);
		}
	}

	/**
	 * Opens the activity the app last started by intent, resolved through the manifest, and runs it up
	 * to resumed; the one shown before is paused first and stopped after.
	 */
	@SuppressWarnings("unchecked")
	public static Activity nextActivity() throws Exception {
		idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		ActivityController<? extends Activity> left = stack.peekLast();
		if (left != null) {
			left.pause();
		}
		stack.addLast(Robolectric.buildActivity(type, intent).setup());
		if (left != null) {
			left.stop();
		}
		Activity activity = stack.getLast().get();
		idle();
		return activity;
	}

	/**
	 * Runs what is due on the main thread, then destroys the activities that have finished: one below
	 * the shown one at once, the shown one (paused and stopped first) unless the app has started
	 * another to take its place; the one that comes to the top again is restarted and resumed.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed = false;
		for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
			if (below != stack.peekLast() && below.get().isFinishing()) {
				stack.remove(below);
				below.destroy();
				changed = true;
			}
		}
		if (!stack.isEmpty() && stack.getLast().get().isFinishing()
				&& shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
			stack.removeLast().pause().stop().destroy();
			while (!stack.isEmpty() && stack.getLast().get().isFinishing()) {
				stack.removeLast().destroy();
			}
			if (!stack.isEmpty()) {
				stack.getLast().restart().resume();
			}
			changed = true;
		}
		if (changed) {
			idle();
		}
	}

	/** Waits for the app's own threads (init, service, engine stand-in) while running the main thread's messages. */
	public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			Thread.sleep(20);
		}
		idle();
	}

	/** Touches a view as a finger would: down, then up. */
	public static void tap(View view) {
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** A view of an activity by its resource name. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Activity activity, String name) {
		return (T) activity.findViewById(com.pririzo.util.MResource.getIdByName("id", name));
	}

	/** Waits for the app to start its next activity (the engine stand-in answers from its own thread), then opens it. */
	public static Activity awaitActivity() throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
		return nextActivity();
	}

	/** Logs in from the login screen with a name and password, and opens the screen that follows. */
	public static Activity logIn(YHLoginActivity login, String name, String password) throws Exception {
		((android.widget.EditText) view(login, "username")).setText(name);
		((android.widget.EditText) view(login, "password")).setText(password);
		tap(view(login, "login"));
		return awaitActivity();
	}

	/** Saves what an activity's screen shows as a PNG. */
	public static File savePicture(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void start() throws Exception {
		YHLoginActivity login = toLogin();
		assertEquals(6, YHGamingInfo.getYHGamingInfo().getIpAddress().size());
		assertTrue(login.findViewById(com.pririzo.util.MResource.getIdByName("id", "login")).isShown());
		System.out.println("Login screen saved as " + savePicture(login, "login").getPath());
	}

	/** A start-up video that can't be read: the start goes on to the login screen as when it has ended. */
	@Test
	public void startWithoutVideo() throws Exception {
		DataSource.setFileDescriptorTransform((fd, offset) -> "startup.3gp");
		ShadowMediaPlayer.addException(DataSource.toDataSource("startup.3gp"), new IOException("unreadable video"));
		assertNotNull(toLogin());
	}

	/** The flash screen's surface made again (the app back from the background): the player that plays the video goes on. */
	@Test
	public void surfaceMadeAgainKeepsPlayer() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0));
		YHFlashActivity flash = Robolectric.buildActivity(YHFlashActivity.class).setup().get();
		SurfaceView surface = (SurfaceView) ((ViewGroup) flash.findViewById(android.R.id.content)).getChildAt(0);
		flash.surfaceCreated(surface.getHolder());
		Object player = ReflectionHelpers.getField(flash, "mp");
		flash.surfaceDestroyed(surface.getHolder());
		flash.surfaceCreated(surface.getHolder());
		assertSame(player, ReflectionHelpers.getField(flash, "mp"));
	}
}
