/*
 * Exercises the login screen under Robolectric. Each test reaches the screen through
 * AppStart.toLogin, acts on its views found by resource name, and reads the outcome from the next
 * activity, a toast, a dialog or the latest popup. Logins made earlier in a test create the
 * accounts and saved entries that its later steps use, so the steps within a test depend on their
 * order. Expected passwords in the fields are MD5 strings because the screen fills in the stored
 * hash, not the typed text.
 */
package com.pririzo.login;

import static com.pririzo.login.Screens.child;
import static com.pririzo.login.Screens.dropdownRows;
import static com.pririzo.login.Screens.failedLogIn;
import static com.pririzo.login.Screens.is;
import static com.pririzo.login.Screens.type;
import static com.pririzo.start.AppStart.awaitActivity;
import static com.pririzo.start.AppStart.logIn;
import static com.pririzo.start.AppStart.tap;
import static com.pririzo.start.AppStart.toLogin;
import static com.pririzo.start.AppStart.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHCardValidataActivity;
import com.pririzo.activity.YHLoginActivity;
import com.pririzo.activity.YHPhoneValidataActivity;
import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.start.AppStart;
import com.pririzo.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Logging in from the login screen: by name and password, the saved accounts, failures, the phone and card checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Reads a TextView's text by resource name; a view of any other type fails the cast.
	 */
	private static String text(android.app.Activity activity, String name) {
		return ((TextView) view(activity, name)).getText().toString();
	}

	@Test
	public void logInOpensHallAndRemembersPassword() throws Exception {
		YHLoginActivity login = toLogin();
		// Ticking remember-password before this login is what makes the next start fill both
		// fields.
		tap(view(login, "remberpwd_cb"));
		assertTrue(((CheckBox) view(login, "remberpwd_cb")).isChecked());
		is(YHPlayRoomActivity.class, logIn(login, "alice1", "secret123"));

		// the next start fills name and password; logging in needs no typing
		login = toLogin();
		assertEquals("alice1", text(login, "username"));
		// The field holds the MD5 of the password as it was saved, so tapping login next sends
		// that stored value with no typing.
		assertEquals(MD5Util.getMD5String("secret123"), text(login, "password"));
		tap(view(login, "login"));
		is(YHPlayRoomActivity.class, awaitActivity());
	}

	@Test
	public void dropdownFillsAndDeletesSavedAccounts() throws Exception {
		// carol1 logs in without remember-password and dave01 with it, so the two saved entries
		// differ in whether a password is kept.
		is(YHPlayRoomActivity.class, logIn(toLogin(), "carol1", "carolpass"));
		YHLoginActivity login = toLogin();
		tap(view(login, "remberpwd_cb"));
		is(YHPlayRoomActivity.class, logIn(login, "dave01", "davepass"));

		login = toLogin();
		// The name field is emptied first, so the values checked after a row tap come from that
		// tap alone.
		type(login, "username", "");
		tap(view(login, "dropdown_btn"));
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		List<View> rows = dropdownRows(pop);
		// The loop keeps the last row that matches each name; if a name is missing, child(null,
		// ...) returns null and its click below throws a NullPointerException.
		View dave = null, carol = null;
		for (View row : rows) {
			String name = child(row, TextView.class).getText().toString();
			dave = name.equals("dave01") ? row : dave;
			carol = name.equals("carol1") ? row : carol;
		}
		// Clicking the row's TextView picks the account: the popup closes and the fields take
		// dave01's name, its stored hash and a ticked box.
		child(dave, TextView.class).performClick();
		assertFalse(pop.isShowing());
		assertEquals("dave01", text(login, "username"));
		assertEquals(MD5Util.getMD5String("davepass"), text(login, "password"));
		assertTrue(((CheckBox) view(login, "remberpwd_cb")).isChecked());
		// carol1 was saved without remember-password, so picking it leaves the password empty and
		// the box unticked.
		child(carol, TextView.class).performClick();
		assertEquals("carol1", text(login, "username"));
		assertEquals("", text(login, "password"));
		assertFalse(((CheckBox) view(login, "remberpwd_cb")).isChecked());

		// delete every saved account; the login screen still opens afterwards, empty
		tap(view(login, "dropdown_btn"));
		// Each pass re-lays out the list and deletes whatever row is now first, since every delete
		// shifts the rows; the count is fixed from the earlier listing.
		for (int n = rows.size(); n > 0; n--) {
			tap(child(dropdownRows(pop).get(0), ImageButton.class));
		}
		assertEquals(0, dropdownRows(pop).size());
		// A fresh start after every account is deleted shows an empty name field and an empty
		// dropdown.
		login = toLogin();
		assertEquals("", text(login, "username"));
		tap(view(login, "dropdown_btn"));
		assertEquals(0, dropdownRows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).size());
	}

	@Test
	public void failedLoginShowsMessageOfItsCode() throws Exception {
		is(YHPlayRoomActivity.class, logIn(toLogin(), "erin01", "erinpass"));
		YHLoginActivity login = toLogin();
		assertEquals("用户名不能为空", failedLogIn(login, "", "x"));
		// After the empty-name failure, no dialog is left showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("密码错误", failedLogIn(login, "erin01", "wrongpass"));
		assertEquals("用户名不存在", failedLogIn(login, "1abc", "x"));
		String[] messages = {"IP禁止", "账号游戏被封", "密码错误超过三次暂停登录15分钟", "用户名不能为空", "账号非法", "未激活新平台"};
		// Names fail3 to fail8 map to the messages in order: code 3 expects messages[0] and code 8
		// expects messages[5], so fail5 expects messages[2].
		for (int code = 3; code <= 8; code++) {
			assertEquals(messages[code - 3], failedLogIn(login, "fail" + code, "x"));
		}
		// a code the screen does not know shows nothing
		int shown = ShadowToast.shownToastCount();
		// Only the name is retyped; the password left from the loop stays in its field.
		type(login, "username", "fail9");
		tap(view(login, "login"));
		// Waiting for the latest dialog to close shows that the answer arrived, so an unchanged
		// toast count then means no message was shown.
		AppStart.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(shown, ShadowToast.shownToastCount());
	}

	/** A login screen the system restores (its process gone) hands over to the flash screen and closes cleanly. */
	@Test
	public void restoredScreenHandsOverToFlash() throws Exception {
		// a new process: it has not yet handled a version check
		YHGamingInfo.getYHGamingInfo().setIsShowUpdated(false);
		// setup with a non-null Bundle runs create through resume with saved state, as a restore
		// does; with the version-check flag cleared above, the screen is already finishing.
		ActivityController<YHLoginActivity> restored = Robolectric.buildActivity(YHLoginActivity.class).setup(new Bundle());
		assertTrue(restored.get().isFinishing());
		// The remaining life-cycle steps are run to check that closing after the hand-over raises
		// nothing.
		restored.pause().stop().destroy();
	}

	@Test
	public void serverAsksForPhoneAndCardCheck() throws Exception {
		YHLoginActivity login = toLogin();
		// phone1's login opens the phone check instead of the hall.
		YHPhoneValidataActivity phone = is(YHPhoneValidataActivity.class, logIn(login, "phone1", "phonepass"));
		assertTrue(view(phone, "goonlogin").isShown());
		// closed, it leaves the login screen showing its own messages again
		tap(view(phone, "phoneback"));
		// A failed login after the phone screen closes checks that the login screen still shows
		// its own toasts.
		assertEquals("账号游戏被封", failedLogIn(login, "fail4", "x"));

		YHCardValidataActivity card = is(YHCardValidataActivity.class, logIn(toLogin(), "card01", "cardpass"));
		// a wrong answer (no cell holds 99) leaves the same check to answer again
		type(card, "matrix1", "99");
		tap(view(card, "confirmbtn"));
		for (int i = 1; i <= 3; i++) {
			String coor = text(card, "matrixTv" + i);
			assertTrue(coor, coor.matches("[A-H][1-9]"));
			// The value is the letter's rank times the digit: for C4 this is 3 × 4 = 12, typed as
			// 12; A1 gives 1, padded to 01 by %02d; the largest, H9, gives 72.
			int value = (coor.charAt(0) - 'A' + 1) * (coor.charAt(1) - '0');
			type(card, "matrix" + i, String.format("%02d", value));
		}
		AppStart.savePicture(card, "login-card");
		tap(view(card, "confirmbtn"));
		is(YHPlayRoomActivity.class, awaitActivity());
	}
}
