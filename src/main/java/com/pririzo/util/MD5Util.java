package com.pririzo.util;

import java.security.MessageDigest;

/**
 * MD5 of a string as 32 lowercase hex digits, the same form YHDataManager.getMD5 gives; that one
 * needs the preferences instance, this one is static. The text is hashed as its UTF-8 bytes.
 */
public class MD5Util {

	public static String getMD5String(String str) {
		try {
			byte[] md5Bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuffer hexValue = new StringBuffer();
			for (int i = 0; i < md5Bytes.length; i++) {
				int val = md5Bytes[i] & 0xFF;
				if (val < 16)
					hexValue.append("0");
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
