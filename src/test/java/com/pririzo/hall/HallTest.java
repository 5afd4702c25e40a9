/*
 * Each test logs in its own account through the HallSteps helpers, drives the hall by tapping
 * tabs, rows and buttons, and then checks the texts shown, the dialogs opened and the activity
 * started. Rows are found by their visible match name, scrolling the zone's list when needed, and
 * expanded before their buttons are used. Delayed hall actions are advanced with pass, and waitFor
 * polls until the expected state appears. Dialogs are read from the latest shadowed AlertDialog,
 * so each check follows directly after the tap that opens it.
 */
package com.pririzo.hall;

import static com.pririzo.hall.HallSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The hall: zone tabs and their matches, a row's dialogs, the call board, the bottom buttons and the clock. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

	/**
	 * Looks the id up by name inside the given row or dialog, so the same id elsewhere on screen
	 * is not matched.
	 */
	private static String text(View in, String id) {
		return ((TextView) find(in, id)).getText().toString();
	}

	/** The first zone's matches show on a fresh hall; the second tab loads its own; a row expands and collapses. */
	@Test
	public void zonesAndRows() throws Exception {
		Activity hall = hall("zones01");
		ViewGroup tabs = view(hall, "buttonList");
		assertEquals("休闲区", ((Button) tabs.getChildAt(0)).getText().toString());
		assertEquals("比赛区", ((Button) tabs.getChildAt(1)).getText().toString());
		assertNotNull(row(hall, "欢乐自由赛"));
		assertNotNull(row(hall, "金豆快速赛"));

		// The tab's load runs after a delay, so time is passed and then polled until the second
		// zone's match appears.
		tap(tabs.getChildAt(1));
		pass(500);
		waitFor(() -> row(hall, "三人满开赛") != null);
		// A first-zone match being absent shows the pager really switched pages rather than adding
		// rows.
		assertNull(row(hall, "金豆快速赛"));
		assertNotNull(row(hall, "定时积分赛"));
		// open taps the same tab again, which is harmless here, and returns the row expanded so
		// its bottom part is visible.
		View row = open(hall, 1, "三人满开赛");
		savePicture(hall, "hall_zone2");
		assertEquals("1人", text(row, "number_people"));
		assertEquals("满3人开赛", text(row, "startime"));
		assertEquals(View.VISIBLE, find(row, "game_bottom").getVisibility());
		// A second tap on the row's top toggles it back to collapsed.
		tap(find(row, "game_top"));
		assertEquals(View.GONE, find(row(hall, "三人满开赛"), "game_bottom").getVisibility());
	}

	/** A row's match details and its enroll conditions open from the row, and close again. */
	@Test
	public void detailsAndConditions() throws Exception {
		Activity hall = hall("details1");
		View row = open(hall, 0, "金豆快速赛");
		tap(find(row, "zigeBtn"));
		AlertDialog conditions = ShadowAlertDialog.getLatestAlertDialog();
		savePicture(conditions, "hall_conditions");
		ViewGroup lines = conditions.getWindow().findViewById(com.pririzo.util.MResource.getIdByName("id", "condition_group"));
		assertEquals("金豆  200-999999", ((TextView) lines.getChildAt(0)).getText().toString());
		assertEquals("或  VIP会员  1-7", ((TextView) lines.getChildAt(1)).getText().toString());
		// The cancel button dismisses the conditions dialog, which is checked through isShowing.
		tap(conditions.getWindow().findViewById(com.pririzo.util.MResource.getIdByName("id", "cancle_button")));
		assertTrue(!conditions.isShowing());

		tap(find(row, "game_info"));
		AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
		savePicture(details, "hall_details");
		View content = details.getWindow().getDecorView();
		assertEquals("金豆快速赛", text(content, "match_name"));
		assertEquals("3-3", text(content, "matchPeople"));
		ViewGroup costs = find(content, "mathCost");
		assertEquals("金豆200-999999  或  VIP会员1-7  ", ((TextView) costs.getChildAt(0)).getText().toString());
		assertEquals("参赛券1  ", ((TextView) costs.getChildAt(2)).getText().toString());
		ViewGroup steps = find(content, "mathStep");
		assertEquals("第2阶段奖励", ((TextView) steps.getChildAt(4)).getText().toString());
		assertEquals("冠军： 远航币5.0    ", ((TextView) steps.getChildAt(5)).getText().toString());
		tap(find(content, "back_reward"));
		assertTrue(!details.isShowing());

		View free = open(hall, 0, "欢乐自由赛");
		// A match without a cost shows 无 on its cost button and leaves its conditions button
		// disabled.
		assertEquals("无", ((Button) find(free, "costBtn")).getText().toString());
		assertTrue(!find(free, "zigeBtn").isEnabled());
	}

	/** The call board opens; the bottom buttons open their screens; the clock shows; back goes to login. */
	@Test
	public void boardButtonsAndClock() throws Exception {
		Activity hall = hall("buttons1");
		assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), ((TextView) view(hall, "room_time")).getText().toString());
		// A logged-in account has no use for the account button, so it stays invisible; for a
		// visitor it shows below.
		assertEquals(View.INVISIBLE, view(hall, "accountBtn").getVisibility());
		tap(view(hall, "call_board"));
		AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(board.isShowing());
		savePicture(board, "hall_board");
		board.dismiss();
		// Each pair is a button's resource name and the activity class that tapping it must start.
		String[][] buttons = { { "individualcenter", "YHPersonCenterActivity" }, { "jewelBox", "YHJewelBoxActivity" },
				{ "recharge", "YHRechargeActivity" }, { "room_back", "YHLoginActivity" } };
		for (String[] button : buttons) {
			tap(view(hall, button[0]));
			assertEquals("com.pririzo.activity." + button[1], started());
			// started only peeks at the next intent, so consuming it here lets the following
			// button's check see its own activity.
			shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}

		// A fresh login as a visitor replaces the hall, because the account button depends on the
		// login type.
		hall = visitorHall();
		assertEquals(View.VISIBLE, view(hall, "accountBtn").getVisibility());
		tap(view(hall, "accountBtn"));
		assertEquals("com.pririzo.activity.YHRegisterActivity", started());
	}
}
