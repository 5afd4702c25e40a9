package com.pririzo.login;

import static com.pririzo.login.Screens.is;
import static com.pririzo.start.AppStart.awaitActivity;
import static com.pririzo.start.AppStart.toLogin;
import static com.pririzo.start.AppStart.view;
import static com.pririzo.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHLoginDataManager;
import com.pririzo.model.info.LoginUserInfo;
import com.pririzo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A start of the app after a login with "auto-login" ticked goes on to the hall by itself. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

	@Test
	public void startLogsInByItself() throws Exception {
		// what the login screen saved at that login (YHLoginActivity.saveUserInfos)
		YHGamingInfo.getYHGamingInfo().setApplication(RuntimeEnvironment.getApplication());
		String password = MD5Util.getMD5String("autopass");
		YHDataManager.getYHDataManager().setStringData("username", "auto01");
		YHDataManager.getYHDataManager().setStringData("password", password);
		YHDataManager.getYHDataManager().setBooleanData("remember", true);
		YHDataManager.getYHDataManager().setBooleanData("auto", true);
		YHLoginDataManager.getYHLoginDataManager().saveUserInfo(new LoginUserInfo("auto01", password, 1, 0, 0));
		// read back with no default, as with one
		assertEquals("auto01", YHDataManager.getYHDataManager().getStringData("username", null));

		toLogin();
		YHPlayRoomActivity hall = is(YHPlayRoomActivity.class, awaitActivity());
		// one login: the hall's zones come after a second login's answer would, and no second hall follows
		waitFor(() -> ((ViewGroup) view(hall, "buttonList")).getChildCount() > 0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
