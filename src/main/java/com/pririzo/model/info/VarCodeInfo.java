package com.pririzo.model.info;

import com.pririzo.util.YHLog;

/**
 * Holds version and update details: names, link type, current, newest and lowest version codes,
 * URL, version name and description. The constructor sets every String to "", so show() logs empty
 * text instead of "null". The version codes start at 0.
 */
public class VarCodeInfo {
	public String appName;
	public String apkName;

	public int linkType;//连接方式
	public boolean isUpdateDone;
	public int curVerCode;
	public int newestVerCode;
	public int lowestVerCode;
	
	public String url;
	public String verName;
	public String updateDes;
	
	public VarCodeInfo(){
		appName = "";
		apkName = "";
		url = "";
		verName = "";
		updateDes = "";
		isUpdateDone = false;
	}
	public void show(){
		
		YHLog.i("test~~~", "appName = "+appName+" apkName = "+apkName+" url = "+url+" verName = "+verName+" updateDes ="+updateDes);
	}
}
