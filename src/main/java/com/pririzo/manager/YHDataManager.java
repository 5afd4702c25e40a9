/*
 * Stores key-value settings in the private SharedPreferences file "server" through one shared
 * instance, built from YHGamingInfo's application. Strings are encrypted with
 * YHAESEncryptorManager under the MAK key before they are written and decrypted when they are
 * read, while ints, booleans, longs and floats are stored as they are. Each write is committed at
 * once through one reused editor. An MD5 hex helper and a reset of the instance sit beside the
 * store.
 */
package com.pririzo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririzo.YHGamingInfo;

import java.security.MessageDigest;

public class YHDataManager {
	private static YHDataManager yHDataManager;
	//密钥 
	private final  String MAK="AES_KEY_PLACEHOLDER";
	private final int MOOD=Context.MODE_PRIVATE;
	private Context context;
	private final SharedPreferences sp ;
	private SharedPreferences.Editor editor ;
	private YHDataManager(){
		context =YHGamingInfo.getYHGamingInfo().getApplication();
		 sp = context
			.getSharedPreferences("server",MOOD);
			editor = sp.edit(); 
	}
	public static YHDataManager getYHDataManager(){
		if(yHDataManager==null){
			yHDataManager=new YHDataManager();
		}
		return yHDataManager;
	}
	public void setStringData(String key,String values){
		try {
			// If encryption throws, nothing is written for this key and the exception is only
			// printed.
			editor.putString(key, YHAESEncryptorManager.encrypt(MAK,values));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setIntData(String key,int values){
		// Numeric and boolean values bypass encryption, so only string entries are protected by
		// MAK.
		editor.putInt(key,values);
		editor.commit();
	}
	
	public void setBooleanData(String key,boolean value){
		editor.putBoolean(key,value);
		editor.commit();
	}
	public void setLongData(String key,long value){
		editor.putLong(key,value);
		editor.commit();
	}
	public void setFloatData(String key,float value){
		editor.putFloat(key,value);
		editor.commit();
	}
	public String getStringData(String key,String defValue){
		String str=null;
		try {
			str=sp.getString(key,defValue);
			// A stored value equal to defValue (or none, with a null defValue) counts as absent
			// and is returned without decryption. If decrypt throws, the still-encrypted stored
			// text is returned.
			if(str!=null && !str.equals(defValue))
				str=YHAESEncryptorManager.decrypt(MAK,str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	public int getIntData(String key,int defValue){
		return sp.getInt(key,defValue);
	}
	public boolean getBooleanData(String key,boolean defValue){
		return sp.getBoolean(key,defValue);
	}
	public long getLongData(String key,long defValue){
		return sp.getLong(key,defValue);
	}
	public float getFloatData(String key,float defValue){
		return sp.getFloat(key,defValue);
	}
	public boolean removeData(String key){
		editor.remove(key);
		// Returns the result of the synchronous commit, so false means the change did not reach
		// storage.
		return editor.commit();
	}
	public boolean removeAllData(){
		// Wipes every key in the "server" file, encrypted strings included.
		editor.clear();
		return editor.commit();
	}
	public String getMD5(String str) 
	  {
	    MessageDigest messageDigest = null;
	    try
	    {
	      messageDigest = MessageDigest.getInstance("MD5");
	    } catch (Exception e) {
	      e.printStackTrace();
	      // Without an MD5 provider the method gives an empty string instead of a hash.
	      return "";
	    }

	    char[] charArray = str.toCharArray();
	    byte[] byteArray = new byte[charArray.length];

	    for (int i = 0; i < charArray.length; i++) {
	      // Each char keeps only its low 8 bits, so the digest matches MD5 of the UTF-8 bytes only
	      // for ASCII text, and characters above 0xFF are collapsed.
	      byteArray[i] = (byte)charArray[i];
	    }
	    byte[] md5Bytes = messageDigest.digest(byteArray);

	    StringBuffer hexValue = new StringBuffer();
	    for (int i = 0; i < md5Bytes.length; i++) {
	      int val = md5Bytes[i] & 0xFF;
	      // Pads each byte to two hex digits, for example 0x0A becomes "0a", so the result is
	      // always 32 lowercase characters.
	      if (val < 16)
	        hexValue.append("0");
	      hexValue.append(Integer.toHexString(val));
	    }
	    return hexValue.toString();
	  }
	public void destroy(){
		// The next getYHDataManager call builds a fresh instance, but references already handed
		// out still point to the old one.
		yHDataManager = null;
		System.gc();
	}
}
