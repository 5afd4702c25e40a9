/*
 * A started service that listens for call broadcasts for as long as it exists and fetches server
 * data on every start command. onCreate registers PhoneStatReceiver for outgoing-call and
 * phone-state broadcasts, and onDestroy unregisters it. Each onStartCommand runs a background
 * thread that fetches the address list and the version info, stores them in the YHGamingInfo
 * singleton, closes the login IP loading dialog and then runs the UI manager's update check. The
 * receiver does nothing beyond YHLog calls.
 */
package com.pririzo.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.util.VersionsCheck;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

public class BackService extends Service {
	PhoneStatReceiver callReiver; // 电话广播实例

	@Override
	public IBinder onBind(Intent intent) {
		YHLog.i("YHLogdevhere", "BackService onBind");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		YHLog.i("YHLogdevhere", "BackService onCreate");
		callReiver = new PhoneStatReceiver();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("android.intent.action.NEW_OUTGOING_CALL"); // 添加拨出电话监听广播
		iFilter.addAction("android.intent.action.PHONE_STATE");
		// This registration is paired with the unregisterReceiver call in onDestroy.
		registerReceiver(callReiver, iFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		YHLog.i("YHLogdevhere", "BackService startId = " + startId);
		// The HTTP calls run off the main thread. Every start command spawns another thread, so
		// starting the service again repeats the whole fetch.
		new Thread() {
			@Override
			public void run() {
				super.run();
				YHLog.e("YHLogtest~~~", "~~~~check the varsions~~~~ start");
				ArrayList<YHIpAndPort> ipAddress = VersionsCheck.getIpAndPord();
				// A failed fetch still stores a list, but an empty one, because getIpAndPord
				// returns an empty list rather than null.
				YHGamingInfo.getYHGamingInfo().setIpAddress(ipAddress);

				// The dialog is closed once the addresses are stored, before the slower version
				// request starts.
				YHUiManager.getInstance().CancelLoginIPLoadDialog();
				VarCodeInfo mVarCodeInfo = VersionsCheck.getVarCodeInfo();

				// The shown getVarCodeInfo always returns an object. After a failed request or
				// parse, its isUpdateDone is simply never set to true.
				if (mVarCodeInfo != null) {
					YHGamingInfo.getYHGamingInfo().setVarCodeInfo(mVarCodeInfo);
				}
				// The update check runs only after the version info has been stored.
				YHUiManager.getInstance().UpdateCheck();

				YHLog.e("YHLogdevhere~~~", "~~~~check the varsions~~~~ end");

			}
		}.start();

		YHLog.e("YHLogdevhere~~~", "BackService onStartCommand end");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(callReiver);
		YHLog.i("devhere", "BackService onDestroy");

	}

	public class PhoneStatReceiver extends BroadcastReceiver {
		private static final String TAG = "PhoneStatReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than NEW_OUTGOING_CALL is treated as a phone-state change. The
			// state is read from TelephonyManager rather than from the intent, and only RINGING is
			// handled; idle and off-hook fall through.
			if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {// 如果是去电
				YHLog.i(TAG, "call OUT");
			} else {// 如果是来电
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
				switch (tm.getCallState()) {
				case TelephonyManager.CALL_STATE_RINGING: // 来电
					YHLog.i(TAG, "RINGING ");
					break;
				}
			}
		}
	}
}
