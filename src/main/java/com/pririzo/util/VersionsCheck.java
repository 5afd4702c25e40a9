/*
 * Fetches update info and the server address list. Each request is a GET whose query is built from
 * Configuration values plus the app's version code; it is sent through HttpUtils, tried once more
 * if the first reply is null or empty, and the reply is parsed as JSON. Neither fetch returns
 * null. On failure, getVarCodeInfo returns a VarCodeInfo whose isUpdateDone was never set, and
 * getIpAndPord returns an empty list. The version helpers look up the package named by the
 * app_package string resource.
 */
package com.pririzo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.configuration.Configuration;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.model.info.YHIpAndPort;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionsCheck {
	
	private static String TAG = "YHLogVersionsCheck";
	
	// 检测更新
	public static VarCodeInfo getVarCodeInfo() {

		VarCodeInfo mVarCodeInfo = new VarCodeInfo();
		String uri = Configuration.CheckUpdatePath + "?GameType=" + Configuration.GameType + "&SystemType="
				+ Configuration.SystemType + "&GamePlatform=" + Configuration.GamePlatform + "&AppInnerVersion=" + getVerCode(YHGamingInfo.getYHGamingInfo().getApplication());
	
		String verjson = HttpUtils.getContent(uri);  //从线上获取版本
		// An empty reply after the retry gets past the null check below; the JSONObject
		// constructor then throws a JSONException, which is caught further down.
		if(verjson == null || verjson.isEmpty())
			verjson = HttpUtils.getContent(uri);
		YHLog.e(TAG, "uri = "+uri);
		YHLog.e(TAG, "verjson = "+verjson);
		if (verjson != null) {
			try {
				JSONObject jsonObj = new JSONObject(verjson);
				
				// 如果服务器返回的json不为空则直接解析
				if (jsonObj != null) {
					Log.e(TAG, "jsonObj != null");
					try {
						// A missing key or a non-numeric code throws here. Fields read before that
						// point keep their values, and isUpdateDone is never reached. That is why
						// it is set last and is the field that marks success.
						mVarCodeInfo.appName = jsonObj.getString("appName"); //不能为空
						mVarCodeInfo.apkName = jsonObj.getString("apkName"); //不能为空
						// getString also accepts a JSON number and returns its text, so "3" and 3
						// both parse.
						mVarCodeInfo.linkType =  Integer.parseInt(jsonObj.getString("linkType")); //不能为空
						mVarCodeInfo.url =  jsonObj.getString("url"); //不能为空
						mVarCodeInfo.verName = jsonObj.getString("verName");  //版本名
						mVarCodeInfo.lowestVerCode =  Integer.parseInt(jsonObj.getString("lowestVerCode")); 
						mVarCodeInfo.newestVerCode = Integer.parseInt(jsonObj.getString("newestVerCode"));
						mVarCodeInfo.updateDes = jsonObj.getString("updateDes"); // 更新说明，不能为空
						// 取出当前版本号
						mVarCodeInfo.curVerCode = getVerCode(YHGamingInfo.getYHGamingInfo().getApplication());
						mVarCodeInfo.isUpdateDone = true;
						mVarCodeInfo.show();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		return mVarCodeInfo;
	}
	
	public static ArrayList<YHIpAndPort> getIpAndPord(){
		ArrayList<YHIpAndPort> IPaddress = new ArrayList<YHIpAndPort>();
		
		String uri = Configuration.ipAddress + "?GameType=" + Configuration.GameType + "&SystemType="
				+ Configuration.SystemType + "&GamePlatform=" + Configuration.GamePlatform + "&AppInnerVersion=" + getVerCode(YHGamingInfo.getYHGamingInfo().getApplication());
		String ipJson = HttpUtils.getContent(uri);
		YHLog.e(TAG, "uri = "+uri);
		if(ipJson == null || ipJson.isEmpty())
			ipJson = HttpUtils.getContent(uri);
		YHLog.e(TAG, "ipJson = "+ipJson);
		// 如果服务器返回的json不为空则直接解析
		if (ipJson != null && !ipJson.isEmpty()) {
			try {

				JSONObject obj = new JSONObject(ipJson);
				Log.e("YHLogJava", "obj = " + obj.toString());
				// Both "version" and "appName" must be present. If either is missing, an exception
				// is thrown before any address is read, and the empty list is returned.
				Log.e("YHLogJava", "obj version = " + obj.getString("version"));
				Log.e("YHLogJava", "obj appName = " + obj.getString("appName"));

				JSONArray addsArry = obj.getJSONArray("address");

				int len = addsArry.length();
				// An entry without "ip" or "port" ends the loop by exception. The entries added
				// before it stay in the returned list.
				for (int i = 0; i < len; i++) {
					Log.e("YHLogJava", "11 ip = " + addsArry.getJSONObject(i).getString("ip"));
					Log.e("YHLogJava", "22 port = " + addsArry.getJSONObject(i).getString("port"));
					YHIpAndPort address = new YHIpAndPort();
					address.str_ip = addsArry.getJSONObject(i).getString("ip");
					address.str_port = addsArry.getJSONObject(i).getString("port");
					IPaddress.add(address);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return IPaddress;
	}

	private static int getVerCode(Context context) {
		// Stays -1 if no package is found under that name.
		int verCode = -1;
		try {
			
			// The package name is the string resource found by MResource.getIdByName("string",
			// "app_package"), and the result is that package's versionCode.
			verCode = context.getPackageManager().getPackageInfo(context.getResources().getString(MResource.getIdByName("string", "app_package")), 0).versionCode;
			
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}

	public static String getVerName(Context context) {
		// Stays empty if the package is not found.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(context.getResources().getString(MResource.getIdByName("string", "app_package")), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}
}
