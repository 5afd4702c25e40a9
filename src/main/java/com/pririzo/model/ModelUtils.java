/*
 * Declares static native entry points through which each model hands itself to native code: an
 * update and usually a save per model type. A library defining them must be loaded before the
 * first call, or Java throws UnsatisfiedLinkError.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;

public class ModelUtils {
	public static native void JNI_SaveLoginModel(LoginModel aModel);
	
	public static native void JNI_UpdateLoginModel(LoginModel aModel);
	
	/**
	 * GameModel's own methods do not call either of these.
	 */
	public static native void JNI_UpdateGameModel(GameModel aModel);
	
	public static native void JNI_SaveGameModel(GameModel aModel);
	
	public static native void JNI_SaveMatchModel(MatchsModel aModel);
	
	public static native void JNI_UpdateMatchModel(MatchsModel aModel);
	
	public static native void JNI_UpdateMatchList(MatchsModel aModel,int  zoneId);
	
	/**
	 * SettingModel and CommercialModel declare no fields, so these calls pass objects with no
	 * state of their own.
	 */
	public static native void JNI_UpdateSettingModel(SettingModel aModel);
	
	public static native void JNI_SaveSettingModel(SettingModel aModel);
	
	/**
	 * mailId receives the mail id from ThreeDiggerModel.update(int).
	 */
	public static native void JNI_UpdateThreeDiggerModel(ThreeDiggerModel aModel,int mailId);
	
	/**
	 * mailId receives the mail id from LandlordModel.update(int).
	 */
	public static native void JNI_UpdateLandlordModel(LandlordModel aModel, int mailId);
	
	public static native void JNI_SaveThreeDiggerModel(ThreeDiggerModel aModel);
	
	/**
	 * Typed as the Model interface, so any model instance can be passed.
	 */
	public static native void JNI_SaveWaitModel(Model aModel);
	
	public static native void JNI_UpdateWaitModel(Model aModel);
	
	//个人信息模块
	public static native void JNI_UpdaPersonalModel(PersonalModel model);
	
	public static native void JNI_SavePersonalModel(PersonalModel aModel);
	
	public static native void JNI_UpdateCommercialModel(CommercialModel aModel);
	
	public static native void JNI_SaveCommercialModel(CommercialModel aModel);
	
	//游戏大厅
	public static native void JNI_UpdateGameHallModel(GameHallModel aModel);
	
	public static native void JNI_SaveGameHallModel(GameHallModel aModel);
	
}
