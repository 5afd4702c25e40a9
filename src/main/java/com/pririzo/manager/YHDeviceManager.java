/*
 * Collects device facts once for the game: screen size made landscape, scale factors against a
 * 480x320 layout and a 960x640 image set, an installation id, and a screen brightness percentage.
 * A double-checked singleton runs init, which reads display metrics from YHGamingInfo's activity
 * and loads brightness from the "YH_settings_preference" file, falling back to the system setting.
 * setScreenBrightness applies a percentage to the activity window and saves it. The Build and
 * Locale getters pass platform values through unchanged.
 */
package com.pririzo.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.pririzo.YHGamingInfo;
import com.pririzo.util.Installation;
import com.pririzo.util.YHLog;

import java.util.Locale;

public class  YHDeviceManager{
	private static YHDeviceManager manager = null;
	/**
	 * Empty array used only as the monitor for creating the instance.
	 */
	private static byte[] lock = new byte[0];
	
	private int ScreenBri_Value;
	private SharedPreferences sharepre;
	public float heightScale;
	public float widthScale;
	public float heightScale_IMG;
	public float widthScale_IMG;
	/**
	 * Only ever set here, so the 960x640 image scales and the "image/" folder are the ones chosen.
	 */
	private int mDpi = 2;

	private int mScreenWidth,mScreenHeight;
	private String InstallationID ;
	private String ScreenBri_Settings="ScreenBri_Settings";
	
	private YHDeviceManager() {
		Log.i("YHDeviceManager", "private YHDeviceManager()");
		init();
	}
	
	/**
	 * 获取单个对象的实例
	 * @return 单个对象
	 */
	public static YHDeviceManager getInstance(){
		if (manager == null) {
			synchronized (lock) {
				// Checked again inside the lock so that two threads racing past the first check
				// create just one instance.
				if (manager == null) {
					manager = new YHDeviceManager();
				}
			}
		}
		return manager;
	}
	
	private void init(){
		Context con=YHGamingInfo.getYHGamingInfo().getActivity();
		// Without an activity, init returns early and leaves sizes and scales at 0, the id null
		// and sharepre null, and saveBri later loads the preferences itself.
		if(con==null){
			YHLog.E("YHDeviceManager init context == null");
			return;
		}
		InstallationID = Installation.id(YHGamingInfo.getYHGamingInfo().getApplication());
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenHeight = dm.heightPixels;
		mScreenWidth = dm.widthPixels;
		// Swaps so that width is always the longer side, for example a 1080x1920 portrait display
		// becomes width 1920 and height 1080.
		if(mScreenHeight>mScreenWidth){
			mScreenHeight = dm.widthPixels;
			mScreenWidth = dm.heightPixels;
		}
		Log.i("screen", "mScreenHeight = " +mScreenHeight);
		Log.i("screen", "mScreenWidth = " +mScreenWidth);
		// For 1920x1080 this gives heightScale 1080/320 = 3.375 and widthScale 1920/480 = 4.0.
		heightScale=mScreenHeight/320f;
		widthScale=mScreenWidth/480f;
		if(mDpi==2){
			// For 1920x1080 this gives 1080/640 = 1.6875 and 1920/960 = 2.0.
			heightScale_IMG=mScreenHeight/640f;
			widthScale_IMG=mScreenWidth/960f;
		}else{
			heightScale_IMG=mScreenHeight/320f;
			widthScale_IMG=mScreenWidth/480f;
		}
		
		sharepre = YHGamingInfo.getYHGamingInfo().getApplication()
		.getSharedPreferences("YH_settings_preference", Context.MODE_PRIVATE);
		// -1 marks that no percentage has been saved yet.
		ScreenBri_Value = sharepre.getInt(ScreenBri_Settings, -1);
		if(ScreenBri_Value == -1){
			try {
				// The system brightness is on a 0-255 scale, and 0 is used when there is no
				// application or the setting is missing.
				ScreenBri_Value = YHGamingInfo.getYHGamingInfo()
				.getApplication() != null ? Settings.System
						.getInt(YHGamingInfo.getYHGamingInfo()
								.getApplication().getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS) : 0;
			} catch (Settings.SettingNotFoundException e) {
				 ScreenBri_Value = 0;
			}
			 // Converts 0-255 to a percentage with integer division, for example 128 gives
			 // 12800/255 = 50. This runs only on the system-value path, because a saved value is
			 // already a percentage.
			 ScreenBri_Value = ScreenBri_Value * 100 / 255;
		}
	}
	
	public int getmDpi() {
		return mDpi;
	}
	
	public String getImageUri(){
		if(mDpi == 2){
			return "image/";
		}
		return "imageSmall/";
	}
	public int getScreenHeight() {
		return mScreenHeight;
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}
	
	public String getInstallationID() {
		return InstallationID;
	}

	public String getBRAND() {
		return Build.BRAND;
	}

	public int getSDK_INT() {
		return Build.VERSION.SDK_INT;
	}

	public String getRELEASE() {
		return Build.VERSION.RELEASE;
	}

	public String getMODEL() {
		return Build.MODEL;
	}

	public String getMANUFACTURER() {
		return Build.MANUFACTURER;
	}

	public String getPRODUCT() {
		return Build.PRODUCT;
	}

	/**
	 * 获取当前系统使用的语言
	 */
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 获取当前系统所在的国家
	 */
	public String getRegion() {
		return Locale.getDefault().getCountry();
	}
	
	public int getScreenBrightness() {
		return ScreenBri_Value;
	}
	
	public void setScreenBrightness(int value) {
		// Values below 10 are raised to 10 so that the window is never set fully dark.
		if(value<10){
			value=10;
		}
		// For 50%, 50*255/100 = 127, and the window gets 127/255 ≈ 0.498. Only this activity's
		// window changes, not the system setting.
		int bri = value*255/100;
		Activity act = (Activity)YHGamingInfo.getYHGamingInfo().getActivity();
		if (act != null) {
			WindowManager.LayoutParams lp = act.getWindow().getAttributes();
			lp.screenBrightness = bri/255f;
			act.getWindow().setAttributes(lp);
		}
		// The stored and saved value is the clamped percentage, not the caller's input.
		ScreenBri_Value = value;
		saveBri(value);
	}
	
	private void saveBri(int value) {
		if (sharepre == null) {
			sharepre = YHGamingInfo.getYHGamingInfo().getApplication()
					.getSharedPreferences("YH_settings_preference", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = sharepre.edit();
		editor.putInt(ScreenBri_Settings, value);
		editor.commit();
	}

}
