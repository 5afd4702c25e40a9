/*
 * Client side of a remote payment service interface. asInterface wraps the service's binder in a
 * Proxy. Each Proxy method writes the interface token and its arguments into a pooled Parcel,
 * calls transact with a fixed code and reads the reply. Registering a callback sends the
 * callback's own binder, so the service can call back into this process.
 */
package com.pririzo.ailpay;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 支付宝安全支付服务（另一个应用 com.alipay.android.app）的远程接口 com.alipay.android.app.IAlixPay，
 * 按其 AIDL 手写，只有 MobileSecurePayer 调用的方法。
 */
public interface IAlixPay extends IInterface {
	String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

	String Pay(String strOrderInfo) throws RemoteException;

	void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

	void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

	public static class Stub {
		// 接口中方法的顺序：Pay、test、registerCallback、unregisterCallback
		static final int TRANSACTION_Pay = IBinder.FIRST_CALL_TRANSACTION + 0;
		/**
		 * These codes must match the remote side's method order, because a shifted number would
		 * invoke a different remote method.
		 */
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 3;

		public static IAlixPay asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// The binder is always wrapped in a Proxy and never checked for a local
			// implementation, so every call goes through transact.
			return new Proxy(obj);
		}

		private static class Proxy implements IAlixPay {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public String Pay(String strOrderInfo) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(strOrderInfo);
					mRemote.transact(TRANSACTION_Pay, data, reply, 0);
					// readException rethrows any exception the service wrote into the reply,
					// before the result string is read.
					reply.readException();
					return reply.readString();
				} finally {
					// Both parcels are recycled in finally, so they go back to the pool even when
					// transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void registerCallback(IRemoteServiceCallback callback) throws RemoteException {
				callbackCall(TRANSACTION_registerCallback, callback);
			}

			@Override
			public void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException {
				callbackCall(TRANSACTION_unregisterCallback, callback);
			}

			private void callbackCall(int code, IRemoteServiceCallback callback) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder.
					data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
