/*
 * Holds the login details in one lazily created instance: device identifier, GBK-encoded name,
 * password, a save flag, three coordinate strings and token fields. commit() passes the instance
 * to the native save and update() to the native update, and update() then logs the coordinates.
 * The first getInstance call needs YHGamingInfo's activity to be available, because the
 * constructor reads the device identifier from its application context.
 */
package com.pririzo.model;

import com.pririzo.YHGamingInfo;
import com.pririzo.interfaces.Model;
import com.pririzo.util.Installation;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;

public class LoginModel implements Model{
	private static LoginModel mInstance;
	
	/**
	 * Three entries, logged after update(). getM_strCoor returns this array itself, so changes
	 * made by the caller land in the model.
	 */
	private String[] m_strCoor = new String[3];
	
	private boolean isSave;
	private String m_uniqueIdentifier;
	private byte[] name;
	private String password;

	/**
	 * No method in this class reads or writes these two token fields.
	 */
	private long stMobileToken_m_nUserId;
	private byte[] stMobileToken_m_szToken;
	private String m_cPassCardNumber;
	
	private LoginModel() {
		m_uniqueIdentifier = Installation.id(YHGamingInfo.getYHGamingInfo().getActivity().getApplicationContext());
		// The text is ASCII, so bytes taken with the default charset decode the same under GBK in
		// getName.
		name = "demogame".getBytes();
		password = "PASSWORD_PLACEHOLDER";
	}
	
	public static LoginModel getInstance() {
		if (mInstance == null) {
			mInstance = new LoginModel();
		}
		return mInstance;
	}
	
	
	public String getM_uniqueIdentifier() {
		return m_uniqueIdentifier;
	}

	public void setM_uniqueIdentifier(String m_uniqueIdentifier) {
		this.m_uniqueIdentifier = m_uniqueIdentifier;
	}

	public String getName() {
		String s = "";
		try {
			// If GBK is unavailable this returns the empty string instead of throwing.
			s = new String(name,"GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	
	public String[] getM_strCoor() {
		return m_strCoor;
	}
	
	public void setM_cPassCardNumber(String num) {
		this.m_cPassCardNumber = num;
	}

	public void setName(String mName) {
		try {
			// If the GBK charset is unavailable, name keeps its previous bytes.
			name = mName.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			try {
				name = mName.getBytes("GBK");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public String getPassword(){
		return password;
	}

	public void setPassword(String mPassword) {
		password = mPassword;
	}

	public boolean isSave() {
		return isSave;
	}

	public void setSave(boolean isSave) {
		this.isSave = isSave;
	}

	@Override
	public void commit() {
		// The null check covers the static field, which getInstance sets before returning any
		// instance.
		if (mInstance != null) {
			ModelUtils.JNI_SaveLoginModel(mInstance);
		}
	}

	@Override
	public void update() {
		if (mInstance != null) {
			ModelUtils.JNI_UpdateLoginModel(mInstance);
		}
		YHLog.i("wotest", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~start");
		YHLog.i("wotest", "m_strCoor[0] = " + m_strCoor[0]);
		YHLog.i("wotest", "m_strCoor[1] = " + m_strCoor[1]);
		YHLog.i("wotest", "m_strCoor[2] = " + m_strCoor[2]);
		YHLog.i("wotest", "end~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	}
	
	@Override
	public void clear() {
		
	}
	
}
