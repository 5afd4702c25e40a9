/*
 * Static dialog helpers: one shows a progress dialog and returns it so the caller can dismiss it
 * later, and the other shows a message dialog whose only button just closes it.
 */
package com.pririzo.ailpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 充值界面的对话框
 */
public class BaseHelper {

	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		new AlertDialog.Builder(context)
				.setIcon(icon)
				.setTitle(strTitle)
				.setMessage(strText)
				.setPositiveButton("确定", null)
				.show();
	}
}
