package com.pririzo.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.start.AppStart;

import java.time.Duration;

/** Steps the profile tests share: reach the hall, open a screen by a button, touch a point, end the process. */
class ProfileSteps {

	/** Launches the app and logs in with a new account; returns the hall. */
	static Activity hall() throws Exception {
		return AppStart.logIn(AppStart.toLogin(), "somename", "password1");
	}

	/** Taps a button of a screen and opens the screen it starts. */
	static Activity open(Activity from, String button) throws Exception {
		AppStart.tap(AppStart.view(from, button));
		return AppStart.awaitActivity();
	}

	/** Touches a view at (x, y) of its own: down, then up, and lets the press end. */
	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The app's process ends: its singletons go, what it saved stays. */
	static void endProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { YHSoundManager.class, YHDeviceManager.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("manager");
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
