/*
 * Defines the mail addresses and numeric mail ids shared between native code and PostOffice, which
 * compares an incoming address with equals and switches on the id. Ids are grouped in ranges by
 * area: 8000s for three-diggers card play, 10000s for login, hall and matches, 11000s to 11600s
 * for profile, enroll, one-game and personal updates, and 12000s for waiting. Only some ids change
 * which model PostMail updates; the rest pass unchanged to the layout manager, the UI manager and
 * the receiver. Addresses are compared by their text, so two constants with the same text act as
 * one address.
 */
package com.pririzo.postoffice;

public class PostOfficeProtocl {


	//Game Mails

	public static String YH_GAME_WAITING_MAIL_ADDRESS = "YH_GAME_WAITING_MAIL_ADDRESS_haha";
	public static final int YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE = 12000;		//更新当前赛事。
	public static final int YH_GAME_WAITING_MAIL_ID_CURRENT_MATCH_IS_UPDATE_IS_CANCEL = 12001;

	
	/**
	 * Has the same text as YH_GAME_PERSONAL_MAIL_ADDRESS, so equals cannot tell a profile-edit
	 * mail from a personal mail by its address; only the ids 11000 to 11002 separate them.
	 */
	public  static  final String YH_GAME_MODIFY_MAIL_ADDRESS = "YH_GAME_PERSONA_MAIL_ADDRESS_haha";
	public  static  final int YH_GAME_MODIFY_MAIL_ID_MODIFY_USER_INFO_SUCCEED = 11000;		// 修改用户信息成功。
	public  static  final int YH_GAME_MODIFY_MAIL_ID_MODIFY_USER_INFO_FAILED = 11001;			// 修改用户信息失败。
	public  static  final int YH_GAME_MODIFY_MAIL_ID_USER_NAME_HAS_EXISTED = 11002;			//用户名已经存在。
	
	/**
	 * PostMail passes every id that arrives at this address to the three-diggers model. For 11400
	 * and 11402 it also starts the next step: first requesting player info, then joining the room.
	 */
	public static String YH_GAME_ONE_GAME_MAIL_ADDRESS = "YH_GAME_ONEGAME_MAIL_ADDRESS_haha";
	public static final int YH_GAME_ONEGAME_MAIL_ID_INVALID = 660;	
	/**
	 * Ids from here run one per step with no gaps up to 11436. The success and failure results of
	 * one request sit side by side, for example 11433 for relive success and 11434 for relive
	 * failure.
	 */
	public static final int YH_GAME_ONEGAME_MAIL_ID_LOGIN_SUCCEED = 11400;							/*登入服务器 成功。*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED = 11401;							/*登入服务器 失败。*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED = 11402;				/*向服务器要用户信息，返回服务器 成功。*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_FAILED = 11403;				/*向服务器要用户信息，返回服务器  失败。*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED = 11404;						/*向服务器要加入房间信息,已经收到回应*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_JOINROOM_FAILED = 11405;						/*向服务器要加入房间信息,已经收到回应但是失败*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_ONE_PAYER_SIT_DOWN = 11406;					/*有玩家坐下*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_PLAYER_INFO_UPDATE = 11407; 					/*有玩家信息更新*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GAME_BEGIN = 11408;							/*游戏开始*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GAME_END = 11409;								/*游戏结束*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_ARRIVED = 11410;					/*通知信息到达*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE = 11411;				/*排名奖励信息*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_YOU_ARE_OUT = 11412;							/*当前玩家已被淘汰*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_CANNOT_FIND_THE_GAME = 11413;					/*没有找到游戏*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_CURRENT_GAME_IS_CANCEL = 11414;				/*当前游戏已取消*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_START = 11415;						/*潜伏开始*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GOTO_SLEEP_END = 11416;						/*潜伏结束*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_SLEEP_SUCCESS = 11417;						/*确认潜伏 成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_SLEEP_FAIL = 11418;							/*确认潜伏 失败*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_SUCCESS = 11419;					/*重新进入赛事 成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_FAIL = 11420;					/*重新进入赛事 失败*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SUCCESS = 11421;						/*领取金币 成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_FAIL = 11422;							/*领取金币 失败*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTART = 11423;				/*通知 步骤开始*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTOP = 11424;				/*通知 步骤结束*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTART = 11425; 				/*通知 赛事开始*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTOP = 11426; 				/*通知 赛事结束*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_RANKANDREWARD = 11427; 			/*通知 本步骤奖励和排名*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_SUCCESS = 11428;		 		/*取消报名 成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_NO_ENROLL = 11429; 		/*取消报名 失败 尚未报名*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_OUT = 11430; 			/*取消报名 失败 已经被淘汰*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_ANYTHING = 11431; 		/*取消报名 失败 其他*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SETUP_SUCCESS = 11432; 		/*领取金币设置 成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_SUCCESS = 11433; 		/*复活  成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_FAIL = 11434; 			/*复活 失败*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_SUCCESS = 11435; 			/*继续潜伏成功*/
	public static final int YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_FAIL = 11436; 			/*继续潜伏失败*/
	
	
	/**
	 * Any id that arrives at this address, whether 8000 to 8023 or another value, is passed to the
	 * three-diggers model's update.
	 */
	public static  String YH_GAME_THREE_DIGGERS_ADDRESS = "YH_GAME_THREE_DIGGERS_ADDRESS_bbbbbb";
	private static final int YH_GAME_THREE_DIGGERS_MAIL_ID_YOU_HAVE_LOGINED_AT_OTHER_PLACE = 9000;
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_Game_Begin = 8000;						//游戏开始
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_GamePublicDataPack_IS_DONE = 8001;		//公共数据包已处理
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_PlayerBecomeRobotOrNot_IS_DONE = 8002;	//玩家托管状态变化
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerExpression_IS_DONE = 8003;
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerCommonUsedWords_IS_DONE = 8004;//玩家常用语
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersPlayerRecome_IS_DONE = 8005;			//	玩家取消托管回应。

