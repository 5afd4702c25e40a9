/*
 * Tests the register screen under Robolectric. The screen is reached either through the login
 * screen's quick-register button or, after a visitor login, through the hall's account button.
 * Helpers open the screen, type the name and the password twice, then tap confirm and wait for the
 * resulting alert dialog, skipping the progress dialog, so that each check can read that dialog's
 * title and message. One test points the registration host's port at a local HttpServer that fails
 * once and then relays to AppStart.web. Another empties the address list held by YHGamingInfo.
 */
package com.pririzo.login;

import static com.pririzo.login.Screens.is;
import static com.pririzo.login.Screens.type;
import static com.pririzo.start.AppStart.awaitActivity;
import static com.pririzo.start.AppStart.tap;
import static com.pririzo.start.AppStart.toLogin;
import static com.pririzo.start.AppStart.view;
import static com.pririzo.start.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHLoginActivity;
import com.pririzo.activity.YHPersonCenterActivity;
import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.activity.YHRegisterActivity;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.start.AppStart;
import com.pririzo.util.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The register screen: from the login screen a new account, from the hall a visitor's account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Returns the screen that the quick-register tap opened, failing if the next activity is of
	 * another type.
	 */
	private static YHRegisterActivity register() throws Exception {
		YHLoginActivity login = toLogin();
		tap(view(login, "fastregister"));
		return is(YHRegisterActivity.class, AppStart.nextActivity());
	}

	/**
	 * The same password goes into both fields, so the confirmation matches unless a test retypes
	 * it afterwards.
	 */
	private static void fill(YHRegisterActivity register, String name, String password) {
		type(register, "username", name);
		type(register, "password", password);
		type(register, "password_confirm", password);
	}

	/** Taps confirm and waits for the dialog the screen then shows (not its progress dialog). */
	private static AlertDialog confirm(YHRegisterActivity register) throws Exception {
		// The dialog from before the tap is remembered so the wait needs a new one; ProgressDialog
		// is a subclass of AlertDialog, which is why it is excluded.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		tap(view(register, "confirm"));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void registerLogsInWithNewAccount() throws Exception {
		// a name the login server knows (its first login made it) is taken
		is(YHPlayRoomActivity.class, AppStart.logIn(toLogin(), "henry1", "henrypass"));
		YHRegisterActivity register = register();
		tap(view(register, "sevice_tv"));
		AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
		String text = ((TextView) terms.findViewById(com.pririzo.util.MResource.getIdByName("id", "service_text"))).getText().toString();
		assertTrue(text, text.startsWith("用户服务协议"));
		tap(terms.findViewById(com.pririzo.util.MResource.getIdByName("id", "service_back")));
		assertFalse(terms.isShowing());

		fill(register, "henry1", "otherpass");
		AlertDialog taken = confirm(register);
		assertEquals("注册失败", shadowOf(taken).getTitle().toString());
		assertEquals("用户名已经存在", shadowOf(taken).getMessage().toString());
		// Dismissing the failure dialog leaves the same register screen for the second attempt.
		taken.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// a Chinese name; the ID the dialog gives is the one the personal centre shows
		fill(register, "李雷abc", "henrypass");
		// A Chinese character counts as 2, so 李雷abc counts 2 + 2 + 3 = 7, inside the 4..10 range.
		assertTrue(view(register, "confirm").isEnabled());
		AlertDialog done = confirm(register);
		assertEquals("注册成功", shadowOf(done).getTitle().toString());
		String message = shadowOf(done).getMessage().toString();
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		YHPlayRoomActivity hall = is(YHPlayRoomActivity.class, awaitActivity());
		tap(view(hall, "individualcenter"));
		YHPersonCenterActivity centre = is(YHPersonCenterActivity.class, awaitActivity());
		assertEquals("李雷abc", ((TextView) view(centre, "nickname_person")).getText().toString());
		// The success message gives the name, then the ID on a second line; comparing it with the
		// centre's person_id ties the dialog's ID to the account the hall logged in with.
		assertEquals("用户名是:李雷abc\n用户ID是:" + ((TextView) view(centre, "person_id")).getText(), message);
	}

	@Test
	public void fieldChecksEnableConfirm() throws Exception {
		YHRegisterActivity register = register();
		// 张三ab counts 2 + 2 + 1 + 1 = 6, so the starting state is valid.
		fill(register, "张三ab", "12345678");
		assertTrue(view(register, "confirm").isEnabled());
		// name: 4..10 counting a Chinese character as 2, letters, digits, _ and Chinese, first a letter or Chinese
		String[][] names = {{"abc", "red", "green"}, {"张三abcdefg", "red", "green"}, {"1abc", "green", "red"}, {"ab c", "red", "green"}};
		for (String[] name : names) {
			type(register, "username", name[0]);
			assertFalse(name[0], view(register, "confirm").isEnabled());
			assertEquals(name[0], name[1].equals("red") ? Color.RED : Color.GREEN, ((TextView) view(register, "user_text1")).getCurrentTextColor());
			assertEquals(name[0], name[2].equals("red") ? Color.RED : Color.GREEN, ((TextView) view(register, "user_text2")).getCurrentTextColor());
		}
		// abc_10 is 6 long, starts with a letter and uses only allowed characters, so confirm
		// becomes enabled again.
		type(register, "username", "abc_10");
		assertTrue(view(register, "confirm").isEnabled());
		// password: 8..20 characters, none Chinese; confirmation equal
		for (String password : new String[] {"1234567", "1234567中", "123456789012345678901"}) {
			fill(register, "abc_10", password);
			assertFalse(password, view(register, "confirm").isEnabled());
			assertEquals(Color.RED, ((TextView) view(register, "pwd_text1")).getCurrentTextColor());
		}
		fill(register, "abc_10", "abcdefgh");
		// A confirmation that differs only in its last letter disables confirm and turns
		// pwdconfirm_text red; retyping it equal enables confirm again.
		type(register, "password_confirm", "abcdefgx");
		assertFalse(view(register, "confirm").isEnabled());
		assertEquals(Color.RED, ((TextView) view(register, "pwdconfirm_text")).getCurrentTextColor());
		type(register, "password_confirm", "abcdefgh");
		assertTrue(view(register, "confirm").isEnabled());
		// the terms must be accepted
		((CheckBox) view(register, "register_cb")).setChecked(false);
		assertFalse(view(register, "confirm").isEnabled());
	}

	@Test
	public void retryThatSucceedsIsKept() throws Exception {
		// the first registration host fails once, then passes requests on to the web server's stand-in
		HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The counter sits in an array so that the handler lambda can change it.
		int[] calls = {0};
		flaky.createContext("/", ex -> {
			// The first request gets an empty body; each later one is forwarded by its URI to
			// AppStart.web, and that answer is sent back.
			String body = calls[0]++ == 0 ? "" : HttpUtils.getContent(AppStart.web.url(ex.getRequestURI().toString()));
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// With HttpServer, a length of -1 means no body follows, while 0 would mean a chunked
			// body, so an empty answer needs -1.
			ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		flaky.start();
		try {
			YHRegisterActivity register = register();
			YHIpAndPort host = (YHIpAndPort) YHGamingInfo.getYHGamingInfo().getIpAddress().get(3);
			// Only entry 3's port changes, so requests reach the flaky server only if that entry's
			// host is 127.0.0.1.
			host.str_port = String.valueOf(flaky.getAddress().getPort());
			fill(register, "ivan01", "ivanpass");
			assertEquals("注册成功", shadowOf(confirm(register)).getTitle().toString());
			// Exactly two requests were made: the empty one, and the retry whose success the
			// dialog shows.
			assertEquals(2, calls[0]);
		} finally {
			// stop(0) closes the server at once; it sits in finally so that a failed assertion
			// does not leave the port bound.
			flaky.stop(0);
		}
	}

	@Test
	public void noRegistrationHostEndsTheWait() throws Exception {
		YHRegisterActivity register = register();
		// the address list's server did not answer at the start: the list is empty, no registration host to ask
		YHGamingInfo.getYHGamingInfo().setIpAddress(new ArrayList<YHIpAndPort>());
		fill(register, "lucy01", "lucypass");
		assertTrue(confirm(register).isShowing());
		// registerProgress is read by reflection to show that the progress dialog is closed once
		// the error dialog appears.
		assertFalse(((ProgressDialog) ReflectionHelpers.getField(register, "registerProgress")).isShowing());
	}

	@Test
	public void visitorBecomesAccount() throws Exception {
		is(YHPlayRoomActivity.class, AppStart.logIn(toLogin(), "jack01", "jackpass"));
		YHLoginActivity login = toLogin();
		// fastlogin logs in as a visitor, whose hall offers the account button.
		tap(view(login, "fastlogin"));
		YHPlayRoomActivity hall = is(YHPlayRoomActivity.class, awaitActivity());
		tap(view(hall, "accountBtn"));
		YHRegisterActivity register = is(YHRegisterActivity.class, AppStart.nextActivity());

		fill(register, "jack01", "visitpass");
		int shown = ShadowToast.shownToastCount();
		tap(view(register, "confirm"));
		// On this path a taken name is reported as a toast, not as the dialog the login-side path
		// shows.
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("用户名已经存在", ShadowToast.getTextOfLatestToast());

		fill(register, "kate01", "visitpass");
		AlertDialog done = confirm(register);
		assertEquals("游客转正成功", shadowOf(done).getTitle().toString());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK after the conversion opens the login screen with the new name filled in.
		login = is(YHLoginActivity.class, AppStart.nextActivity());
		assertEquals("kate01", ((TextView) view(login, "username")).getText().toString());
		// the account's new name is taken at registration
		tap(view(login, "fastregister"));
		register = is(YHRegisterActivity.class, AppStart.nextActivity());
		fill(register, "kate01", "otherpass");
		assertEquals("用户名已经存在", shadowOf(confirm(register)).getMessage().toString());
	}
}
