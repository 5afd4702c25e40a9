/*
 * Public data record for one player in a match: status and power values, points, win, loss, draw
 * and disconnect counts, ranking, desk and seat, and a byte-array name.
 */
package com.pririzo.model.info;

public class PlayerInfo {
	public long m_nOutPlayerID;
	public boolean m_bOnline;
	public long m_nStatus;
	public int m_nPoint;
	public long m_nMasterPower;
	public long m_nPlayerPower;
	public int m_nRankPoint;// 荣誉点
	public int m_nGameExperience;// 游戏经验
	public int m_nGameSportsPoint;// 竞技点
	public long m_nGrowPoint;// 实际成长点

	public int m_nWinCount;// 赢的局数
	public int m_nLostCount;// 输的局数
	public int m_nMidCount;// 平的总局数
	public int m_nCutCount;// 断线数

	public int m_nRanking;// 排名
	public boolean m_bOut;
	public char m_byteMember;
	public char m_byteLogoID;// 头像Id
	public int m_nDeskStation;
	public int m_nDeskID;
	public boolean m_bBoy;
	/**
	 * Empty bytes in the default charset, so the name is never null on a fresh instance.
	 */
	public byte m_strName[] = "".getBytes();

}
