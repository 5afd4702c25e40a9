/*
 * Runs one payment at a time against a remote payment service. pay binds the service when no proxy
 * is held. A worker thread then waits on lock until the connection callback stores the proxy, and
 * after that it registers the callback, calls Pay, unregisters, unbinds and posts the result
 * string to the caller's Handler. mbPaying refuses a second pay while one is running, and mAlixPay
 * is shared by the connection callback and the worker.
 */
package com.pririzo.ailpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

/**
 * 通过支付宝安全支付服务付款：绑定服务，在工作线程里调用 Pay，把服务返回的结果字符串发给调用者的 Handler
 */
public class MobileSecurePayer {
	/** 支付宝安全支付服务所在的应用 */
	static final String ALIPAY_PLUGIN_PACKAGE = "com.alipay.android.app";

	Object lock = new Object();
	boolean mbPaying = false;
	IAlixPay mAlixPay = null;
	Activity mActivity = null;

	private ServiceConnection mAlixPayConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			synchronized (lock) {
				// The proxy is set and notified under lock, which wakes the worker blocked in its
				// wait loop.
				mAlixPay = IAlixPay.Stub.asInterface(service);
				lock.notify();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mAlixPay = null;
		}
	};

	/** 服务请本应用打开它的界面 */
	private IRemoteServiceCallback mCallback = new IRemoteServiceCallback.Stub() {
		@Override
		public void startActivity(String packageName, String className, int iCallingPid, Bundle bundle) throws RemoteException {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			// The service may send no bundle, so one is created to carry the calling pid.
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putInt("CallingPid", iCallingPid);
			intent.putExtras(bundle);
			intent.setClassName(packageName, className);
			mActivity.startActivity(intent);
		}
	};

	/**
	 * 开始付款。已在付款中时返回 false；开始时返回 true，付款结束后向 callback 发送一条 what 为 myWhat、obj 为结果字符串的消息
	 */
	public boolean pay(final String strOrderInfo, final Handler callback, final int myWhat, final Activity activity) {
		if (mbPaying) {
			return false;
		}
		mbPaying = true;
		mActivity = activity;

		if (mAlixPay == null) {
			Intent intent = new Intent(IAlixPay.DESCRIPTOR);
			intent.setPackage(ALIPAY_PLUGIN_PACKAGE);
			// bindService returns false when no matching service is found; the flag is reset first
			// so that a later pay can try again.
			if (!mActivity.getApplicationContext().bindService(intent, mAlixPayConnection, Context.BIND_AUTO_CREATE)) {
				mbPaying = false;
				throw new IllegalStateException("bindService " + IAlixPay.DESCRIPTOR + " failed");
			}
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				String strRet;
				try {
					synchronized (lock) {
						// This is a loop rather than a single wait, so a wakeup that comes before
						// the proxy is set just waits again.
						while (mAlixPay == null) {
							lock.wait();
						}
					}
					mAlixPay.registerCallback(mCallback);
					strRet = mAlixPay.Pay(strOrderInfo);
					mAlixPay.unregisterCallback(mCallback);
					mActivity.getApplicationContext().unbindService(mAlixPayConnection);
					mAlixPay = null;
				} catch (Exception e) {
					// Any failure becomes the result string, so the Handler receives a message in
					// every case.
					strRet = e.toString();
				}
				mbPaying = false;

				Message msg = new Message();
				msg.what = myWhat;
				msg.obj = strRet;
				callback.sendMessage(msg);
			}
		}).start();
		return true;
	}
}
