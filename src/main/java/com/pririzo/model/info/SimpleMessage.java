/*
 * Message record with a user id and with subject, content and link stored as byte arrays. It also
 * holds an int display mode and a lastStartMatch value. The MESSAGE_ statics hold the numbers 1 to
 * 7.
 */
package com.pririzo.model.info;

import java.io.UnsupportedEncodingException;

public class SimpleMessage {

	/**
	 * These are not declared final, so they are not compile-time constants and cannot serve as
	 * switch case labels.
	 */
	public static int MESSAGE_BUBBLE = 1;
	public static int MESSAGE_PALACE_LIGHT = 2;
	public static int MESSAGE_GAME_LIGHT = 3;
	public static int MESSAGE_PALACE_POP = 4;
	public static int MESSAGE_GAME_POP = 5;
	public static int MESSAGE_SYSTEM = 6;
	public static int MESSAGE_CENTER = 7;
	public long m_nUserId;       //用户ID
	public byte m_szMsgSubject[]; //短信主题
	public byte m_szMsgContent[]; //短信内容
	public int m_bShowType;         //显示方式
	public byte m_szUrl[];		  //链接地址
	public long lastStartMatch;
    
	public SimpleMessage() {
		// Fills the three byte arrays with empty GBK bytes so that they start non-null. If GBK
		// were unsupported, the stack trace is printed and the arrays stay null.
		try {
			m_szMsgSubject = "".getBytes("GBK");
			m_szMsgContent = "".getBytes("GBK");
			m_szUrl = "".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
	}
	
}
