package com.pririzo.game;

import static com.pririzo.game.Table.enabled;
import static com.pririzo.game.Table.field;
import static com.pririzo.game.Table.model;
import static com.pririzo.game.Table.onLayer;
import static com.pririzo.game.Table.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.widget.TextView;

import com.pririzo.hall.HallSteps;
import com.pririzo.manager.YHControlManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;
import com.pririzo.util.MResource;
import com.pririzo.view.PririZoAward;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoWaitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A match whose step is one round: a lost round ends the step with its award, then below the out point, relive. */
@RunWith(RobolectricTestRunner.class)
public class TableReliveTest {

	@Test
	public void stepAwardAndRelive() throws Exception {
		// 金豆快速赛: 900 chips, a step of one round
		Table table = Table.enter("relive1", "金豆快速赛");
		assertEquals(900, model().players[1].m_nPoint);
		YHControlManager control = YHControlManager.getInstance();
		table.waitFor(() -> String.valueOf(control.ThreeDiggers_GetStringOf_V0201_C_Notify_Msg_IND_EX()).contains("每阶段1局"));

		// the user digs black (asked first), leads the lowest card and passes after: the digger loses, 80 or more
		table.waitFor(() -> shown("blackpotholingBA"));
		table.tap("blackpotholingBA");
		table.waitFor(() -> model().m_pGameState == 80 && shown("outBA"));
		table.touchCard(19);
		table.tap("outBA");
		while (true) {
			table.waitFor(() -> model().m_pGameState == 100 || model().bCurrentActor == 1 && shown("onOutBA") && enabled("onOutBA"));
			if (model().m_pGameState == 100) {
				break;
			}
			table.tap("onOutBA");
			table.waitFor(() -> model().bCurrentActor != 1);
		}

		// the score panel shows until the settlement closes, the rest comes after it
		PririZoWaitView wait = PririZoWaitView.getInstance();
		table.waitFor(() -> onLayer(60, PririZoGameOverWinView.class));
		assertFalse(wait.getIsShow());

		// the step's end: its notices and the award panel, third with what the hall lists (第3名： 休息卡1)
		table.waitFor(() -> onLayer(60, PririZoAward.class) && model().Out_nRanking == 3);
		int chips = model().players[1].m_nPoint;
		assertEquals(900 + model().point[1], chips);
		assertEquals("休息卡**1", model().m_awardMsg);
		table.waitFor(() -> PersonalModel.getInstance().getPropNum(2) == 3);
		table.waitFor(() -> "第1阶段结束".equals(control.ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Stop_IND()));
		table.waitFor(() -> String.valueOf(control.ThreeDiggers_GetStringOf_V0201_C_Game_Ranking_Award_IND()).contains("第3名，奖励1休息卡"));
		table.picture("table_award");
		// an award entry without its name/amount separator is shown as it is
		model().m_awardMsg = "休息卡**1|||纪念品";
		PririZoAward.getInstance().show();
		assertEquals("1休息卡，纪念品", ((java.util.List<?>) field(PririZoAward.getInstance(), "info")).get(5));

		// below 850 the user is sent to rest; continue is refused and the relive dialog offers the item
		// entry the bag holds: one 复活卡 (of the two entries, the first asks for two)
		table.waitFor(() -> wait.getIsShow() && !onLayer(60, PririZoAward.class));
		Rect[] buttons = field(wait, "rect_buttons");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		table.touch(buttons[0]);
		table.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog relive = ShadowAlertDialog.getLatestAlertDialog();
		String text = ((TextView) relive.getWindow().findViewById(MResource.getIdByName("id", "getcoinword_1"))).getText().toString();
		assertTrue(text, text.contains("是否使用1张进行复活，并获得筹码：400"));
		AppStart.tap(relive.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right")));
		table.waitFor(() -> model().players[1].m_nPoint == chips + 400 && ShadowAlertDialog.getLatestAlertDialog() != relive);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("复活成功，赛币已经补充到账",
				((TextView) done.getWindow().findViewById(MResource.getIdByName("id", "getcoinword_1"))).getText().toString());
		table.waitFor(() -> PersonalModel.getInstance().getPropNum(3) == 0);
		done.dismiss();

		// continue: back in the match, the next round begins
		table.touch(buttons[0]);
		table.waitFor(() -> !wait.getIsShow() && model().m_pGameState == 20);

		// resting again and withdrawing: 退赛成功; the hall's row is no longer enrolled, entering again pays again
		table.rightBar("wantWaitSelectRectTouch");
		table.waitFor(() -> wait.getIsShow());
		table.touch(buttons[2]);
		AppStart.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right")));
		table.waitFor(() -> "退赛成功".equals(ShadowToast.getTextOfLatestToast()));
		long beans = PersonalModel.getInstance().getM_nGameMoney();
		assertEquals("报名成功", HallSteps.enroll(HallSteps.open(AppStart.nextActivity(), 0, "金豆快速赛")));
		AppStart.waitFor(() -> PersonalModel.getInstance().getM_nGameMoney() == beans - 200);
	}
}
