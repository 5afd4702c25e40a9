package com.pririzo.recharge;

import static com.pririzo.recharge.RechargeSteps.buy;
import static com.pririzo.recharge.RechargeSteps.message;
import static com.pririzo.recharge.RechargeSteps.products;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.activity.YHRechargeActivity;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Recharge through Alipay from the hall and from the personal centre; it ends unpaid, as this host has no Alipay plugin. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	@Test
	public void rechargeEndsUnpaid() throws Exception {
		Activity hall = AppStart.logIn(AppStart.toLogin(), "somename", "password1");

		AppStart.tap(AppStart.view(hall, "recharge"));
		Activity recharge = AppStart.awaitActivity();
		assertTrue(recharge instanceof YHRechargeActivity);
		assertEquals("somename", text(recharge, "nickName"));
		assertEquals("10.00", text(recharge, "yhCoin"));
		assertEquals("5000", text(recharge, "goldBean"));

		AppStart.tap(AppStart.view(recharge, "zhifubao_button"));
		assertEquals("支付宝充值", text(recharge, "rechargeText"));
		assertEquals(View.GONE, AppStart.view(recharge, "recharge_type").getVisibility());
		ListView list = products(recharge);
		assertEquals(5, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
		assertEquals("1000金豆", ((TextView) row.getChildAt(1)).getText().toString());
		assertEquals("1元", ((TextView) row.getChildAt(2)).getText().toString());
		AppStart.savePicture(recharge, "recharge-alipay");

		// buying: the order server makes an order, then the missing plugin's install prompt ends it unpaid
		buy(recharge, 0);
		Map<String, Map<String, String>> orders = AppStart.web.orders();
		assertEquals(1, orders.size());
		Map<String, String> order = orders.values().iterator().next();
		assertEquals(String.valueOf(PersonalModel.getInstance().getM_nAccId()), order.get("AccId"));
		assertEquals("1", order.get("ProductSubID"));
		assertEquals("1", order.get("Value"));
		assertEquals("为保证您的交易安全，需要您先安装支付宝安全支付服务，才能进行付款。", message());

		// back returns to the choice, then closes
		AppStart.tap(AppStart.view(recharge, "back"));
		assertEquals(View.VISIBLE, AppStart.view(recharge, "recharge_type").getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		AppStart.tap(AppStart.view(recharge, "back"));
		assertTrue(recharge.isFinishing());

		// from the personal centre
		AppStart.tap(AppStart.view(hall, "individualcenter"));
		Activity centre = AppStart.awaitActivity();
		AppStart.tap(AppStart.view(centre, "person_recharge"));
		Activity again = AppStart.awaitActivity();
		assertTrue(again instanceof YHRechargeActivity);
		assertEquals("5000", text(again, "goldBean"));
	}

	private static String text(Activity activity, String id) {
		return ((TextView) AppStart.view(activity, id)).getText().toString();
	}
}
