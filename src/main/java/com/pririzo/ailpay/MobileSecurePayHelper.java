/*
 * Asks the package manager whether the payment service's package is installed. If it is not, shows
 * a prompt built from resource ids looked up by name, then returns the result.
 */
package com.pririzo.ailpay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

import com.pririzo.util.MResource;

/**
 * 检测支付宝安全支付服务是否已安装，未安装时提示用户安装
 */
public class MobileSecurePayHelper {
	Context mContext;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
	}

	/**
	 * 已安装返回 true；未安装时显示安装提示并返回 false
	 */
	public boolean detectMobile_sp() {
		boolean isMobile_spExist = isMobile_spExist();
		if (!isMobile_spExist) {
			// show() does not block, so the caller gets false at once while the prompt is still on
			// screen.
			new AlertDialog.Builder(mContext)
					.setIcon(MResource.getIdByName("drawable", "infoicon"))
					.setTitle(MResource.getIdByName("string", "confirm_install_hint"))
					.setMessage(MResource.getIdByName("string", "confirm_install"))
					.setPositiveButton("确定", null)
					.show();
		}
		return isMobile_spExist;
	}

	boolean isMobile_spExist() {
		try {
			mContext.getPackageManager().getPackageInfo(MobileSecurePayer.ALIPAY_PLUGIN_PACKAGE, 0);
			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}
}
