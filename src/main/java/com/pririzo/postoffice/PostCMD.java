/*
 * Declares static native methods that Java calls to push commands and queries into the native
 * layer. None of them has a Java body, and the item methods take the item type, id, count and a
 * checked flag as plain ints.
 */
package com.pririzo.postoffice;

import com.pririzo.model.info.YHTimeDate;

public class PostCMD {

	/* 发送post CMD协议 */
	public static native int PostActivityCMD(int toActivityID, int CMD, int param);
	public static native YHTimeDate GetSystemTime();
	public static native void PostNetHandleCMD(int nEnrollResult,int account);

	public static native void ModifyPersonInfo(byte []pname,String strSex);

	/* 道具 类型 id 数量 */
	public static native void GamePersonalCenter_UseSomething(int nPropItemType, int nPropItemId, int nItemCount, int bChecked);
	public static native void GamePersonalCenter_DiscardSomething(int nPropItemType, int nPropItemId, int nItemCount, int bChecked);

	public static native String GetCurStepTaskStr();

	public static native String ThreeDiggers_GetStringOf_CMD(int subMsgId);
	public static native void ThreeDiggers_Relive(int seatNum,int hasProp);
}
