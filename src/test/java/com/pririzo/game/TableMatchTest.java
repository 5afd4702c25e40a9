package com.pririzo.game;

import static com.pririzo.game.Table.field;
import static com.pririzo.game.Table.model;
import static com.pririzo.game.Table.onLayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;

import com.pririzo.manager.YHControlManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;
import com.pririzo.view.PririZoPromptView;
import com.pririzo.view.PririZoWaitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A match of type 3 or 4 at the table: notices, rest and continue, chip top-up. */
@RunWith(RobolectricTestRunner.class)
public class TableMatchTest {

	@Test
	public void restTopUpContinue() throws Exception {
		Table table = Table.enter("match1");
		// the match's notices rise on entry, each in its turn (欢乐自由赛 lists no award)
		for (String notice : new String[] { "欢乐自由赛开始", "欢迎参加欢乐自由赛，每阶段3局", "第1阶段开始" }) {
			table.waitFor(() -> onLayer(30, PririZoPromptView.class) && notice.equals(field(PririZoPromptView.getInstance(), "mPromptWord")));
		}

		// the right bar: open it, ask for a rest; the wait view shows the time left
		table.rightBar("wantWaitSelectRectTouch");
		PririZoWaitView wait = PririZoWaitView.getInstance();
		table.waitFor(() -> wait.getIsShow() && onLayer(60, PririZoWaitView.class));
		assertTrue(YHControlManager.getInstance().ThreeDiggers_IsSleep());
		int seconds = YHControlManager.getInstance().ThreeDiggers_GetSleepSecond();
		assertTrue(seconds > 290 && seconds <= 300);
		table.picture("table_rest");

		// top up chips from the wait view: choose 3000 in the list and confirm
		long beans = PersonalModel.getInstance().getM_nGameMoney();
		Rect[] buttons = field(wait, "rect_buttons");
		table.touch(buttons[1]);
		View panel = AppStart.view(table.activity, "getcoin_layout");
		assertEquals(View.VISIBLE, panel.getVisibility());
		int chips = model().players[1].m_nPoint;
		assertEquals(3000, table.topUp(3));
		table.waitFor(() -> model().players[1].m_nPoint == 3000 && ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF().startsWith("补充赛币成功"));
		table.waitFor(() -> PersonalModel.getInstance().getM_nGameMoney() == beans - (3000 - chips));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// continue: the wait view goes, the rest is over
		table.touch(buttons[0]);
		table.waitFor(() -> !wait.getIsShow() && !onLayer(60, PririZoWaitView.class));
		assertFalse(YHControlManager.getInstance().ThreeDiggers_IsSleep());
	}
}
