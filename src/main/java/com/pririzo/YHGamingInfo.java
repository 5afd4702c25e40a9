/*
 * Keeps one shared, lazily created object that holds session state for the whole app: the server
 * address list, hall and registration flags, the last version-check result, the match id, the
 * application, the current context and UI flags. Activities write into it during their lifecycle,
 * and other code reads from it later. getYHGamingInfo builds the instance on its first call, and
 * setGamingInfo can swap that instance for another. The screen-size getters ask YHDeviceManager
 * each time they are called.
 */
package com.pririzo;

import android.app.Application;
import android.content.Context;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.model.info.YHIpAndPort;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

public class YHGamingInfo {


	/**
	 * Stays null until getYHGamingInfo first runs or setGamingInfo assigns it.
	 */
	private static YHGamingInfo yHGamingInfo;
	private ArrayList<YHIpAndPort> IpAddress;
	private boolean is_Hall_Back;
	private int curruct ;
	private boolean isRegister;  // 是否是注册状态
	private VarCodeInfo varCodeInfo;  // 检测更新时的VarCodeInfo 
	private int mMatch_ID;
	private Application application;
	private boolean is_Hall_Return;
	private Context context;
	private int screenWidth;
	private int screenHight;
	private boolean isShowReloadingDialog = true;  //是否显示加载界面
	private boolean isGaming;   //是否在游戏中 慎用

	private boolean IsShowUpdated;
	public boolean isShowReloadingDialog() {
		return isShowReloadingDialog;
	}
	public void setShowReloadingDialog(boolean isShowReloadingDialog) {
		this.isShowReloadingDialog = isShowReloadingDialog;
	}
	/**
	 * YHActivity.ShowUpdateDialog calls size() on this list and expects exactly six entries, so
	 * the list must be set before a version-check result is stored.
	 */
	public ArrayList<YHIpAndPort> getIpAddress() {
		return IpAddress;
	}
	public void setIpAddress(ArrayList<YHIpAndPort> ipAddress) {
		IpAddress = ipAddress;
	}
	/**
	 * ShowUpdateDialog sets this to true once the address list check passes.
	 */
	public boolean isIsShowUpdated() {
		return IsShowUpdated;
	}
	public void setIsShowUpdated(boolean isShowUpdated){
		this.IsShowUpdated = isShowUpdated;
	}
	public boolean isIs_Hall_Back() {
		return is_Hall_Back;
	}
	public void setIs_Hall_Back(boolean is_Hall_Back) {
		this.is_Hall_Back = is_Hall_Back;
	}
	

	public int getCurruct() {
		return curruct;
	}

	public void setCurruct(int curruct) {
		this.curruct = curruct;
	}
	
	public boolean isRegister() {
		return isRegister;
	}
	public void setRegister(boolean isRegister) {
		this.isRegister = isRegister;
	}	

	/**
	 * A null value means no check result is waiting. ShowUpdateDialog resets it to null after
	 * handling a failed check, an up-to-date version or a user cancel.
	 */
	public VarCodeInfo getVarCodeInfo() {
		return varCodeInfo;
	}
	public void setVarCodeInfo(VarCodeInfo varCodeInfo) {
		this.varCodeInfo = varCodeInfo;
	}
	
	public int getmMatch_ID() {
		return mMatch_ID;
	}
	public void setmMatch_ID(int mMatch_ID) {
		this.mMatch_ID = mMatch_ID;
	}
	
	public Application getApplication() {
		return application;
	}

	public void setApplication(Application app) {
		this.application = app;
	}
	
	public boolean isIs_Hall_Return() {
		return is_Hall_Return;
	}
	public void setIs_Hall_Return(boolean is_Hall_Return) {
		this.is_Hall_Return = is_Hall_Return;
	}

	/**
	 * Holds the Context that YHActivity.onCreate registered most recently, which is the newest
	 * activity created.
	 */
	public Context getActivity() {
		return context;
	}

	public void setActivity(Context context) {
		this.context = context;
	}
	
	/**
	 * Reports what YHDeviceManager returns at the moment of the call. The stored screenWidth field
	 * plays no part.
	 */
	public int getScreenWidth()
	{
		return YHDeviceManager.getInstance().getScreenWidth();
	}
	
	public int getScreenHight()
	{
		return YHDeviceManager.getInstance().getScreenHeight();
	}	
	
	private YHGamingInfo()
	{
		YHLog.i("devtrace", "private YHGamingInfo()");
	}
	public static YHGamingInfo getYHGamingInfo() {
		if(yHGamingInfo == null){
			yHGamingInfo = new YHGamingInfo();
		}
		return yHGamingInfo; 
	}
	/**
	 * Passing null makes the next getYHGamingInfo call build a fresh, empty instance.
	 */
	public static void setGamingInfo(YHGamingInfo gamingInfo)
	{
		yHGamingInfo = gamingInfo;
	}

	public boolean isGaming() {
		return isGaming;
	}
	public void setGaming(boolean isGaming) {
		this.isGaming = isGaming;
	}

}
