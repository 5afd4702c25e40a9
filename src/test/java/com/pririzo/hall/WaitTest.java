package com.pririzo.hall;

import static com.pririzo.hall.HallSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pririzo.activity.PririZoActivity;
import com.pririzo.activity.PririZoWaitActivity;
import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.game.Table;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.info.SimpleMessage;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.view.PririZoTopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The wait room of a full-start and of a timed match, the match start, and withdrawing. */
@RunWith(RobolectricTestRunner.class)
public class WaitTest {

	private static final String TABLE = "com.pririzo.activity.PririZoActivity";

	/** Enrolls in a match of the second zone and opens the wait room the hall starts. */
	private static PririZoWaitActivity waitRoom(Activity hall, String match) throws Exception {
		assertEquals("报名成功", enroll(open(hall, 1, match)));
		return (PririZoWaitActivity) awaitActivity();
	}

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/**
	 * A full-start match: the bar shows 2 of 3 (one stand-in player waited already) and the cost paid; the next one
	 * fills it and the table opens. Its one step played entrusted, the award listed for the ranking reached is given,
	 * the match ends, and its dialog leads to the hall with the match not enrolled.
	 */
	@Test
	public void fullStartFillsPlaysAndEnds() throws Exception {
		PririZoWaitActivity wait = waitRoom(hall("fullwait"), "三人满开赛");
		savePicture(wait, "wait_full");
		assertEquals(View.VISIBLE, view(wait, "renman_layout").getVisibility());
		assertEquals("2/3", text(wait, "peopletext"));
		assertEquals("满3人开赛", text(wait, "gamestart_number"));
		assertEquals((int) (500 * YHDeviceManager.getInstance().widthScale_IMG) * 2 / 3,
				view(wait, "currentbar").getLayoutParams().width);
		waitFor(() -> TABLE.equals(started()));

		long beans = PersonalModel.getInstance().getM_nGameMoney();
		int reliveCards = PersonalModel.getInstance().getPropNum(3);
		Table table = new Table((PririZoActivity) awaitActivity());
		table.waitFor(() -> Table.model().m_pGameState != 0);
		table.touch(PririZoTopBar.getInstance().rect_control);
		YHControlManager control = YHControlManager.getInstance();
		table.waitFor(() -> "三人满开赛结束".equals(control.ThreeDiggers_GetStringOf_V0201_C_MATCH_Stop_IND()));
		// the hall lists 第1名 金豆300, 第2名 复活卡1, 第3名 金豆50
		int ranking = Table.model().Out_nRanking;
		assertEquals(new String[] { "金豆**300", "复活卡**1", "金豆**50" }[ranking - 1], Table.model().m_awardMsg);
		assertEquals(ranking == 2 ? reliveCards + 1 : reliveCards, PersonalModel.getInstance().getPropNum(3));
		assertEquals(beans + (ranking == 1 ? 300 : ranking == 3 ? 50 : 0), PersonalModel.getInstance().getM_nGameMoney());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		table.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("比赛已结束，请继续参与其他比赛！", shadowOf(over).getMessage().toString());
		table.picture("table_match_over");
		over.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity hall = awaitActivity();
		waitFor(() -> row(hall, "三人满开赛") != null);
		assertEquals(View.INVISIBLE, find(row(hall, "三人满开赛"), "game_biaoshi").getVisibility());
	}

	/** A timed match: the wait room counts down to the start, then the table opens. */
	@Test
	public void timedCountsDownAndOpensTable() throws Exception {
		PririZoWaitActivity wait = waitRoom(hall("timewait"), "定时积分赛");
		assertEquals("金豆300", text(wait, "enlist_costing"));
		waitFor(() -> text(wait, "timetv").matches("00:00:(0\\d|10)"));
		savePicture(wait, "wait_timed");
		assertEquals(View.VISIBLE, view(wait, "time_wait").getVisibility());
		assertTrue(text(wait, "starttime").startsWith("今天"));
		assertEquals("1", text(wait, "wait_enlistnumber"));
		waitFor(() -> TABLE.equals(started()));
	}

	/** Another enrolled match that has started is offered once: closing the offer does not show it again. */
	@Test
	public void anotherStartedMatchOfferedOnce() throws Exception {
		PririZoWaitActivity wait = waitRoom(hall("otherwait"), "定时积分赛");
		SimpleMessage started = new SimpleMessage();
		started.lastStartMatch = 1;
		PostOffice.JNI_PostObject(2, started);
		new Instrumentation().callActivityOnResume(wait);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(offer.isShowing());
		withdraw(wait);
	}

	/**
	 * An enrolled match that starts while the user sits at another table: the table offers it, and 确定 leaves that
	 * table for the started match's.
	 */
	@Test
	public void startedWhileAtTableOffered() throws Exception {
		Activity hall = hall("offertable");
		waitRoom(hall, "定时积分赛").onBackPressed();
		idle();
		Table table = Table.enter(hall, "欢乐自由赛");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		table.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().startsWith("您报名的另外一场比赛"));
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Table timed = new Table((PririZoActivity) awaitActivity());
		YHControlManager control = YHControlManager.getInstance();
		timed.waitFor(() -> "定时积分赛开始".equals(control.ThreeDiggers_GetStringOf_V0201_C_MATCH_Start_IND()));
		assertTrue(table.activity.isDestroyed());
	}

	/** Withdraws in the wait room, so that no enrolment is left for the next test's round; returns the hall. */
	private static Activity withdraw(PririZoWaitActivity wait) throws Exception {
		tap(view(wait, "matchcancle"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pass(2000);
		return awaitActivity();
	}

	/** Withdrawing in the wait room returns to the hall with 90% of the beans given back (300 paid, 270 back). */
	@Test
	public void withdrawFromWaitRoom() throws Exception {
		Activity hall = withdraw(waitRoom(hall("quitwait"), "定时积分赛"));
		assertTrue(hall instanceof YHPlayRoomActivity);
		assertEquals("4970", text(hall, "yhBean"));
	}

	/** Withdrawing from the hall: back from the wait room, the row offers 退赛; 退赛成功 and the row offers enrolling again. */
	@Test
	public void withdrawFromHall() throws Exception {
		PririZoWaitActivity wait = waitRoom(hall("quithall"), "定时积分赛");
		tap(view(wait, "wait_back"));
		Activity hall = awaitActivity();
		// the new hall shows the zone the hall showed before the wait room, with the enrolment
		assertEquals(1, ((ViewPager) view(hall, "game_pager")).getCurrentItem());
		waitFor(() -> row(hall, "定时积分赛") != null && "1人".equals(((TextView) find(row(hall, "定时积分赛"), "number_people")).getText().toString()));
		View row = expand(hall, "定时积分赛");
		tap(find(row, "game_info"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		int shown = ShadowToast.shownToastCount();
		// the click waits for the hall's next frame, and the withdrawal goes out 2 s after it
		waitFor(() -> {
			pass(50);
			return ShadowToast.shownToastCount() > shown;
		});
		assertEquals("退赛成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0人", ((TextView) find(row(hall, "定时积分赛"), "number_people")).getText().toString());
		assertEquals(4970, com.pririzo.model.PersonalModel.getInstance().getM_nGameMoney());
	}
}
