/*
 * Shared state of a three-seat card game: seats, hands, bottom cards, played and last-played
 * cards, multipliers, match data and state codes, all held in public fields of one lazily created
 * instance. update(int) passes the instance and a mail id to native code and then logs several
 * fields, so the logs show values as they stand after that call. Beside the game state sit a FIFO
 * queue of started match ids and a stored mail id. The commit, update and clear methods required
 * by Model do nothing, so only update(int) refreshes the state.
 */
package com.pririzo.model;

import com.pririzo.interfaces.Model;
import com.pririzo.model.info.GameRankingAwardInfo;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.Queue;

public class LandlordModel implements Model{
	
	/**
	 * Consecutive codes from 1 to 9, one per named phase.
	 */
	public static final int LORDSTATE_CONTACT = 1;
	public static final int LORDSTATE_READY = 2;
	public static final int LORDSTATE_GIVECARD = 3;
	public static final int LORDSTATE_CALLPOINT = 4;
	public static final int LORDSTATE_DOUBLE = 5;
	public static final int LORDSTATE_CALLLORD = 6;
	public static final int LORDSTATE_OPENCARD = 7;
	public static final int LORDSTATE_OUTCARD = 8;
	public static final int LORDSTATE_FINISH = 9;
	
	public static final int GAMESPRING = 1;
	public static final int GAMEUNSPRING =2;

	/**
	 * 0xFF is 255, the same value ThreeDiggerModel uses for its invalid marker.
	 */
	public static final int Landlord_Something_Is_Invalid = 0xFF;

	private static LandlordModel mInstance;
	
	/**
	 * Zero-length array whose only use is as the monitor in getInstance.
	 */
	private static final byte[] lock = new byte[0];
	/**
	* 斗地主玩家个数
	*/
	private static final int LORD_PLAYER_COUNT = 3;

	/**
	* 玩家最多手牌数
	*/
	private static final int LORD_CARD_COUNT = 20;

	/**
	* 底牌数量
	*/
	private static final int LORD_BOTOM_COUNT = 3;
	
	//玩家数据
	public PlayerInfo players[] = new PlayerInfo[LORD_PLAYER_COUNT];

	//是否由服务器托管
	public boolean m_bControledByServer[] = new boolean[LORD_PLAYER_COUNT];
   //账户是否断线 
	public boolean m_bCutLine[] = new boolean[LORD_PLAYER_COUNT];

	//启动消息数据
	public byte[] m_startMsg;
	//结束消息数据
	public byte[] m_stopMsg;
	//广播消息传递
	public byte[] m_pMsgMarquee;
	//通知消息传递
	public byte[] m_NotifyMsg;
	
	/**
	 * Logged after each native update in update(int).
	 */
	public int m_gameState;

	public int bCurrentDigger; 

	public int bCurrentActor;
    
	public int iCurrentCallPoint;
	
	public int iCurrentBasePoint;//当前底分
	
	public int iCurrentTimes;//当前倍数
	
	public int bTimerInterval;//操作计时
	
	public int bCallLordTimes;//叫地主倍数

	public int bBombCount;//炸弹个数
	
	public int bDoubleTimes;//加倍倍数
	
	public int bOpenTimes;//明牌倍数

	public int bSpringTimes;//春天倍数
	
	public boolean bOpen;//是否明牌

	public boolean bCallPoint;//是否叫分

	public boolean bDouble;//是否加倍

	public boolean bCallLord;//是否抢地主

	public boolean bLordWin;//是否地主胜利

	public int bSpring;//是否春天

	//玩家叫分
	public char m_playerPoints[] ;

	public char[] m_wannaBeLord;//抢地主 

	public char[] m_takeTheLord;//是否是地主 

	public char[] m_doubleit;//是否加倍 

	public char[] m_showcard_seatNumber;//明牌位置
	
	
	//手中的牌
	public char[][] m_HandCard;

	//手中牌张数
	public char[] m_HandCount;

	//底牌
	public char[] m_BottomCard;

	//出牌
	public char[][] m_OutCard;

	//出牌张数
	public char[] m_OutCount;

	//是否过牌
	public boolean m_bPassShow[] = new boolean[LORD_PLAYER_COUNT];

	 //表情ID
	public char expressionID[] = new char[LORD_PLAYER_COUNT];

	 //文字 ID
	public char wordsID[] = new char[LORD_PLAYER_COUNT];

	
	
	public int Out_nRanking;
	/**
	 * 比赛人数
	 */
	public int MatchPlayerCount;
	
	
	public int m_concreteOutCardType;

	public char m_outCardType;
	//上次出牌
	public char[][] m_lastRunCard;

	//上次出牌张数
	public char[] m_lastRunCardCount;

	//是否提示显示的牌
	public boolean[] m_bSelectedCardsIndexByPrompt;

	//屏蔽指向的牌
	public boolean[] m_bMaskedByPrompt;
	
	//用户的每局结束排名信息
       public GameRankingAwardInfo m_rankingMsg;
       
       /**
        * FIFO of started match ids. addLastStartMatch appends at the tail, and getLastStartedMatch
        * and removeLastStartMatch act on the head. For example, after adding 5 and then 9, get
        * returns 5, remove returns 5, and the next get returns 9.
        */
       private Queue<Long> m_startedMatchs;
       /**
        * Set only through setMail_ID; update(int) uses its own argument and leaves this field
        * unchanged.
        */
       private int m_current_mailId;
       
