package com.pririzo.game;

import static com.pririzo.game.Table.field;
import static com.pririzo.game.Table.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.pririzo.activity.YHRechargeActivity;
import com.pririzo.manager.YHControlManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;
import com.pririzo.util.MResource;
import com.pririzo.view.PririZoRightBarView;
import com.pririzo.view.PririZoTopBar;
import com.pririzo.view.PririZoWaitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Chip top-up in a match: the auto top-up switch, and a top-up the beans cannot pay leading to the recharge screen. */
@RunWith(RobolectricTestRunner.class)
public class TableTopUpTest {

	@Test
	public void autoTopUpAndTooFewBeans() throws Exception {
		Table table = Table.enter("topup1");
		YHControlManager control = YHControlManager.getInstance();

		// the auto top-up switch opens the panel in auto mode; 3000 is set
		table.rightBar("wantCoinSelectRectTouch");
		assertEquals(View.VISIBLE, AppStart.view(table.activity, "getcoin_layout").getVisibility());
		assertEquals("自动补充赛币至：", ((TextView) AppStart.view(table.activity, "toptextCoin")).getText().toString());
		assertEquals(3000, table.topUp(3));
		table.waitFor(() -> control.ThreeDiggers_IsAutoGetCoins());
		table.picture("table_auto_top_up");

		// entrusted, the round ends below 3000 chips: topped up to 3000 for the beans missing
		long beans = PersonalModel.getInstance().getM_nGameMoney();
		table.touch(PririZoTopBar.getInstance().rect_control);
		table.waitFor(() -> model().getMail_ID() == 11421);
		int paid = 3000 - (1000 + model().point[1]);
		assertEquals(3000, model().players[1].m_nPoint);
		assertTrue(control.ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF().contains("花费" + paid + "金豆"));
		table.waitFor(() -> PersonalModel.getInstance().getM_nGameMoney() == beans - paid);
		// the settlement panel takes touches until the next round
		table.waitFor(() -> model().m_pGameState != 100);
		table.touch(PririZoTopBar.getInstance().rect_cancel_control);
		table.waitFor(() -> !model().robot[1]);

		// switched off
		table.rightBar("wantCoinSelectRectTouch");
		assertFalse(control.ThreeDiggers_IsAutoGetCoins());

		// resting, top up to 10000: the panel tells the beans are too few; confirmed, the recharge dialog leads to recharge
		table.rightBar("wantWaitSelectRectTouch");
		PririZoWaitView wait = PririZoWaitView.getInstance();
		table.waitFor(() -> wait.getIsShow());
		table.touch(((Rect[]) field(wait, "rect_buttons"))[1]);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(10000, table.topUp(4));
		String hint = ((TextView) AppStart.view(table.activity, "tishiword")).getText().toString();
		assertTrue(hint, hint.endsWith("您的金豆不足，请购买！"));
		table.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("金豆不足,补充赛币游戏失败,请充值金豆。",
				((TextView) recharge.getWindow().findViewById(MResource.getIdByName("id", "getcoinword_1"))).getText().toString());
		assertEquals(3000, model().players[1].m_nPoint);
		AppStart.tap(recharge.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right")));
		Activity screen = AppStart.nextActivity();
		assertEquals(YHRechargeActivity.class, screen.getClass());

		// back at the table once the round under way has ended: continuing starts the next round,
		// and the table hears that the rest is over (its right bar's rest tick clears)
		AppStart.tap(AppStart.view(screen, "back"));
		table.waitFor(() -> model().m_pGameState == 100);
		table.touch(((Rect[]) field(wait, "rect_buttons"))[0]);
		table.waitFor(() -> !wait.getIsShow() && model().m_pGameState != 100 && !(boolean) field(PririZoRightBarView.getInstance(), "isWantWait"));
	}
}
