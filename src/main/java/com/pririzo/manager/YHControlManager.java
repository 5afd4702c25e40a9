/*
 * Turns UI requests into numbered commands and passes them to PostCMD or PostOffice, returning the
 * int, String or YHTimeDate that comes back. Most commands are an activity id, a method id that
 * only has meaning under that activity, and one int argument; commands with no argument put -1
 * there, or 0 for some Hall queries. Boolean queries treat any nonzero reply as true. One instance
 * is created lazily through getInstance. The static block at the end loads yhgamelib when the
 * class is initialized, which happens no later than the first getInstance call.
 */
package com.pririzo.manager;

import android.util.Log;

import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostCMD;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.util.YHLog;

/**
 * 用于手机界面事件的分发
 * 
 * 将不同的事情分发给不同的Activity或者后端
 * 
 */
public class YHControlManager {

	/**
	 * Activity ids go first in every PostActivityCMD call and pick which group of method ids below
	 * applies.
	 */
	public static final int YHLogin_ACT = 0;
	public static final int YHHall_ACT = 1;
	public static final int YHMatch_ACT = 2;
	public static final int PririZo_ACT = 3;
	public static final int YHoneGame_ACT = 4;

	// --------------------------------------------------
	public static final int NetHandle_Start = 0;
	/**
	 * Ids for PostNetHandleCMD; each start call sends NetHandle_Start (0) with them. They share
	 * numbers with the activity ids (3 is both PririZo_ACT and GameNetHandle_ACT), so they only
	 * mean something in that call.
	 */
	public static final int LoginNetHandle_ACT = 1;
	public static final int EnrollNetHandle_ACT = 2;
	public static final int GameNetHandle_ACT = 3;
	public static final int HallNetHandle_ACT = 4;

	public static YHControlManager mInstance;

	/**
	 * GAMEInit, GAMESetIp and GAME_Goto call PostOffice directly and skip the activity and method
	 * id scheme, so they need no id constants.
	 */
	public void GAMEInit(boolean mIsLog, int mLogLevel) {
		PostOffice.JNI_INIT_GAME(mIsLog, mLogLevel);
	}

	public void GAMESetIp(String ip, int port) {
		PostOffice.JNI_SET_IP_PORT(ip, port);
	}

	public void GAME_Goto(int mIndex) {
		PostOffice.JNI_GOTO(mIndex);
	}

	// ----------------------------YHLogin_ACT---------------------------------
	public static final int Login_UserTryToLogin_MOTHED = 10;
	/**
	 * Login ids 10 to 14, match ids 15 to 17 and Hall ids 18 to 24 form one run, so no two of
	 * these groups share a value.
	 */
	public static final int Login_VisitorTryToLogin_MOTHED = 11;
	public static final int Login_GetLoginFailedResultCode_MOTHED = 12;
	public static final int Login_GetQuickRegisterUserInfo_MOTHED = 13;
	public static final int Login_GetCurrentUserInfo_MOTHED = 14;

	// ----------------------------YHMatch_ACT---------------------------------
	public static final int Match_GetMatchListInfo_MOTHED = 15;
	public static final int Match_GetConcreteMatchInfo_MOTHED = 16;
	public static final int Match_IsUpdateForGameZone_MOTHED = 17;

	// ----------------------------YHMatch_ACT---------------------------------
	// ----------------------------YHHall_ACT----------------------------------
	/**
	 * 得到key取得报名的小房间的值，然后调用setup(..,..)开始请求服务器数据
	 */
	public static final int GameEnroll_Setup_MOTHED = 18;

	/**
	 * 得到登录失败结果码
	 */
	public static final int GameEnroll_GetLoginFailedResultCode_MOTHED = 19;
	/**
	 * 请求报名
	 */
	public static final int GameEnroll_Enroll_MOTHED = 20;
	public static final int GameEnroll_GetEnrollFailedResultCode_MOTHED = 21;
	public static final int GameEnroll_GetLastEnrollInnerID_MOTHED = 22;
	public static final int GameEnroll_GetLastEnrollCostIndex_MOTHED = 23;
	public static final int GameEnroll_EnrollOut_MOTHED = 24;

