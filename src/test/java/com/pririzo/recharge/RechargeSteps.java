package com.pririzo.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pririzo.start.AppStart;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The recharge tests' steps on the recharge screen. */
class RechargeSteps {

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
	 * Taps the buy button of a product row and lets the screen's order check run: it reads the order server's
	 * answer 3 s after the tap (the answer itself arrives sooner; it is waited for here).
	 */
	static void buy(Activity recharge, int row) throws Exception {
		ViewGroup table = (ViewGroup) ((ViewGroup) products(recharge).getChildAt(row)).getChildAt(3);
		Object before = ReflectionHelpers.getField(recharge, "result");
		AppStart.tap(table.getChildAt(0));
		AppStart.waitFor(() -> ReflectionHelpers.getField(recharge, "result") != before);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** The message of the newest dialog. */
	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