	/**
	 * From here, ids come in triples per game state: entry, one action done, then exit. Covered
	 * dig, for example, uses 8006, 8007 and 8008.
	 */
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Enter = 8006;						//	盖宝石状态进入事件。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Dig_IS_DONE = 8007;				//	盖宝石状态中掘地。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateCoveredDig_Exit = 8008;						//	盖宝石状态退出事件。

	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Enter = 8009;					//	发牌状态进入事件。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Deal_IS_DONE = 8010; 			//	发牌完成
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDealCard_Exit = 8011;							//	发牌状态退出事件。


	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Enter = 8012;					//	地主选举状态进入事件。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Point_IS_DONE = 8013;			//	地主选举中执行操作。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateDeterminePoint_Exit = 8014;					//	地主选举状态退出事件。

	/**
	 * The run-card state breaks the triple pattern, with start 8016, out card 8017 and pass 8018
	 * between entry 8015 and exit 8019.
	 */
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Enter = 8015;						//	出牌状态进入事件。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Start_IS_DONE = 8016;					//	出牌状态中开始出牌。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_OutCard_IS_DONE = 8017;				//	出牌状态中出牌。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Pass_IS_DONE = 8018;					//	出牌状态中过牌。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Exit = 8019;						//	出牌状态退出事件。
	/**
	 * Numbered after the run-card exit 8019 rather than with the other run-card actions, so the
	 * run-card ids span 8015 to 8020 and the exit is not the last of them.
	 */
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateRunCard_Prompt_IS_DONE = 8020;				//	出牌状态中执行提示牌操作。

	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Enter = 8021;					//	结束状态进入事件。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Finish_IS_DONE = 8022;			//	结束状态中执行结束事件。
	public static final int YH_GAME_THREE_DIGGERS_MAIL_ID_ThreeDiggersGameStateFinishCard_Exit = 8023;						//	结束状态退出事件。
	
	
	/**
	 * PostMail does not test this address. Of its ids, 10003 and 10006 refresh the personal model
	 * by id alone, and the rest reach only the layout manager, the UI manager and the receiver.
	 */
	public  static  final String YH_GAME_LOGIN_MAIL_ADDRESS = "YH_GAME_LOGIN_MAIL_ADDRESS_haha";
	public  static  final int YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_PHONE = 10001;			//需要填写电话号码
	public  static  final int YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_CARD = 10002;		// 需要填写验证码
	public  static  final int YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED = 10003;				//登陆成功
	public  static  final int YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED = 10004;				//登陆失败
	public  static  final int YH_GAME_LOGIN_MAIL_ID_SERVER_IS_BUSY = 10005;			//服务器正忙。
	public  static  final int YH_GAME_LOGIN_MAIL_ID_GET_MSG_SERVER_ADDRESS = 10006;	//获取消息服务器地址

	/**
	 * Ids 11600 and 11601 refresh the personal model in PostMail, whatever address they arrive
	 * with.
	 */
	public  static  final String YH_GAME_PERSONAL_MAIL_ADDRESS = "YH_GAME_PERSONA_MAIL_ADDRESS_haha";
	public  static  final  int YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED = 11600;				//用户道具信息已经更新
	public  static  final  int YH_GAME_PERSONAL_MAIL_ID_GROWTH_POINT_IS_DONE = 11601;				//成长值已经更新
	
