/*
 * Drives the login screen's back button through AppStart's helpers. It checks three outcomes that
 * the one tap must produce together, as Robolectric's shadows record them: a stop request for
 * BackService, the login activity finishing, and the process being marked as killed.
 */
package com.pririzo.login;

import static com.pririzo.start.AppStart.tap;
import static com.pririzo.start.AppStart.toLogin;
import static com.pririzo.start.AppStart.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pririzo.activity.YHLoginActivity;
import com.pririzo.service.BackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The login screen's back button leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void exitStopsServiceAndClosesScreens() throws Exception {
		YHLoginActivity login = toLogin();
		tap(view(login, "back_login"));
		// getNextStoppedService returns null when no stop was recorded, so a missing stop shows up
		// as a NullPointerException on the next line rather than an assertion message.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(BackService.class.getName(), stopped.getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
