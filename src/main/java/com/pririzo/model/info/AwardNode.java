/*
 * Award entry with the same four fields as AwardDetailInfo, plus a YHTimeDate limit.
 */
package com.pririzo.model.info;

public class AwardNode {
	public int m_nType;
	public int m_nID;
	public int m_nCount;
	public int m_nAvailableDay;// 使用期限，单位为天：0表示永久性使用
	public YHTimeDate m_tmLimit;
}
