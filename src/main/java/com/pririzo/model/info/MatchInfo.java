/*
 * Public data record for one match: ids, zone and game, ordering, type and level codes, player
 * limits, status and enrollment state. Names and notes are kept as raw byte arrays, and costs and
 * steps are held in collections.
 */
package com.pririzo.model.info;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchInfo {

	public long m_InnerId;
	public int m_matchId;
	public int m_nGameZoneId;
	public int m_nGameID;
	public int m_nMatchOrder;// 比赛顺序，从0开始，数值越大排在越后
	public int m_nType;// 比赛类型：desk、order、bout三种基本类型
	public int m_nLevel;// 比赛级别：1和2表示初级比赛,3和4表示中级比赛,5、6、7表示高级比赛
	public int m_nPeopleMin;
	public int m_nPeopleMax;
	public int m_nRegisterPeople;// 报名人数
	public int m_nStepCount;
	public byte m_bMatchStatus;// 比赛的状态，闭幕，开幕，预开幕
	public int m_depositCount;
	public boolean m_bStart;
	public int m_nAction;
	public boolean m_bEnrolled;// 是否已报名
	public YHMatchEnrollCondition m_EnrollConditionMgr;// 报名条件
	public YHTimeDate m_tmCreate;// 比赛创建的时间
	public byte m_strName[];// 比赛名称
	public byte m_strLevelName[];// 等级名称
	/**
	 * Starts as an empty array, unlike the other byte arrays here, which stay null until assigned.
	 */
	public byte m_strNote[] = {};// 比赛说明
	public byte m_strEnrollOutNotify[];// 取消报名提醒
	public byte m_strEnrollOutGameNotify[];// 游戏中退赛提示
	public ArrayList<YHMatchEnrollCostOneEnrollCostItem> m_matchEnrollCost = new ArrayList<YHMatchEnrollCostOneEnrollCostItem>();
	public ArrayList<YHMatchStepInfo> m_StepInfo = new ArrayList<YHMatchStepInfo>();

	/**
	 * A separate map of cost-item lists keyed by String, kept apart from m_matchEnrollCost. Both
	 * start empty.
	 */
	public HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> m_allEnrollCost = new HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>>();


}