       public void setMail_ID(int aMailId){
       	m_current_mailId = aMailId;
       }
       
       public int getMail_ID(){
       	return m_current_mailId;
       }
       
       
       /**
        * The instance is checked once without the lock and again inside it, so when two threads
        * race past the first check only one of them constructs.
        */
       public static LandlordModel getInstance(){
       	 if(mInstance == null ){
       	    synchronized(lock){
       	    	 if(mInstance == null )	mInstance = new LandlordModel();
       	    }
       	 }
   		return mInstance;
       }
       
       /**
        * Sizes are the constants: 3 seats, at most 20 cards per hand and 3 bottom cards. Arrays
        * indexed by seat need 3 entries, and arrays indexed by card slot need 20.
        */
       private LandlordModel(){
    	   m_HandCard = new char[LORD_PLAYER_COUNT][LORD_CARD_COUNT];
           m_HandCount = new char[LORD_PLAYER_COUNT];
           m_playerPoints = new char[LORD_PLAYER_COUNT];
           m_wannaBeLord = new char[LORD_PLAYER_COUNT];
           m_takeTheLord = new char[LORD_PLAYER_COUNT];
           m_doubleit = new char[LORD_PLAYER_COUNT];
           m_showcard_seatNumber = new char[LORD_PLAYER_COUNT];
           m_OutCard = new char[LORD_PLAYER_COUNT][LORD_CARD_COUNT];
           m_OutCount = new char[LORD_PLAYER_COUNT];
           m_bPassShow = new boolean[LORD_PLAYER_COUNT];
           m_BottomCard = new char[LORD_BOTOM_COUNT];
           m_lastRunCard = new char[LORD_PLAYER_COUNT][LORD_CARD_COUNT];
           m_lastRunCardCount = new char[LORD_PLAYER_COUNT];
           // nPlayerPoint is declared further down the class but is allocated here like the other
           // per-seat arrays.
           nPlayerPoint = new int[LORD_PLAYER_COUNT];
           // The prompt arrays are indexed by card slot, so they get 20 entries, not 3.
           m_bSelectedCardsIndexByPrompt = new boolean[LORD_CARD_COUNT];
           m_bMaskedByPrompt = new boolean[LORD_CARD_COUNT];
    	   players[0] = new PlayerInfo();
    	   players[1] = new PlayerInfo();
    	   players[2] = new PlayerInfo();
    	   m_rankingMsg =new GameRankingAwardInfo(); 
    	   m_startedMatchs = new LinkedList<Long>();
    	   try {
   			// An empty GBK array instead of null lets update(int) decode m_matchName for logging
   			// before anything fills it. If GBK were unsupported, the stack trace is printed and
   			// the field stays null.
   			m_matchName = "".getBytes("GBK");
   		} catch (UnsupportedEncodingException e) {
   			e.printStackTrace();
   		}
       }
       
       
   	public boolean isEmptyStartedMatchs(){
   		
   		return m_startedMatchs.isEmpty();
   		
   	}
       
       
   	public int getLastStartedMatch(){
   		// Peeks at the head without removing it and gives 0 for an empty queue. The long id is
   		// cast to int, so 2147483648 would come back as -2147483648.
   		long lastmatchid = 0;
   		if(!m_startedMatchs.isEmpty())
   		  lastmatchid = m_startedMatchs.element();
   		return (int)lastmatchid;
   		
   	}
   	   
   	public int removeLastStartMatch(){
   		
   	     // poll returns null on an empty queue, and unboxing that null throws
   	     // NullPointerException, so check isEmptyStartedMatchs first.
   	     long lastmatchid = m_startedMatchs.poll();
   	     return (int)lastmatchid;
   	     
        }
   	
   	public void clearLastStartMatches(){
   		
   	        m_startedMatchs.clear();
   	        
   	}
   	
   	
   	public void addLastStartMatch(Long matchid){
   	    
   		 // A LinkedList always accepts the offer. A null id is stored, but unboxing it in
   		 // getLastStartedMatch or removeLastStartMatch throws.
   		 m_startedMatchs.offer(matchid);
   		
     }
       

	public int nPlayerPoint[];// 玩家积分
	public int year;//	玩家的年
	public int month;//	玩家的月
	public int day;//	玩家的日
	public int hour;//	玩家的时
	public int minute;//	玩家的分

	/**
	 * GBK-encoded bytes, which update(int) decodes with the same charset.
	 */
	public byte[] m_matchName;//比赛名称

       @Override
       public void commit(){
   	
       }

       @Override
       public void update(){
    	   
       }
       
       @Override
       public void clear(){
    	   
       }

	public void update(int aMailId) {
		// The state fields are logged only after this call, which also receives this instance
		// rather than the static field.
		ModelUtils.JNI_UpdateLandlordModel(this,aMailId);
		YHLog.e("LandlordModel",  "m_gameState = "+m_gameState);
		YHLog.e("LandlordModel",  "mailId = "+aMailId);
		YHLog.e("LandlordModel", "bCurrentActor = " + bCurrentActor);
		YHLog.e("LandlordModel", "bTimerInterval = " + bTimerInterval);
		YHLog.e("HAORAN", "bCurrentDigger = " + bCurrentDigger);
		try {
			YHLog.e("HAORAN", "m_matchName = " + new String(m_matchName, "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
    

}
