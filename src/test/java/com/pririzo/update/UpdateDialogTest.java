package com.pririzo.update;

import static com.pririzo.update.UpdateSteps.recheck;
import static com.pririzo.update.UpdateSteps.version;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHLoginActivity;
import com.pririzo.configuration.Configuration;
import com.pririzo.start.AppStart;
import com.pririzo.util.MResource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update dialog on the login screen, by the version data the web server reports (the app is version 20). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dialogFollowsTheReportedVersion() throws Exception {
		String url = "http://127.0.0.1:${port}/Download/2013";
		version(folder.getRoot(), 0, url, 20, 21, "2.1: new zones");
		AppStart.startWeb(folder.getRoot());
		YHLoginActivity login = AppStart.toLogin();

		// newer version, not below the lowest: the dialog shows its text and can be cancelled
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("2.1: new zones", ((TextView) find(dialog, "tv_updatedialog_textdetail")).getText().toString());
		AppStart.tap(find(dialog, "btn_updatedialog_notforce_cancel"));
		assertFalse(dialog.isShowing());

		// at the newest version no dialog shows
		version(folder.getRoot(), 0, url, 20, 20, "2.0");
		recheck();
		AppStart.waitFor(() -> YHGamingInfo.getYHGamingInfo().getVarCodeInfo() == null);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// link type 1: "Update" opens the link in the browser
		version(folder.getRoot(), 1, url, 20, 21, "2.1 on the web");
		recheck();
		AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		AlertDialog browserDialog = ShadowAlertDialog.getLatestAlertDialog();
		AppStart.tap(find(browserDialog, "btn_updatedialog_notforce_update"));
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(AppStart.web.url("/Download/2013"), browser.getDataString());
		AppStart.tap(find(browserDialog, "btn_updatedialog_notforce_cancel"));

		// a server list that is not six entries: the network warning
		String addressList = Configuration.ipAddress;
		Configuration.ipAddress = AppStart.web.url("/Download/Version/none.asp");
		recheck();
		AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != browserDialog);
		assertEquals(0, YHGamingInfo.getYHGamingInfo().getIpAddress().size());
		ShadowAlertDialog warning = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("警告", warning.getTitle().toString());
		assertEquals("检测网络失败，请确定网络连接正常！", warning.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Configuration.ipAddress = addressList;

		// below the lowest version the update is forced: no cancel, and backing out exits the app
		version(folder.getRoot(), 0, url, 21, 21, "2.1 is required");
		AlertDialog warningDialog = ShadowAlertDialog.getLatestAlertDialog();
		recheck();
		AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != warningDialog);
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, find(forced, "btn_updatedialog_notforce_cancel").getVisibility());
		assertTrue(find(forced, "btn_updatedialog_notforce_update").isShown());
		forced.onBackPressed();
		AppStart.idle();
		assertTrue(login.isFinishing());
	}

	private static View find(AlertDialog dialog, String id) {
		return dialog.getWindow().findViewById(MResource.getIdByName("id", id));
	}
}
