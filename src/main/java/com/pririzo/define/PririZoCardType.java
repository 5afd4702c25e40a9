package com.pririzo.define;

/**
 * 文件名称 :PririZoCardType
 * 
 * 功能描述 : 牌型定义
 */

public  class PririZoCardType
{
	/** 定义无效牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Invalid = 0;

	/** 定义2牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_2 = 1;
	/** 定义3牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_3 = 2;
	/** 定义4牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_4 = 3;
	/** 定义5牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_5 = 4;
	/** 定义6牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_6 = 5;
	/** 定义7牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_7 = 6;
	/** 定义8牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_8 = 7;
	/** 定义9牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_9 = 8;
	/** 定义10牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_10 = 9;
	/** 定义J牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_J = 10;
	/** 定义Q牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_Q = 11;
	/** 定义K牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_K = 12;
	/** 定义A牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_A = 13;
	/** 定义22牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_22 = 14;
	/** 定义33牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_33 = 15;
	/** 定义44牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_44 = 16;
	/** 定义55牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_55 = 17;
	/** 定义66牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_66 = 18;
	/** 定义77牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_77 = 19;
	/** 定义88牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_88 = 20;
	/** 定义99牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_99 = 21;
	/** 定义1010牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_1010 = 22;
	/** 定义JJ牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_JJ = 23;
	/** 定义QQ牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_QQ = 24;
	/** 定义KK牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_KK = 25;
	/** 定义AA牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_AA = 26;
	/** 定义222牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_222 = 27;
	/** 定义333牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_333 = 28;
	/** 定义444牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_444 = 29;
	/** 定义555牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_555 = 30;
	/** 定义666牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_666 = 31;
	/** 定义777牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_777 = 32;
	/** 定义888牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_888 = 33;
	/** 定义999牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_999 = 34;
	/** 定义101010牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_101010 = 35;
	/** 定义JJJ牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_JJJ = 36;
	/** 定义QQQ牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_QQQ = 37;
	/** 定义KKK牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_KKK = 38;
	/** 定义AAA牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_AAA = 39;
	/** 定义2222牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_2222 = 40;
	/** 定义3333牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_3333 = 41;
	/** 定义4444牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_4444 = 42;
	/** 定义5555牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_5555 = 43;
	/** 定义6666牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_6666 = 44;
	/** 定义7777牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_7777 = 45;
	/** 定义8888牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_8888 = 46;
	/** 定义9999牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_9999 = 47;
	/** 定义10101010牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_10101010 = 48;
	/** 定义JJJJ牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_JJJJ = 49;
	/** 定义QQQQ牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_QQQQ = 50;
	/** 定义KKKK牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_KKKK = 51;
	/** 定义AAAA牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_AAAA = 52;
	/** 定义大鬼牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_BIG_KING = 53;
	/** 定义小鬼牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_SMALL_KING = 54;
	/** 定义对子牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_DUI_ZI = 55;
	/** 定义三张牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_SAN_ZHANG = 56;
	/** 定义三带一牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_SAN_DAI_YI = 57;
	/** 定义三带一对牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_SAN_DAI_YI_DUI = 58;
	/** 定义顺子牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_SHUN_ZI = 59;
	/** 定义连对牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_LIAN_DUI = 60;
	/** 定义飞机牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_FEI_JI = 61;
	/** 定义飞机带翅膀牌型 对子和单牌随意组合*/
	public static final int Three_Diggers_Concrete_Card_Type_Number_FEI_JI_DAI_CHI_BANG = 62;
	/** 定义四带二牌型 两个单牌 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_SI_DAI_ER = 63;
	/** 定义拐3牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_GUAI_3 = 64;
	/** 定义拐双3牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_GUAI_SHUANG_3 = 65;
	/** 定义拐3个3牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_GUAI_3_GE_3 = 66;
	/** 定义拐4个3牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_GUAI_4_GE_3 = 67;
	/** 定义钩蛋版牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_GOU_DAN_BAN = 68;
	/** 定义炸弹牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Number_ZHA_DAN = 69;
	/** 定义大尼牌型 */
	public static final int Three_Diggers_Concrete_Card_Type_Da_Ni = 70;
}
