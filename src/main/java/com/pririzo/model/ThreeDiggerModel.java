/*
 * Holds the state of a three-seat card game in public fields of one lazily created instance: dealt
 * hands, bidding data, played and previous-round cards, multipliers, scores, supply coins and
 * revive items. update(int) stores the mail id, passes the static instance with that id to native
 * code and then logs a few fields. A FIFO of started match ids works as in LandlordModel. The
 * commit, update and clear methods required by Model do nothing, and release drops the singleton
 * so the next getInstance builds a new object.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.GameRankingAwardInfo;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.model.info.ReliveItem;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Queue;

public class ThreeDiggerModel implements Model {
	private static ThreeDiggerModel mInstance;

	/**
	 * Written by setMail_ID and also by update(int) before its native call.
	 */
	private int m_current_mailId;

	public int m_pGameState;

	/**
	 * Declared as char, so logging needs an int cast to show a number.
	 */
	public char bCurrentDigger;

	public char bCurrentActor;

	public int iCurrentTimes;

	public int iCurrentBasePoint;

	public char bTimerInterval;

	// 每个玩家的游戏得分
	public int point[];

	public boolean m_bIsCoveredDig;
	public boolean m_bTripleThree;
	public int m_concreteOutCardType;

	public char m_outCardType;

	public int m_nSleepContinueTime;
	
	public int Out_nRanking;
	/**
	 * 比赛人数
	 */
	public int MatchPlayerCount;
	
	//连续赢的局数
	public int m_nGameWinSeriesCount;
	public int m_nGameCount;//游戏局数
	public int m_nCurGameCount;
	public int m_nGameWinCount;
	
	public int m_depositCount;
	
	public boolean isDiggerWin;
	public boolean m_bHasBomb;
	public int m_nGoldTrans;
	public int m_nOutTax;
	public int m_nPointTrans;
	public int m_nPropID;
	public int nMatchType;
	
    public GameRankingAwardInfo m_rankingMsg;
    
    
    /**
     * FIFO: entries are added at the tail, and peek and remove act on the head, so the earliest id
     * still queued is returned.
     */
    private Queue<Long> m_startedMatchs;

	// 常量
	// 三打一玩家个数
	public static final int Three_Diggers_Player_Count = 3;
	// 每副牌数量
	public static final int Three_Diggers_All_Card_Count = 52;
	// 底牌数量
	public static final int Three_Diggers_Bottom_Card_Count = 4;
	// 玩家最多手牌数
	public static final int Three_Diggers_Max_Hand_Card_Count = 20;
	// 复活数量
	public static final int Three_Diggers_Relive_Count = 6;
	public int bBombCount;// 炸弹数量
	public int timesByBombs;// 炸弹带来的倍数

	public static final int Three_Diggers_Something_Is_Invalid = 255;

	/**
	 * Ten entries, matching the fixed bound of the logging loop in update(int).
	 */
	public int[] m_supplyCoins = new int[10];
	/**
	 * Six slots that start as null; no Java code here fills them.
	 */
	public ReliveItem[] m_ReliveItemList = new ReliveItem[Three_Diggers_Relive_Count];

	// 玩家数据
	public PlayerInfo[] players = new PlayerInfo[Three_Diggers_Player_Count];
	// 表情ID
	public char expressionID[] = new char[Three_Diggers_Player_Count];
	// 文字ID
	public char wordsID[] = new char[Three_Diggers_Player_Count];

	// 启动消息数据
	public byte[] m_startMsg;
	// 结束消息数据
	public byte[] m_stopMsg;
	// 广播消息传递
	public byte[] m_pMsgMarquee;

	/**
	 * Strings here, where LandlordModel keeps its notify message as bytes.
	 */
	public String m_NotifyMsg;
	public String m_awardMsg;

	public int year;// 玩家的年
	public int month;// 玩家的月
	public int day;// 玩家的日
	public int hour;// 玩家的时
	public int minute;// 玩家的分

	/**
	 * These per-seat arrays keep their field initializers; the constructor does not replace them.
	 */
	public boolean[] robot = new boolean[Three_Diggers_Player_Count];

	public char digData_didNotDig[] = new char[Three_Diggers_Player_Count];

	public char[] dealCardData_bCount = new char[Three_Diggers_Player_Count];
	public char[][] dealCardData_bCards = new char[Three_Diggers_Player_Count][Three_Diggers_Max_Hand_Card_Count];

	public char pointData_bTokenCard;
	public char[] pointData_playerPoints = new char[Three_Diggers_Player_Count];
	public char pointData_bTokenOwner;

	public char[] runData_bOutCardCount = new char[Three_Diggers_Player_Count];
	public char[][] runData_bOutCards = new char[Three_Diggers_Player_Count][Three_Diggers_Max_Hand_Card_Count];
	public boolean runData_bPass[] = new boolean[Three_Diggers_Player_Count];
	public char runData_bBottomCards[] = new char[Three_Diggers_Bottom_Card_Count];

	/**
	 * Null until the constructor allocates them.
	 */
	public char[] m_lastRunCard_bOutCardCount;// 上轮出牌数
	public char[][] m_lastRunCard_bOutCards;// 上轮出牌
	public boolean[] m_lastRunCard_bPass;// 上轮是否放弃出牌
	public char[] m_lastRunCard_bBottomCards;

	public boolean[] m_bSelectedCardsIndexByPrompt;

	// 屏蔽指向的牌
	public boolean[] m_bMaskedByPrompt;

	public byte[] m_matchName;// 比赛名称

	public static ThreeDiggerModel getInstance() {
		if (mInstance == null) {
			mInstance = new ThreeDiggerModel();
		}
		return mInstance;
	}

	public static void release() {
		// Callers that still hold the old object keep it, and its update(int) would then pass
		// null, because it uses the static field.
		mInstance = null;
	}

	/**
	 * Sizes are the constants: 3 seats, 20-card hands and 4 bottom cards. This replaces arrays
	 * the field initializers already built; dealCardData_bCount, robot and digData_didNotDig keep
	 * their initializers.
	 */
	private ThreeDiggerModel() {
		this.dealCardData_bCards = new char[Three_Diggers_Player_Count][Three_Diggers_Max_Hand_Card_Count];
		this.pointData_playerPoints = new char[Three_Diggers_Player_Count];
		this.runData_bOutCardCount = new char[Three_Diggers_Player_Count];
		this.runData_bOutCards = new char[Three_Diggers_Player_Count][Three_Diggers_Max_Hand_Card_Count];
		this.runData_bPass = new boolean[Three_Diggers_Player_Count];
		this.runData_bBottomCards = new char[Three_Diggers_Bottom_Card_Count];
		this.point = new int[Three_Diggers_Player_Count];

		this.m_lastRunCard_bOutCardCount = new char[Three_Diggers_Player_Count];
		this.m_lastRunCard_bOutCards = new char[Three_Diggers_Player_Count][Three_Diggers_Max_Hand_Card_Count];
		this.m_lastRunCard_bPass = new boolean[Three_Diggers_Player_Count];
		this.m_lastRunCard_bBottomCards = new char[Three_Diggers_Bottom_Card_Count];
		this.m_bSelectedCardsIndexByPrompt = new boolean[Three_Diggers_Max_Hand_Card_Count];
		this.m_bMaskedByPrompt = new boolean[Three_Diggers_Max_Hand_Card_Count];
		players[0] = new PlayerInfo();
		players[1] = new PlayerInfo();
		players[2] = new PlayerInfo();
		m_rankingMsg = new GameRankingAwardInfo();
		m_startedMatchs = new LinkedList<Long>();
		try {
			// An empty GBK array instead of null, so the match name starts out defined; if GBK
			// were unsupported it stays null.
			m_matchName = "".getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public boolean isEmptyStartedMatchs() {

		return m_startedMatchs.isEmpty();

	}

	public int getLastStartedMatch() {
		long lastmatchid = 0;
		if (!m_startedMatchs.isEmpty())
			lastmatchid = m_startedMatchs.element();
		return (int) lastmatchid;

	}

	public int removeLastStartMatch() {

		// On an empty queue poll returns null, and unboxing it throws NullPointerException; check
		// isEmptyStartedMatchs first.
		long lastmatchid = m_startedMatchs.poll();
		return (int) lastmatchid;

	}

	public void clearLastStartMatches() {

		m_startedMatchs.clear();

	}

	public void addLastStartMatch(Long matchid) {

		m_startedMatchs.offer(matchid);

	}

	public void setMail_ID(int aMailId) {
		m_current_mailId = aMailId;
	}

	public int getMail_ID() {
		return m_current_mailId;
	}

	public void update(int aMailId) {
		// The id is stored before the native call, so getMail_ID returns it during and after that
		// call.
		m_current_mailId = aMailId;

		ModelUtils.JNI_UpdateThreeDiggerModel(mInstance, aMailId);
		for (int i = 0; i < 10; i++) {
			YHLog.e("testhaoran", "m_supplyCoins[i]" + m_supplyCoins[i]);
		}
		// players[1] is never null here, because the constructor fills all three seats.
		YHLog.e("testhaoran", "players[1].m_nPoint" + players[1].m_nPoint);
		// The int cast makes the log show the numeric seat value instead of the character.
		YHLog.i("YHLoghaoranJava", "char bCurrentActor = " + (int)bCurrentActor);
	}

	@Override
	public void commit() {

	}

	@Override
	public void update() {

	}

	@Override
	public void clear() {

	}

}
