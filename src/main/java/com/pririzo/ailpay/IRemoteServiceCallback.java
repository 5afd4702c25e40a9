/*
 * Server side of a callback interface. A Stub subclass is a local Binder that the remote payment
 * service calls into. onTransact unmarshals each incoming call and passes it to the subclass's
 * startActivity.
 */
package com.pririzo.ailpay;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 支付宝安全支付服务回调本应用的接口 com.alipay.android.app.IRemoteServiceCallback，
 * 按其 AIDL 手写：服务通过它请本应用打开服务的界面。
 */
public interface IRemoteServiceCallback extends IInterface {
	String DESCRIPTOR = "com.alipay.android.app.IRemoteServiceCallback";

	void startActivity(String packageName, String className, int iCallingPid, Bundle bundle) throws RemoteException;

	public static abstract class Stub extends Binder implements IRemoteServiceCallback {
		static final int TRANSACTION_startActivity = IBinder.FIRST_CALL_TRANSACTION + 0;

		public Stub() {
			// attachInterface registers this object under DESCRIPTOR, so the binder reports which
			// interface it implements.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// INTERFACE_TRANSACTION is the framework's descriptor query, and the reply to it is
			// the interface name.
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			if (code == TRANSACTION_startActivity) {
				data.enforceInterface(DESCRIPTOR);
				String packageName = data.readString();
				String className = data.readString();
				int iCallingPid = data.readInt();
				// The Bundle is preceded by an int flag; 0 means the sender wrote no bundle, and
				// null is passed on.
				Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
				startActivity(packageName, className, iCallingPid, bundle);
				reply.writeNoException();
				return true;
			}
			// Codes this class does not know fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
