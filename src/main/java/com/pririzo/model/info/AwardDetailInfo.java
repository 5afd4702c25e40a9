/*
 * Plain holder for one award entry. m_nType is meant to hold one of the e_THING_TYPE codes, which
 * run from 1 to 8. m_nID and m_nCount name the thing and how many of it are awarded.
 */
package com.pririzo.model.info;

public class AwardDetailInfo {
	public static final int e_THING_TYPE_Gold = 1;// 金币
	public static final int e_THING_TYPE_YHGold = 2;// 银币
	public static final int e_THING_TYPE_Prop = 3;// 道具
	public static final int e_THING_TYPE_GrowPoint = 4;// 积分
	public static final int e_THING_TYPE_GameExp = 5;// 经验
	public static final int e_THING_TYPE_GamePoint = 6;// 竞技点
	public static final int e_THING_TYPE_BuyPoint = 7;// 购物点
	public static final int e_THING_TYPE_Wealth = 8;// 财富

	public int m_nType;
	public int m_nID;
	public int m_nCount;
	public int m_nAvailableDay;// 使用期限，单位为天：0表示永久性使用
}
