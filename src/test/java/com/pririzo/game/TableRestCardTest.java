package com.pririzo.game;

import static com.pririzo.game.Table.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.widget.TextView;

import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.manager.YHControlManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;
import com.pririzo.util.MResource;
import com.pririzo.view.PririZoWaitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Resting in a match: a rest card lengthens the rest, the last one leaves the bag; withdrawing from the wait view leads back to the hall. */
@RunWith(RobolectricTestRunner.class)
public class TableRestCardTest {

	@Test
	public void restCardAndWithdraw() throws Exception {
		Table table = Table.enter("restcard1");
		table.rightBar("wantWaitSelectRectTouch");
		PririZoWaitView wait = PririZoWaitView.getInstance();
		table.waitFor(() -> wait.getIsShow());
		table.picture("table_rest_card");

		// the rest card: asked, then one of the two 休息卡 adds 5 minutes
		Rect[] buttons = field(wait, "rect_buttons");
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		table.touch(buttons[3]);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask != before && text(ask).contains("延长5分钟休息时间") && text(ask).contains("您拥有2张"));
		AppStart.tap(ask.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right")));
		table.waitFor(() -> PersonalModel.getInstance().getPropNum(2) == 1);
		int seconds = YHControlManager.getInstance().ThreeDiggers_GetSleepSecond();
		assertTrue(seconds > 590 && seconds <= 600);
		long endTime = field(wait, "endTime");
		assertTrue(endTime - System.currentTimeMillis() > 590000);

		// the other one: the 休息卡 used up leaves the bag
		table.touch(buttons[3]);
		AppStart.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right")));
		table.waitFor(() -> PersonalModel.getInstance().getPropNum(2) == 0);
		assertTrue(PersonalModel.getInstance().getM_UserPropInfo().stream().noneMatch(item -> item.m_nItemId == 2));

		// withdraw: asked (a free match gives nothing back), then back in the hall
		long beans = PersonalModel.getInstance().getM_nGameMoney();
		table.touch(buttons[2]);
		AlertDialog out = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您是否退赛？", text(out));
		AppStart.tap(out.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right")));
		table.waitFor(() -> "退赛成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(YHPlayRoomActivity.class, AppStart.nextActivity().getClass());
		assertEquals(beans, PersonalModel.getInstance().getM_nGameMoney());
	}

	private static String text(AlertDialog dialog) {
		return ((TextView) dialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinword_1"))).getText().toString();
	}
}
