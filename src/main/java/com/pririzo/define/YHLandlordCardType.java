/*
 * Holds integer codes for landlord plays as int constants, with no behavior or state. Groups of
 * one to four equal cards fill four blocks of thirteen codes from 1 to 52, the two kings take 53
 * and 54, and combination plays take 55 to 66.
 */
package com.pririzo.define;

/**
 * Integer codes for landlord plays, dense from 0 to 66, with 0 meaning no valid type. Codes 1 to
 * 63 double as sound file stems in PririZoSoundDefine, so renumbering any of them changes which
 * clip a play maps to.
 */
public class YHLandlordCardType {
    // 无效牌类型
    public final static int Landlord_Concrete_Card_Type_Invalid = 0;
    // 单张
    public final static int Landlord_Concrete_Card_Type_Number_2 = 1;
    /**
     * Each block lists ranks in the order 2, 3, ..., 10, J, Q, K, A, so a group's code is 1 + 13 ×
     * (count − 1) + rank position, where 2 has position 0 and A has position 12; for example,
     * three Ks give 1 + 26 + 11 = 38.
     */
    public final static int Landlord_Concrete_Card_Type_Number_3 = 2;
    public final static int Landlord_Concrete_Card_Type_Number_4 = 3;
    public final static int Landlord_Concrete_Card_Type_Number_5 = 4;
    public final static int Landlord_Concrete_Card_Type_Number_6 = 5;
    public final static int Landlord_Concrete_Card_Type_Number_7 = 6;
    public final static int Landlord_Concrete_Card_Type_Number_8 = 7;
    public final static int Landlord_Concrete_Card_Type_Number_9 = 8;
    public final static int Landlord_Concrete_Card_Type_Number_10 = 9;
    public final static int Landlord_Concrete_Card_Type_Number_J = 10;
    public final static int Landlord_Concrete_Card_Type_Number_Q = 11;
    public final static int Landlord_Concrete_Card_Type_Number_K = 12;
    public final static int Landlord_Concrete_Card_Type_Number_A = 13;
    // 对子
    public final static int Landlord_Concrete_Card_Type_Number_22 = 14;
    /**
     * Pairs get one code each, even QQ and AA, whose sounds come in two variants, so code 24
     * stands for both 24.ogg and 24.1.ogg.
     */
    public final static int Landlord_Concrete_Card_Type_Number_33 = 15;
    public final static int Landlord_Concrete_Card_Type_Number_44 = 16;
    public final static int Landlord_Concrete_Card_Type_Number_55 = 17;
    public final static int Landlord_Concrete_Card_Type_Number_66 = 18;
    public final static int Landlord_Concrete_Card_Type_Number_77 = 19;
    public final static int Landlord_Concrete_Card_Type_Number_88 = 20;
    public final static int Landlord_Concrete_Card_Type_Number_99 = 21;
    public final static int Landlord_Concrete_Card_Type_Number_1010 = 22;
    public final static int Landlord_Concrete_Card_Type_Number_JJ = 23;
    public final static int Landlord_Concrete_Card_Type_Number_QQ = 24;
    public final static int Landlord_Concrete_Card_Type_Number_KK = 25;
    public final static int Landlord_Concrete_Card_Type_Number_AA = 26;
    // 三张
    public final static int Landlord_Concrete_Card_Type_Number_222 = 27;
    /**
     * Triples start at 27, one block of thirteen past the pairs; for example, 101010 has rank
     * position 8, which gives 27 + 8 = 35.
     */
    public final static int Landlord_Concrete_Card_Type_Number_333 = 28;
    public final static int Landlord_Concrete_Card_Type_Number_444 = 29;
    public final static int Landlord_Concrete_Card_Type_Number_555 = 30;
    public final static int Landlord_Concrete_Card_Type_Number_666 = 31;
    public final static int Landlord_Concrete_Card_Type_Number_777 = 32;
    public final static int Landlord_Concrete_Card_Type_Number_888 = 33;
    public final static int Landlord_Concrete_Card_Type_Number_999 = 34;
    public final static int Landlord_Concrete_Card_Type_Number_101010 = 35;
    public final static int Landlord_Concrete_Card_Type_Number_JJJ = 36;
    public final static int Landlord_Concrete_Card_Type_Number_QQQ = 37;
    public final static int Landlord_Concrete_Card_Type_Number_KKK = 38;
    public final static int Landlord_Concrete_Card_Type_Number_AAA = 39;
    // 四张
    public final static int Landlord_Concrete_Card_Type_Number_2222 = 40;
    /**
     * Quads close the rank blocks, with AAAA at 52 as the highest code among groups of equal
     * cards.
     */
    public final static int Landlord_Concrete_Card_Type_Number_3333 = 41;
    public final static int Landlord_Concrete_Card_Type_Number_4444 = 42;
    public final static int Landlord_Concrete_Card_Type_Number_5555 = 43;
    public final static int Landlord_Concrete_Card_Type_Number_6666 = 44;
    public final static int Landlord_Concrete_Card_Type_Number_7777 = 45;
    public final static int Landlord_Concrete_Card_Type_Number_8888 = 46;
    public final static int Landlord_Concrete_Card_Type_Number_9999 = 47;
    public final static int Landlord_Concrete_Card_Type_Number_10101010 = 48;
    public final static int Landlord_Concrete_Card_Type_Number_JJJJ = 49;
    public final static int Landlord_Concrete_Card_Type_Number_QQQQ = 50;
    public final static int Landlord_Concrete_Card_Type_Number_KKKK = 51;
    public final static int Landlord_Concrete_Card_Type_Number_AAAA = 52;
    // 王牌
    public final static int Landlord_Concrete_Card_Type_Number_BIG_KING = 53;
    /**
     * BIG_KING comes before SMALL_KING, so the lower of the two codes is the big king, and the
     * sound stems 53 and 54 follow the same order.
     */
    public final static int Landlord_Concrete_Card_Type_Number_SMALL_KING = 54;
    // 其它
    public final static int Landlord_Concrete_Card_Type_Number_DUI_ZI = 55;                        ///对子
    /**
     * Codes 55 to 63 name combination plays and still share stems with their sounds; for example,
     * SHUN_ZI is 59 and 59.ogg. DUI_ZI and SAN_ZHANG here are separate from the per-rank pair and
     * triple codes above.
     */
    public final static int Landlord_Concrete_Card_Type_Number_SAN_ZHANG = 56;                     ///三张
    public final static int Landlord_Concrete_Card_Type_Number_SAN_DAI_YI = 57;                    ///三带一
    public final static int Landlord_Concrete_Card_Type_Number_SAN_DAI_YI_DUI = 58;                ///三代一对
    public final static int Landlord_Concrete_Card_Type_Number_SHUN_ZI = 59;                        ///顺子
    public final static int Landlord_Concrete_Card_Type_Number_LIAN_DUI = 60;                       ///连对
    public final static int Landlord_Concrete_Card_Type_Number_FEI_JI = 61;                        ///飞机
    public final static int Landlord_Concrete_Card_Type_Number_FEI_JI_DAI_CHI_BANG = 62;        ///飞机带翅膀
    public final static int Landlord_Concrete_Card_Type_Number_SI_DAI_ER = 63;                     ///四带二
    /**
     * Codes 64 to 66 do not share a stem with their sound: the ZHA_DAN clip is 69.ogg and the
     * HUO_JIAN_LAI_LA clip is 71.ogg.
     */
    public final static int Landlord_Concrete_Card_Type_Number_ZHA_DAN = 64;                       ///炸弹
    public final static int Landlord_Concrete_Card_Type_Number_HUO_JIAN = 65;                      ///火箭
    /**
     * Da_Ni is the highest code, so a table indexed by play code needs 67 slots, 0 through 66.
     */
    public final static int Landlord_Concrete_Card_Type_Da_Ni = 66;                                 ///打你
}