	/**
	 * The Game_ ids start again at 1, so the value alone does not identify them; only the activity
	 * or call they are sent with does.
	 */
	public static final int Game_Start_MOTHED = 1;
	public static final int Game_Quit_MOTHED = 2;
	public static final int Game_OnPause_MOTHED = 3;
	public static final int Game_OnResume_MOTHED = 4;

	// ----------------------------YHHall_ACT----------------------------------

	// ----------------------------YHonegame_ACT----------------------------------
	public static final int GetStringOf_V0201_C_Notify_Msg_IND_EX = 1;
	/**
	 * The GetStringOf selectors, 1 to 10, go through ThreeDiggers_GetStringOf_CMD and not
	 * PostActivityCMD, so reusing small numbers from other groups causes no clash.
	 */
	public static final int GetStringOf_V0201_C_MATCH_STEP_Start_IND = 2;
	public static final int GetStringOf_V0201_C_MATCH_STEP_Stop_IND = 3;
	public static final int GetStringOf_V0201_C_MATCH_Start_IND = 4;
	public static final int GetStringOf_V0201_C_MATCH_Stop_IND = 5;
	public static final int GetStringOf_V0201_C_Game_Ranking_Award_IND = 6;
	public static final int GetStringOf_V0201_C_PlayerOut_IND = 7;
	public static final int GetStringOf_V0201_C_GAME_End_IND = 8;
	public static final int GetStringOf_V0201_C_Player_Point_Supply_CNF = 9;
	public static final int GetStringOf_V0201_C_Player_Sleep_CNF = 10;

	// ----------------------------YHonegame_ACT----------------------------------

	// ----------------------------YHLogin_ACT---------------------------------
	private YHControlManager() {
		// Only getInstance calls this private constructor, and the log line appears each time it
		// runs.
		YHLog.i("ctrlmgr", "private ControlManager()");
	}

	/**
	 * The first call creates the instance and stores it in mInstance, and later calls return that
	 * same object. Calling this static method also initializes the class, which runs the
	 * loadLibrary block before the instance exists.
	 */
	public static YHControlManager getInstance() {

		if (mInstance == null) {
			mInstance = new YHControlManager();
		}
		return mInstance;
	}

	// ----------------------------PririZo_ACT---------------------------------
	public void Quit() {
	}

	/**
	 * Pause and resume go straight to PostOffice and do not use Game_OnPause_MOTHED or
	 * Game_OnResume_MOTHED through PostActivityCMD.
	 */
	private void GamePause() {
		PostOffice.JNI_OnPause();
	}

	private void GameResume() {
		PostOffice.JNI_OnResume();
	}

	// ----------------------------NETHANDLEACT---Initcall---------------------
	public void LoginNetHandle_Start() {
		PostCMD.PostNetHandleCMD(LoginNetHandle_ACT, NetHandle_Start);
	}

	public void EnrollNetHandle_Start() {
		PostCMD.PostNetHandleCMD(EnrollNetHandle_ACT, NetHandle_Start);
	}

	private void HallNetHandle_Start() {
		PostCMD.PostNetHandleCMD(HallNetHandle_ACT, NetHandle_Start);
	}

	public void GameNetHandle_Start() {
		PostCMD.PostNetHandleCMD(GameNetHandle_ACT, NetHandle_Start);
	}

	// ----------------------------NETHANDLEACT----------------------------

	// YHLogin_ACT---------------------------------
	public void GameLogin_UserTryToLogin() {

		// Login commands have no argument, so -1 fills the argument slot, and this method drops
		// the int reply.
		PostCMD.PostActivityCMD(YHLogin_ACT,
				Login_UserTryToLogin_MOTHED, -1);
	}

