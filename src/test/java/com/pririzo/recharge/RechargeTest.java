package com.pririzo.recharge;

import static com.pririzo.recharge.RechargeSteps.buy;
import static com.pririzo.recharge.RechargeSteps.message;
import static com.pririzo.recharge.RechargeSteps.products;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.activity.YHRechargeActivity;
import com.pririzo.manager.YHPlayForZFB;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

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
		int made = AppStart.web.orders().size();
		buy(recharge, 0);
		List<Map<String, String>> orders = new ArrayList<Map<String, String>>(AppStart.web.orders().values());
		assertEquals(made + 1, orders.size());
		Map<String, String> order = orders.get(made);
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
		// Nothing was paid, so the gold-bean figure is unchanged from the first visit.
		assertEquals("5000", text(again, "goldBean"));
	}

	@Test
	public void orderIsCheckedWhenAnswered() throws Exception {
		Activity recharge = RechargeSteps.alipay();
		// The buy button is the first child of the row's fourth child, the same path buy() takes.
		View buy = ((ViewGroup) ((ViewGroup) products(recharge).getChildAt(0)).getChildAt(3)).getChildAt(0);

		// a touch the list takes over to scroll (cancelled), and a finger moved up 60 px, order nothing
		int made = AppStart.web.orders().size();
		// A down followed by a cancel, then a down at y 100 and an up at y 40, 60 px higher;
		// neither pair may order.
		touch(buy, MotionEvent.ACTION_DOWN, 100);
		touch(buy, MotionEvent.ACTION_CANCEL, 100);
		touch(buy, MotionEvent.ACTION_DOWN, 100);
		touch(buy, MotionEvent.ACTION_UP, 40);
		// The sleep and idle give any order thread time to reach the server before the count is
		// compared.
		Thread.sleep(500);
		AppStart.idle();
		assertEquals(made, AppStart.web.orders().size());

		// the order server answers after more than three seconds: the order is checked once answered
		CountDownLatch go = new CountDownLatch(1);
		HttpServer slow = RechargeSteps.slow(go);
		YHPlayForZFB.OrderURL = "http://127.0.0.1:" + slow.getAddress().getPort() + "/Pay/AlipayOrder.asp";
		try {
			AppStart.tap(buy);
			// The dialog shown right after the tap, kept to tell when a newer one replaces it.
			AlertDialog checking = ShadowAlertDialog.getLatestAlertDialog();
			// The server is held past the three-second mark, so the check must wait for the answer
			// rather than a timer.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			go.countDown();
			AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != checking);
			assertEquals("为保证您的交易安全，需要您先安装支付宝安全支付服务，才能进行付款。", message());

			// leaving the screen before the answer: nothing is shown for it
			CountDownLatch later = new CountDownLatch(1);
			// The held server is stopped and replaced by one held on a new latch, so this order's
			// answer comes only after the screen has closed.
			slow.stop(0);
			slow = RechargeSteps.slow(later);
			YHPlayForZFB.OrderURL = "http://127.0.0.1:" + slow.getAddress().getPort() + "/Pay/AlipayOrder.asp";
			Object before = ReflectionHelpers.getField(recharge, "result");
			AppStart.tap(buy);
			AlertDialog left = ShadowAlertDialog.getLatestAlertDialog();
			AppStart.tap(AppStart.view(recharge, "back"));
			AppStart.tap(AppStart.view(recharge, "back"));
			later.countDown();
			// A change of the result field shows the answer has arrived; the idle then lets any
			// dialog for it appear.
			AppStart.waitFor(() -> ReflectionHelpers.getField(recharge, "result") != before);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertSame(left, ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			slow.stop(0);
			YHPlayForZFB.OrderURL = AppStart.web.url("/Pay/AlipayOrder.asp");
		}
	}

	/**
	 * Sends a single event at x 1 with the same down and event time, leaving the caller to choose
	 * the sequence.
	 */
	private static void touch(View view, int action, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, y, 0));
	}

	private static String text(Activity activity, String id) {
		return ((TextView) AppStart.view(activity, id)).getText().toString();
	}
}
