package com.pririzo.recharge;

import static com.pririzo.recharge.RechargeSteps.buy;
import static com.pririzo.recharge.RechargeSteps.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;

import com.pririzo.ailpay.Products;
import com.pririzo.manager.YHPlayForZFB;
import com.pririzo.model.PersonalModel;
import com.pririzo.start.AppStart;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.CountDownLatch;

/** What the recharge screen shows for an order the server refuses, and for the payment results the Alipay plugin gives. */
@RunWith(RobolectricTestRunner.class)
public class RechargeResultTest {

	@Test
	public void refusedOrderAndPaymentResults() throws Exception {
		Activity recharge = RechargeSteps.alipay();

		// an order for an account without an id is malformed: the server refuses it with 40000
		long accId = PersonalModel.getInstance().getM_nAccId();
		ReflectionHelpers.setField(PersonalModel.getInstance(), "m_nAccId", 0L);
		buy(recharge, 1);
		assertEquals("订单生成失败！", message());
		ReflectionHelpers.setField(PersonalModel.getInstance(), "m_nAccId", accId);

		// the plugin installed, a partner and a key configured: the plugin answers with the results given here
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = "com.alipay.android.app";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
		Plugin pay = new Plugin();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(plugin.packageName, "Pay"), pay);
		Products.PARTNERNO = "2088000000000001";
		YHPlayForZFB.SELLER = "seller@example.com";
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		YHPlayForZFB.RSA_PRIVATE = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP);
		YHPlayForZFB.RSA_ALIPAY_PUBLIC = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

		pay.results.add("resultStatus={6002};memo={};result={}");
		assertEquals("支付失败，网络连接异常！", payResult(recharge));
		String number = AppStart.web.orders().keySet().iterator().next();
		assertTrue(pay.orderInfo, pay.orderInfo.contains("out_trade_no=\"" + number + "\"&"));
		assertTrue(pay.orderInfo, pay.orderInfo.endsWith("\"&sign_type=\"RSA\""));

		String paid = "partner=\"2088000000000001\"&success=\"true\"";
		pay.results.add("resultStatus={9000};memo={};result={" + paid + "&sign_type=\"RSA\"&sign=\"" + sign(keys, "tampered") + "\"}");
		assertEquals("支付结果签名校验失败，您的订单信息可能已被篡改！", payResult(recharge));

		// paid as far as the plugin tells, but the order server's confirm answers unpaid, after more than
		// three seconds: the screen tells it once answered, not before
		CountDownLatch go = new CountDownLatch(1);
		HttpServer slow = RechargeSteps.slow(go);
		YHPlayForZFB.EndURL = "http://127.0.0.1:" + slow.getAddress().getPort() + "/Pay/AlipayResult.asp";
		try {
			pay.results.add("resultStatus={9000};memo={};result={" + paid + "&sign_type=\"RSA\"&sign=\"" + sign(keys, paid) + "\"}");
			buy(recharge, 0);
			AppStart.waitFor(() -> "正在请求充值结果，请稍后！".equals(message()));
			AlertDialog querying = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertSame(querying, ShadowAlertDialog.getLatestAlertDialog());
			go.countDown();
			AppStart.waitFor(() -> ReflectionHelpers.getField(recharge, "endResult") != null);
			assertEquals("充值失败或服务器繁忙，请与客服联系！", message());
		} finally {
			slow.stop(0);
			YHPlayForZFB.EndURL = AppStart.web.url("/Pay/AlipayResult.asp");
		}
	}

	private static String sign(KeyPair keys, String content) throws Exception {
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(keys.getPrivate());
		signature.update(content.getBytes("UTF-8"));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}

	/** Buys the first product and returns the message the screen shows for the plugin's answer, once it has come. */
	private static String payResult(Activity recharge) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		buy(recharge, 0);
		AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return message();
	}

	/** The Alipay plugin's payment service (com.alipay.android.app.IAlixPay) as this test drives it: it answers each Pay with the next result given. */
	static class Plugin extends Binder {
		final Deque<String> results = new ArrayDeque<String>();
		volatile String orderInfo;

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
			data.enforceInterface("com.alipay.android.app.IAlixPay");
			if (code == IBinder.FIRST_CALL_TRANSACTION) {
				orderInfo = data.readString();
				reply.writeNoException();
				reply.writeString(results.poll());
			} else {
				data.readStrongBinder();
				reply.writeNoException();
			}
			return true;
		}
	}
}
