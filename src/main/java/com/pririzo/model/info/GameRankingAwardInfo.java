/*
 * Ranking award record holding an AwardDetailInfo array next to separate count and length fields.
 */
package com.pririzo.model.info;

public class GameRankingAwardInfo {
	public long m_nID;
	public long m_nRanking;
	public int m_nCount;
	public short m_nLen;
	public AwardDetailInfo m_AwardDetail[];
}