	/**
	 * PostMail does not test this address, so hall ids 10400 to 10405 update no model. Hall login
	 * success 10400 is a separate id from login success 10003 and does not refresh the personal
	 * model.
	 */
	public static final String YH_GAME_HALL_MAIL_ADDRESS = "YH_GAME_HALL_MAIL_ADDRESS_aaaa";
	public static final int YH_GAME_HALL_MAIL_ID_LOGIN_SUCCEED = 10400;					//登陆成功
	public static final int YH_GAME_HALL_MAIL_ID_LOGIN_FAILED = 10401;						//登陆失败
	public static final int YH_GAME_HALL_MAIL_ID_YOU_LOGIN_OTHER_PLACE = 10402;			//您以登陆其余地点，若不是您自己的原因，请及时修改密码
	public static final int YH_GAME_HALL_MAIL_ID_NO_SUCH_LAYER = 10403;
	public static final int YH_GAME_HALL_MAIL_ID_SERVER_IS_BUSY = 10404;					//服务器忙
	public static final int YH_GAME_HALL_MAIL_ID_BE_INVITED_MSG = 10405;					//被邀请进入房间

	/**
	 * No address constant is defined for these enroll ids, and PostMail does not branch on them,
	 * so they reach only the layout manager, the UI manager and the receiver.
	 */
	public static final int YH_GAME_ENROLL_MAIL_ID_LOGIN_SUCCEED = 11200;
	public static final int YH_GAME_ENROLL_MAIL_ID_LOGIN_FAILED = 11201;
	public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_SUCCEED = 11202;
	public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_FAILED = 11203;
	public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED = 11204;
	public static final int YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED = 11205;
    public static final int YH_GAME_ENROLL_MAIL_ID_CANNOT_FIND_THE_GAME = 11206;
	
	/**
	 * For mails to this address, PostMail refreshes the matches model on 10601 and forwards 10606
	 * to the three-diggers model. Ids 10602 to 10605 update no model.
	 */
	public static final String YH_GAME_MATCHES_MAIL_ADDRESS = "YH_GAME_MATCHES_MAIL_ADDRESS_aaaa";
	public static final int YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO = 10601;		//收到游戏区信息
	public static final int YH_GAME_MATCHES_MAIL_ID_REV_NEW_MATCH_INFO = 10602;	//推送新赛事， 添加新赛事。
	public static final int YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHBASEINFO = 10603;
	public static final int YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHSTEPINFO = 10604;
	public static final int YH_GAME_MATCHES_MAIL_ID_ADD_NEW_MATCH_INFO = 10605;
	public static final int YH_GAME_MATCHES_MAIL_ID_MODIFY_NEW_MATCH_INFO = 10606;

	/**
	 * Connection states per socket: the thousands digit picks the server (1 login, 2 hall, 3
	 * enroll, 4 game) and the last digit picks the state (0 connecting, 1 connected, 2 closed).
	 * For example, 3002 means the enroll connection has closed.
	 */
	public static final int YH_GAME_NET_LOGIN_CONNECTING = 1000;		// Socket TCP 正在连接服务器
	public static final int YH_GAME_NET_LOGIN_CONNECTED = 1001;			// Socket TCP 服务器连接成功。
	public static final int YH_GAME_NET_LOGIN_CLOSED = 1002;			// Socket TCP 服务器连接断开。
	public static final int YH_GAME_NET_HALL_CONNECTING = 2000;		// Socket TCP 正在连接服务器
	public static final int YH_GAME_NET_HALL_CONNECTED= 2001;			// Socket TCP 服务器连接成功。
	public static final int YH_GAME_NET_HALL_CLOSED = 2002;			// Socket TCP 服务器连接断开。
	public static final int YH_GAME_NET_ENROLL_CONNECTING = 3000;		// Socket TCP 正在连接服务器
	public static final int YH_GAME_NET_ENROLL_CONNECTED= 3001;			// Socket TCP 服务器连接成功。
	public static final int YH_GAME_NET_ENROLL_CLOSED = 3002;			// Socket TCP 服务器连接断开。
	public static final int YH_GAME_NET_GAME_CONNECTING = 4000;		// Socket TCP 正在连接服务器
	public static final int YH_GAME_NET_GAME_CONNECTED= 4001;			// Socket TCP 服务器连接成功。
	public static final int YH_GAME_NET_GAME_CLOSED = 4002;			// Socket TCP 服务器连接断开。

}
