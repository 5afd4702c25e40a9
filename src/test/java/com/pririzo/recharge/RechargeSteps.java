package com.pririzo.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pririzo.start.AppStart;
import com.pririzo.util.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/** The recharge tests' steps on the recharge screen. */
class RechargeSteps {

	/** Logs in, opens the recharge screen from the hall and chooses Alipay: the screen then shows the products. */
	static Activity alipay() throws Exception {
		Activity hall = AppStart.logIn(AppStart.toLogin(), "somename", "password1");
		AppStart.tap(AppStart.view(hall, "recharge"));
		Activity recharge = AppStart.awaitActivity();
		AppStart.tap(AppStart.view(recharge, "zhifubao_button"));
		return recharge;
	}

	/** The product list's rows, once laid out. */
	static ListView products(Activity recharge) throws Exception {
		ListView list = AppStart.view(recharge, "messagelistview");
		AppStart.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return list.getChildCount() > 0;
		});
		return list;
	}

	/**
	 * Taps the buy button of a product row and lets the screen's order check run: it checks the order server's
	 * answer once that has come (it is waited for here).
	 */
	static void buy(Activity recharge, int row) throws Exception {
		ViewGroup table = (ViewGroup) ((ViewGroup) products(recharge).getChildAt(row)).getChildAt(3);
		Object before = ReflectionHelpers.getField(recharge, "result");
		AppStart.tap(table.getChildAt(0));
		AppStart.waitFor(() -> ReflectionHelpers.getField(recharge, "result") != before);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** A server that answers each request as the web server's stand-in does, but only once go is counted down: an order server that takes its time. */
	static HttpServer slow(CountDownLatch go) throws Exception {
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", ex -> {
			try {
				go.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] bytes = HttpUtils.getContent(AppStart.web.url(ex.getRequestURI().toString())).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		slow.setExecutor(Executors.newCachedThreadPool());
		slow.start();
		return slow;
	}

	/** The message of the newest dialog. */
	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