	public void GameLogin_VisitorTryToLogin() {
		PostCMD.PostActivityCMD(YHLogin_ACT,
				Login_VisitorTryToLogin_MOTHED, -1);
	}

	/**
	 * Returns the raw reply; the meaning of each code is set on the receiving side.
	 */
	public int GameLogin_GetLoginFailedResultCode() {
		return PostCMD.PostActivityCMD(YHLogin_ACT,
				Login_GetLoginFailedResultCode_MOTHED, -1);
	}

	public void GameLogin_GetQuickRegisterUserInfo() {
		PostCMD.PostActivityCMD(YHLogin_ACT,
				Login_GetQuickRegisterUserInfo_MOTHED, -1);

	}

	public void GameLogin_GetCurrentUserInfo() {
		PostCMD.PostActivityCMD(YHLogin_ACT,
				Login_GetCurrentUserInfo_MOTHED, -1);

	}

	// YHLogin_ACT---------------------------------

	public boolean GameMatch_GetMatchListInfo() {
		// The int reply becomes a boolean: 0 gives false and any other value, such as 1 or -1,
		// gives true.
		int reply = PostCMD.PostActivityCMD(YHMatch_ACT,
				Match_GetMatchListInfo_MOTHED, -1);
		return reply != 0;
	}

	public boolean GameMatch_GetConcreteMatchInfo(int mGameZoneId) {
		// The game-zone id is sent as the command argument, and the reply is mapped to a boolean
		// as above.
		int reply = PostCMD.PostActivityCMD(YHMatch_ACT,
				Match_GetConcreteMatchInfo_MOTHED, mGameZoneId);
		return reply != 0;
	}

	public boolean GameMatch_IsUpdateForGameZone(int mGameZoneID) {
		int reply = PostCMD.PostActivityCMD(YHMatch_ACT,
				Match_IsUpdateForGameZone_MOTHED, mGameZoneID);
		return reply != 0;
	}

