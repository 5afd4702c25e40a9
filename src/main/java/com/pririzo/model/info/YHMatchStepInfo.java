package com.pririzo.model.info;

import java.util.ArrayList;

/**
 * One stage of a match: its ids and index, a list of YHMatchAwardRank entries, and many int
 * settings for rounds, timing, tax, points and moving on to the next step.
 */
public class YHMatchStepInfo {
	public int m_nMatchID;
	public int m_nGameID;
	public int m_nIndex;
	/**
	 * The list starts empty rather than null, so it can be appended to directly. m_nCountAwardMgr
	 * is a separate int and is not derived from the list's size.
	 */
	public ArrayList<YHMatchAwardRank> m_MatchAwardRank=new ArrayList<YHMatchAwardRank>();
	public int m_nTrunsMax;// 轮次号
	public int m_nStepTime;// 用户超时时间
	public int m_nDeskTruns;// 席次号
	public int m_nSchedulerType;// 安排用户时间
	public int m_nPlatform;
	public int m_nOutType;
	public int m_nOutPoint;
	public int m_nGameTax;
	public int m_nGameTaxType;
	public int m_nLowestGamePoint;
	public int m_nTrunsTimesCount;// 经过多少轮结束
	public int m_nCountAwardMgr;// 排名奖励个数
	public int m_nTaskMgrCount;// 完成任务个数
	public int m_nPlayerPointInit;
	public int m_nPointGameBase;
	public int m_eType;
	public int m_nStepPlayerCountInit;// 本赛段应淘汰人数
	public int m_bNextstepPointType;
	public int m_nNextstepPointAdd;
	public int m_nNextstepPlayerCount;
	public int m_nNextstepPointCoefficient;// 积分系数
}
