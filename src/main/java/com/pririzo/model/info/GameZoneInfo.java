/*
 * Game zone record whose name is raw bytes, with a match count, a sort order and two selection
 * flags.
 */
package com.pririzo.model.info;

public class GameZoneInfo {
	public int m_nGameZoneId;
	public byte m_szGameZoneName[];
	public int m_nMatchCount;
	public int m_nGameZoneOrder;
	public boolean m_bRecommend;// 是否为推荐游戏区域
	public boolean m_bSelect;// 是否就选中的游戏区域
}