	// YHMATCH_ACT---------------------------------
	/**
	 * 得到key取得报名的小房间的值，然后调用setup(..,..)开始请求服务器数据
	 */
	public void GameEnroll_Setup(int matchInnerid) {
		// The match inner id is sent unchanged as the argument.
		PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_Setup_MOTHED,
				matchInnerid);
	}

	public int GameEnroll_GetLoginFailedResultCode() {
		// These Hall queries send 0 in the argument slot, not the -1 that most other argument-free
		// commands use.
		return PostCMD.PostActivityCMD(YHHall_ACT,
				GameEnroll_GetLoginFailedResultCode_MOTHED, 0);
	}

	public void GameEnroll_Enroll(int nEnrollCostIndex) {
		// The cost index is sent unchanged, with no range check here.
		PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_Enroll_MOTHED,
				nEnrollCostIndex);
	}

	public int GameEnroll_GetEnrollFailedResultCode() {
		return PostCMD.PostActivityCMD(YHHall_ACT,
				GameEnroll_GetEnrollFailedResultCode_MOTHED, 0);
	}

	public int GameEnroll_GetLastEnrollInnerID() {
		return PostCMD.PostActivityCMD(YHHall_ACT,
				GameEnroll_GetLastEnrollInnerID_MOTHED, 0);
	}

	public int GameEnroll_GetLastEnrollCostIndex() {
		return PostCMD.PostActivityCMD(YHHall_ACT,
				GameEnroll_GetLastEnrollCostIndex_MOTHED, 0);
	}

	public void GameEnroll_EnrollOut(int innerid) {
		// Sends the given inner id with method 24 under YHHall_ACT. It is separate from
		// ThreeDiggers_EnrollOut, which sends 200 under YHoneGame_ACT with -1.
		PostCMD.PostActivityCMD(YHHall_ACT, GameEnroll_EnrollOut_MOTHED,
				innerid);
	}

	public void GamePersonalCenter_UseSomething(int index, int pos, int itemid,
			int itemcount) {
		// Four values do not fit the single int argument of PostActivityCMD, so using and
		// discarding items each have their own PostCMD call.
		PostCMD.GamePersonalCenter_UseSomething(index, pos, itemid, itemcount);
	}

	public void GamePersonalCenter_DiscardSomething(int index, int pos,
			int itemid, int itemcount) {
		PostCMD.GamePersonalCenter_DiscardSomething(index, pos, itemid,
				itemcount);
	}

	/**
	 * 获取系统时间
	 */
	public YHTimeDate GetSystemTime() {

		// Returns the YHTimeDate from PostCMD as it is, with no check or conversion here.
		return PostCMD.GetSystemTime();
	}

	/**
	 * 请求修改和请求昵称
	 */
	public void ModifyPersonInfo(byte[] name, String password) {
		// The name arrives as raw bytes and the password as a String, and both are forwarded with
		// no encoding done here.
		PostCMD.ModifyPersonInfo(name, password);
	}

	/**
	 * 创建一个比赛，并且是已经报名过了，直接进入了
	 * 
	 * @param matchid
	 */
	public void GameView_GoToLastInviteMatch(int matchid) {
		// GameBegin_OtherGame is declared below; a method body may use a static constant declared
		// later. PririZo_ACT method ids take the values 101 to 126.
		PostCMD.PostActivityCMD(PririZo_ACT,
				GameBegin_OtherGame, matchid);
	}

	public static final int GameBegin_OtherGame = 101;

	/**
	 * Returns the step-task text straight from PostCMD.
	 */
	public String GameView_GetCurStepTaskStr() {
		return PostCMD.GetCurStepTaskStr();
	}

	public static final int Game_UsedWords = 102;

	/**
	 * 3d发送常用语
	 */
	public void ThreeDiggers_CommonUsedWords(char wordsID) {
		// The char widens to an unsigned int from 0 to 65535, so a words id of 5 is sent as 5 and
		// can never equal the -1 used for no argument.
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_UsedWords, wordsID);
	}

	public static final int Game_UserdExpression = 103;

	/**
	 * 3d发送表情
	 */
	public void ThreeDiggers_PlayerExpression(char expressionID) {
		// The expression id widens from char to int the same way as the words id above.
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_UserdExpression, expressionID);
	}

	public static final int Game_CloseGame = 104;

	public void ThreeDiggers_CloseTheGame() {
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_CloseGame, -1);
	}

	/**
	 * 127 is outside the 101 to 126 range because it is sent under YHoneGame_ACT, not PririZo_ACT.
	 */
	public static final int Game_NotifyMessage = 127;

	public void ThreeDiggers_NotifyMessage() {
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				Game_NotifyMessage, -1);
	}

	private void ThreeDiggers_RequestScene() {
	}

	public static final int Game_DoCoveriedDig = 105;

	public void ThreeDiggers_DoCoveriedDig() {
		// The in-game actions (dig, pass, point bids, not dig, out card) each send one fixed
		// method id with -1 and drop the reply.
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_DoCoveriedDig, -1);
	}

	public static final int Game_DoNotCoveriedDig = 106;

	public void ThreeDiggers_DoNotCoveriedDig() {
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_DoNotCoveriedDig, -1);
	}

	public static final int Game_PassCard = 107;

	public void ThreeDiggers_Pass() {
		PostCMD.PostActivityCMD(PririZo_ACT, Game_PassCard, -1);
	}

	public static final int Game_OnePoint = 108;

	public void ThreeDiggers_OnePoint() {
		// The three point bids, ids 108 to 110, differ only in their method id.
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_OnePoint, -1);
	}

	public static final int Game_TwoPoint = 109;

	public void ThreeDiggers_TwoPoint() {
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_TwoPoint, -1);
	}

	public static final int Game_ThreePoint = 110;

	public void ThreeDiggers_ThreePoint() {
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_ThreePoint, -1);
	}

	public static final int Game_DoNotDig = 111;

	public void ThreeDiggers_DoNotDig() {
		PostCMD.PostActivityCMD(PririZo_ACT, Game_DoNotDig, -1);
	}

	public static final int Game_OutCard = 112;

	public void ThreeDiggers_OutCard() {
		PostCMD.PostActivityCMD(PririZo_ACT, Game_OutCard, -1);
	}

	private void ThreeDiggers_DoNotOut() {
	}

	/**
	 * Leave, come back and prompt use ids 124 to 126, after the button-state queries at 113 to
	 * 123.
	 */
	public static final int Game_Leave = 125;

	public void ThreeDiggers_Leave() {
		PostCMD.PostActivityCMD(PririZo_ACT, Game_Leave, -1);

	}

	public static final int Game_ComeBack = 126;

	public void ThreeDiggers_ComeBack() {
		PostCMD.PostActivityCMD(PririZo_ACT, Game_ComeBack, -1);

	}

	private void ThreeDiggers_ReSort() {
	}

	public static final int Game_Prompt = 124;

	public void ThreeDiggers_Prompt() {
		PostCMD.PostActivityCMD(PririZo_ACT, Game_Prompt, -1);
	}

	public static final int Game_IsCoveriedDigBtnDisable = 113;

	public boolean ThreeDiggers_IsCoveriedDigBtnDisable() {
		// Each button-state query returns true for any nonzero reply and false for 0.
		int reply = PostCMD
				.PostActivityCMD(PririZo_ACT, Game_IsCoveriedDigBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsNotCoveriedDigBtnDisable = 114;

	public boolean ThreeDiggers_IsNotCoveriedDigBtnDisable() {
		int reply = PostCMD.PostActivityCMD(PririZo_ACT,
				Game_IsNotCoveriedDigBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsOnePointBtnDisable = 115;

	public boolean ThreeDiggers_IsOnePointBtnDisable() {
		int reply = PostCMD.PostActivityCMD(PririZo_ACT,
				Game_IsOnePointBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsTwoPointBtnDisable = 116;

	public boolean ThreeDiggers_IsTwoPointBtnDisable() {
		int reply = PostCMD.PostActivityCMD(PririZo_ACT, Game_IsTwoPointBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsThreePointBtnDisable = 117;

	public boolean ThreeDiggers_IsThreePointBtnDisable() {
		int reply = PostCMD.PostActivityCMD(PririZo_ACT,
				Game_IsThreePointBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsNotDigBtnDisable = 118;

	public boolean ThreeDiggers_IsNotDigBtnDisable() {
		int reply = PostCMD
				.PostActivityCMD(PririZo_ACT, Game_IsNotDigBtnDisable, -1);
		return reply != 0;
	}

	private boolean ThreeDiggers_IsReSortBtnDisable() {
		return true;
	}

	public static final int Game_IsPromtBtnDisable = 119;

	public boolean ThreeDiggers_IsPromtBtnDisable() {
		int reply = PostCMD
				.PostActivityCMD(PririZo_ACT, Game_IsPromtBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsOutCardBtnDisable = 120;

	public boolean ThreeDiggers_IsOutCardBtnDisable() {
		// This sends the query once only for the log line and then sends it again. The return
		// value comes from the second reply, which can differ from the logged one if state changes
		// in between.
		YHLog.i("zhadan", "出牌按钮的状态" + PostCMD.PostActivityCMD(
				PririZo_ACT, Game_IsOutCardBtnDisable, -1));
		int reply = PostCMD.PostActivityCMD(PririZo_ACT,
				Game_IsOutCardBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_IsPassBtnDisable = 121;

	public boolean ThreeDiggers_IsPassBtnDisable() {
		int reply = PostCMD.PostActivityCMD(PririZo_ACT,
				Game_IsPassBtnDisable, -1);
		return reply != 0;
	}

	public static final int Game_LiftUpOneCardByIndex = 122;

	public void ThreeDiggers_LiftUpOneCardByIndex(char cardIndex) {
		// The card index widens from char to int and is sent as the argument, so it is never
		// negative.
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_LiftUpOneCardByIndex, cardIndex);
	}

	public static final int Game_GetDownOneCardByIndex = 123;

	public void ThreeDiggers_GetDownOneCardByIndex(char cardIndex) {
		PostCMD.PostActivityCMD(PririZo_ACT,
				Game_GetDownOneCardByIndex, cardIndex);
	}

	// 首页界面的调用
	/**
	 * 主动调用
	 */
	public void ThreeDiggers_GotoGame_setup(int innerid) {
		// Sends the caller's inner id with method 182. The overload without a parameter below
		// sends 181 with -1.
		Log.i("zhadan", "主动点击进入，调用setup方法");
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP_INNERID, innerid);
	}

	/**
	 * 邀请调用
	 */
	public void ThreeDiggers_GotoGame_setup() {
		// Sends method 181 with no argument, unlike the overload above that sends 182 with an
		// inner id.
		Log.i("zhadan", "收到邀请，调用了setup方法");
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP, -1);
	}

	/**
	 * 到setupreally了，这个是等界面是否请求
	 */
	public void ThreeDiggers_GotoGame_Setupreally() {
		// Sends method 183 with no argument.
		Log.i("zhadan", "调用了setupreally方法");
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUPREALLY, -1);
	}

	/**
	 * 请求玩家信息，比如钱
	 */
	public void ThreeDiggers_GetPlayerInfo() {
		Log.i("zhadan", "调用了GetPlayerInfo方法");
		// Sends method 184 with -1 and drops the reply.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GET_PLAYERINFO, -1);
	}

	/**
	 * 加入房间
	 */
	public void ThreeDiggers_JoinRoom() {
		Log.i("zhadan", "调用了JoinRoom方法");
		// Sends method 185 with -1 and drops the reply.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_JOIN_ROOM, -1);
	}

	/**
	 * 请求睡觉
	 */
	public void ThreeDiggers_JoinSleep() {
		// Without a count this sends 191 with -1; the overload below sends 192 and forwards num as
		// the argument.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_JOIN_SLEEP, -1);
	}

	/**
	 * 使用道具请求睡觉
	 */
	public void ThreeDiggers_JoinSleep(int num) {
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_JOIN_SleepUsePro, num);
	}
	
	/**
	 * 进入房间，和断线重连的时候，确保界面准备好了之后调用，
	 */
	public void ThreeDiggers_GobackContinue() {
		// Sends method 186 with -1 and drops the reply.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GOBACK_CONTINUE, -1);
	}

	/**
	 * 点击了领取，用哪个数值进行领取,用1 2 3分别对应领取 1 0.5 0.1就是了
	 * 
	 */

	public void ThreeDiggers_GetCoins(int num) {
		// num is forwarded unchanged, with no range check here, so a value outside 1 to 3 reaches
		// PostCMD as it is.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GETCOINS, num);
	}

	/**
	 * 点击了自动领取，用哪个数值进行范围判断,用1 2 3分别对应范围 1 0.5 0.1就是了
	 */
	public void ThreeDiggers_GetCoins_Auto(int num) {
		// num goes unchanged with method 188, the same way as in ThreeDiggers_GetCoins.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GETCOINS_Auto, num);
	}

	/**
	 * 点击了取消
	 */
	public void ThreeDiggers_CancelGetCoins() {
		// Sends method 189 with -1 and drops the reply.
		PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_CANCEL_GETCOINS, -1);
	}

	/**
	 * 点击复活的时候调用,参数依次代表的是复活卷的ID和数量
	 */
	public void ThreeDiggers_Relive(int propid, int propcount) {
		// Reliving carries two values, so it uses its own PostCMD call and not PostActivityCMD
		// with YH_GAME_ONEGAME_MAIL_ID_RELIVE.
		PostCMD.ThreeDiggers_Relive(propid, propcount);
	}

	/**
	 * 是否自动领取
	 */
	public boolean ThreeDiggers_IsAutoGetCoins() {
		// The auto-collect state becomes a boolean the same way: 0 is false, anything else is
		// true.
		int reply = PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_IS_GETCOINS, -1);
		return reply != 0;
	}

	/**
	 * 比赛中调用
	 */
	public boolean ThreeDiggers_IsSleep() {
		// The sleep state becomes a boolean: 0 gives false and any nonzero reply gives true.
		int reply = PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_IS_SLEEP, -1);
		return reply != 0;
	}

	/**
	 * 请求睡觉的时候失败使用
	 */
	public int ThreeDiggers_GetSleepFailCode() {
		// The failure codes and the sleep time below are returned as the raw int reply, with no
		// mapping here.
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GET_SLEEP_FAILCODE, -1);
	}

	/**
	 * 请求继续游戏时失败的错误编码
	 */
	public int ThreeDiggers_GetContinueFailCode() {
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GET_CONTINUE_FAILCODE, -1);
	}

	/**
	 * 请求领取记录时失败的错误编码
	 */
	public int ThreeDiggers_GetAutoGetCoinsFailCode() {
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GET_GETCOINS_FAILCODE, -1);
	}

	/**
	 * 返回的睡觉的时间，
	 */
	public int ThreeDiggers_GetSleepSecond() {
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GETSLEEPSECOND, -1);
		
	}
	/**
	 * Method ids for YHoneGame_ACT run from 181 to 199 here and 200 to 202 further down. They are
	 * listed out of numeric order, so check the whole set before choosing a new value.
	 */
	public static final int YH_GAME_ONEGAME_MAIL_ID_GET_PLAYERINFO = 184;
	public static final int YH_GAME_ONEGAME_MAIL_ID_JOIN_ROOM = 185;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP_INNERID = 182;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUP = 181;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GOBACK_CONTINUE = 186;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_GAME_SETUPREALLY = 183;
	public static final int YH_GAME_ONEGAME_MAIL_ID_JOIN_SLEEP = 191;
	public static final int YH_GAME_ONEGAME_MAIL_ID_JOIN_SleepUsePro = 192;
	public static final int YH_GAME_ONEGAME_MAIL_ID_IS_SLEEP = 193;
	public static final int YH_GAME_ONEGAME_MAIL_ID_IS_GETCOINS = 194;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GET_SLEEP_FAILCODE = 195;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GET_CONTINUE_FAILCODE = 196;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GET_GETCOINS_FAILCODE = 197;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETSLEEPSECOND = 198;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETGAMECOUNT = 199;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS = 187;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_Auto = 188;
	public static final int YH_GAME_ONEGAME_MAIL_ID_CANCEL_GETCOINS = 189;
	public static final int YH_GAME_ONEGAME_MAIL_ID_RELIVE = 190;

	/**
	 * Sends method 199, declared above, with -1 and returns the raw reply.
	 */
	public int ThreeDiggers_GetGameCount() {
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GETGAMECOUNT, -1);
	}

	public void ThreeDiggers_EnrollOut() {
		PostCMD.PostActivityCMD(YHoneGame_ACT, YH_GAME_ONEGAME_MAIL_ID_EnrollOut,
				-1);
	}

	/**
	 * 请求低于多少多少不可以玩
	 */
	public int ThreeDiggers_getLowGamePoints() {
		// Sends method 201 with -1 and returns the raw int reply.
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GetLowGamePoint, -1);
	}

	/**
	 * 请求当前可报名的比赛里面最低的积分
	 */
	public int ThreeDiggers_GetCurrentStepLowestGameOutPoint() {
		// Sends method 202 with -1 and returns the raw int reply.
		return PostCMD.PostActivityCMD(YHoneGame_ACT,
				YH_GAME_ONEGAME_MAIL_ID_GetCurrentStepLowestGameOutPoint, -1);
	}

	/**
	 * These three ids are declared after the methods that use them; a method body may refer to a
	 * static constant declared later in the class.
	 */
	public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut = 200;

	public static final int YH_GAME_ONEGAME_MAIL_ID_GetLowGamePoint = 201;
	public static final int YH_GAME_ONEGAME_MAIL_ID_GetCurrentStepLowestGameOutPoint = 202;

	// ------------YHonegame----------
	public String ThreeDiggers_GetStringOf_V0201_C_Notify_Msg_IND_EX() {
		// Each GetStringOf method passes its selector to ThreeDiggers_GetStringOf_CMD and returns
		// the resulting String unchanged.
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Notify_Msg_IND_EX);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Start_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_STEP_Start_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Stop_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_STEP_Stop_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_Start_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_Start_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_MATCH_Stop_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_MATCH_Stop_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_Game_Ranking_Award_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Game_Ranking_Award_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_PlayerOut_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_PlayerOut_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_GAME_End_IND() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_GAME_End_IND);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF() {
		return PostCMD
				.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Player_Point_Supply_CNF);
	}

	public String ThreeDiggers_GetStringOf_V0201_C_Player_Sleep_CNF() {
		// Selector 10, the last of the GetStringOf set.
		return PostCMD.ThreeDiggers_GetStringOf_CMD(GetStringOf_V0201_C_Player_Sleep_CNF);
	}

	private void Landlord_WannaBeLord() {
	}

	private void Landlord_NotWannaBeLord() {
	}

	private void Landlord_TakeTheLord() {
	}

	private void Landlord_NotTakeTheLord() {
	}

	private boolean Landlord_IsWannaBeLordBtnDisable() {
		return true;
	}

	private boolean Landlord_IsNotWannaBeLordBtnDisable() {
		return true;
	}

	private boolean Landlord_IsTakeTheLordBtnDisable() {
		return true;
	}

	private boolean Landlord_IsNotTakeTheLordDisable() {
		return true;
	}

	private void Landlord_ShowCards() {
	}

	private void Landlord_NotShowCards() {
	}

	private boolean Landlord_IsShowCardsBtnDisable() {
		return true;
	}

	private boolean Landlord_IsNotShowCardsBtnDisable() {
		return true;
	}

	private void Landlord_OnePoint() {
	}

	private void Landlord_TwoPoint() {
	}

	private void Landlord_ThreePoint() {
	}

	private void Landlord_NoPoint() {
	}

	private boolean Landlord_IsOnePointBtnDisable() {
		return true;
	}

	private boolean Landlord_IsTwoPointBtnDisable() {
		return true;
	}

	private boolean Landlord_IsThreePointBtnDisable() {
		return true;
	}

	private boolean Landlord_IsNoPointBtnDisable() {
		return true;
	}

	private void Landlord_DoubleIt() {
	}

	private void Landlord_NotDoubleIt() {
	}

	private boolean Landlord_IsDoubleItBtnDisable() {
		return true;
	}

	private boolean Landlord_IsNotDoubleItBtnDisable() {
		return true;
	}

	private void Landlord_OutCard() {
	}

	private void Landlord_Pass() {
	}

	private void Landlord_Prompt() {
	}

	private void Landlord_LiftUpOneCardByIndex(char index) {
	}

	private void Landlord_GetDownOneCardByIndex(char index) {
	}

	private boolean Landlord_IsOutCardBtnDisable() {
		return true;
	}

	private boolean Landlord_IsPassBtnDisable() {
		return true;
	}

	private boolean Landlord_IsPromptBtnDisable() {
		return true;
	}

	private void Landlord_CommonUsedWords(char wordsId) {
	}

	private void Landlord_PlayerExpression(char expressionID) {
	}

	private void Landlord_Leave() {
	}

	private void Landlord_ComeBack() {
	}

	private void Landlord_CloseTheGame() {
	}
	
	
	/**
	 * Runs once when the class is initialized. If the yhgamelib library cannot be found,
	 * System.loadLibrary throws UnsatisfiedLinkError, initialization fails, and every later use of
	 * YHControlManager fails with it.
	 */
	static
	{
		System.loadLibrary("yhgamelib");
	}
	
}
