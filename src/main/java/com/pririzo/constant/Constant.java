/*
 * Collects shared constants: intent action strings for the app's activities, drawing-layer
 * numbers, two speed values and a preferences key. Only the layer, speed and key fields are final.
 */
package com.pririzo.constant;

public class Constant 
{
	/**
	 * Each action string is the prefix com.pririzo.duobaoqinbing followed by the field's own name.
	 * These fields are not final, so any code can reassign them at runtime, and every later reader
	 * sees the new value.
	 */
	public static  String ACTION_YHFlashActivity = "com.pririzo.duobaoqinbing.ACTION_YHFlashActivity";
	public static  String ACTION_YHUpdateActivity = "com.pririzo.duobaoqinbing.ACTION_YHUpdateActivity";   //更新Activity
	public static  String ACTION_YHLoginActivity = "com.pririzo.duobaoqinbing.ACTION_YHLoginActivity";    // 注册登录界面
	public static  String ACTION_YHRegisterActivity = "com.pririzo.duobaoqinbing.ACTION_YHRegisterActivity";
	public static  String ACTION_YHCardValidataActivity = "com.pririzo.duobaoqinbing.ACTION_YHCardValidataActivity";
	public static  String ACTION_YHPhoneValidataActivity = "com.pririzo.duobaoqinbing.ACTION_YHPhoneValidataActivity";
	public static  String ACTION_YHPersonCenterActivity = "com.pririzo.duobaoqinbing.ACTION_YHPersonCenterActivity"; // 用户信息界面
	public static  String ACTION_YHWealthActivity = "com.pririzo.duobaoqinbing.ACTION_YHWealthActivity";
	public static  String ACTION_PririZoTipsActivity = "com.pririzo.duobaoqinbing.ACTION_PririZoTipsActivity";
	public static  String ACTION_YHReviseDataActivity = "com.pririzo.duobaoqinbing.ACTION_YHReviseDataActivity";
	public static  String ACTION_YHJewelBoxActivity = "com.pririzo.duobaoqinbing.ACTION_YHJewelBoxActivity";
	public static  String ACTION_YHSettingActivity = "com.pririzo.duobaoqinbing.ACTION_YHSettingActivity";
	public static  String ACTION_YHPlayRoomActivirty = "com.pririzo.duobaoqinbing.ACTION_YHPlayRoomActivirty";
	public static  String ACTION_PririZoWaitActivity = "com.pririzo.duobaoqinbing.ACTION_PririZoWaitActivity";
	public static  String ACTION_PririZoLoadActivity = "com.pririzo.duobaoqinbing.ACTION_PririZoLoadActivity";
	public static  String ACTION_PririZoActivity = "com.pririzo.duobaoqinbing.ACTION_PririZoActivity";
	public static  String ACTION_YHRechargeActivity = "com.pririzo.duobaoqinbing.ACTION_YHRechargeActivity";

    /**
     * The values are not declared in ascending order. NUMBER_LAYER (45) is greater than
     * COMPONET_LAYER (40), and TOP_TOOL_LAYER (55) is less than BUTTON_LAYER (56). WORD_LAYER (57)
     * falls between BUTTON_LAYER and SAYWORD_LAYER (58), and EXPRESSION_LAYER (59) is less than
     * TOUCH_DIALOG_LAYER (60). When adding a layer, compare the numbers rather than the line
     * order.
     */
    public static final int BACKGROUND_LAYER        = 0;  //背景层
    public static final int OTHERONTHOUCH_LAYER     = 10; //可交互组件层
    public static final int CARD_LAYER	 			= 20; //桌面扑克层
    public static final int CARD_HAND_LAYER	 		= 21; //手上的牌(飞入飞出用)
    public static final int TIMER_LAYER             = 24; //大计时器和加注数值
    public static final int PLAY_CARD	 			= 25; //桌面玩家出的牌
    public static final int PROMPTVIEW_LAYER        = 30; //不可交互的组件层
    public static final int NUMBER_LAYER			= 45; //数字组件层
    public static final int COMPONET_LAYER 			= 40; //组件通用层:如头像
    public static final int BUTTON_LAYER			= 56; //按钮层
    public static final int TOP_TOOL_LAYER			= 55; //顶部道具层
    public static final int SAYWORD_LAYER			= 58; //桌面上玩家说的话
    public static final int WORD_LAYER				= 57; 	
    public static final int TOUCH_DIALOG_LAYER 		= 60; //可交互对话框层
    public static final int EXPRESSION_LAYER		= 59; //特效层
    /**
     * EXPRESSION_LAYER2 (62) falls between TOUCH_DIALOG_LAYER (60) and DIALOG_LAYER (70), whereas
     * EXPRESSION_LAYER (59) is below both.
     */
    public static final int EXPRESSION_LAYER2		= 62; //特效层
    public static final int DIALOG_LAYER			= 70; //对话框层
    public static final int LOADINGGAME_LAYER 		= 80; //游戏加载层
    
    
    
	public static final int CARD_SPEED = 200;
	public static final int ON_DRAW_SPEED = 40;
	public static final String SETTINGS_PRE_STR = "YH_settings_preference";// 保存游戏预设的key

}
