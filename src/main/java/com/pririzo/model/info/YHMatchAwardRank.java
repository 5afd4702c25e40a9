package com.pririzo.model.info;

/**
 * Award tier with a byte-array name, two level bounds, a YHTimeDate begin and end, notice timing
 * in seconds, and an AwardNode array with a separate count.
 */
public class YHMatchAwardRank {
	public byte m_strName[];
	public int m_nLevelLow;
	public int m_nLevelHigh;
	public int m_nAwardSpec;
	public int m_nRankPointMin;
	public YHTimeDate m_tmBegin;
	public YHTimeDate m_tmEnd;
	public int m_nRankPointLeft;
	public int m_nNotifyBefore;// 比赛开始前XXXX秒发出通知，单位为秒
	public int m_nNotifySpec;// 通知间隔时间，单位为秒
	public int m_nCount;
	public AwardNode m_AwardNodes[];
	public boolean m_bTimeStop;

}
