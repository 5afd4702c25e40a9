/*
 * Routes numbered mails coming up from native code to the app's model singletons, then to the
 * layout manager, the UI manager and one optional registered receiver. Native code calls the
 * static JNI_PostMail, which passes through the lazily created singleton into PostMail.
 * JNI_PostObject instead hands message objects to the hall or wait model. The receiver is the only
 * per-instance state; SetReceiver sets it and RemoveReceiver clears it.
 */
package com.pririzo.postoffice;

import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHLayoutManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.GameHallModel;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.WaitModel;
import com.pririzo.model.info.SimpleMessage;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;

public class PostOffice {
	/**
	 * The single listener PostMail notifies last; null means none, and setting a new one replaces
	 * the previous one.
	 */
	YHMailReceiver mReceiver;
	private static PostOffice mPostoffice;
	private final static int MODE_ATTACH = 1;
	private final static int MODE_DETACH = 2;
	
	private PostOffice(){}
	/**
	 * Creates the instance on the first call and returns that same one afterwards, so every mail
	 * path shares one receiver field.
	 */
	public static PostOffice getInstance() {
		if (mPostoffice == null) {
			mPostoffice = new PostOffice();
		}
		return mPostoffice;
	}
	/**
	 * The three address checks and the id check are separate ifs, so one mail can feed several
	 * models. For example, id 11400 on the one-game address updates the three-diggers model and
	 * then asks for player info. Whatever the address, the layout manager, the UI manager and the
	 * receiver are told last, in that order.
	 */
	private  void PostMail( String mailAddress,int nMailID){
		YHLog.i("zhadan", "奖状的信息" + ThreeDiggerModel.getInstance().m_awardMsg);
		YHLog.I("All EmailInfo:: PostOffice mailAddress = " + mailAddress + "  nMailId = " + nMailID);
		if (PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ADDRESS.equals(mailAddress)) {
			
			switch (nMailID) {
			case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO:
				MatchsModel.getInstance().update();	
				break;
			case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_MODIFY_NEW_MATCH_INFO:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			default:
				break;
			}
		}
		
		// Matches on the id alone and ignores the address, so login success 10003 or
		// message-server address 10006 also refreshes the personal model.
		if(  PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED == nMailID
				|| PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_GROWTH_POINT_IS_DONE == nMailID
				|| PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED == nMailID
				|| PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_GET_MSG_SERVER_ADDRESS == nMailID
				) {
			PersonalModel.getInstance().update();
		}
		
		if (PostOfficeProtocl.YH_GAME_THREE_DIGGERS_ADDRESS.equals(mailAddress)) {
			ThreeDiggerModel.getInstance().update(nMailID);
		}
		
		if (PostOfficeProtocl.YH_GAME_ONE_GAME_MAIL_ADDRESS.equals(mailAddress)) {
			switch (nMailID) {
			// Login success asks for player info, and player-info success asks to join the room,
			// so these two ids chain the steps login, player info, join room.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_SUCCEED:
				ThreeDiggerModel.getInstance().update(nMailID);
				YHControlManager.getInstance().ThreeDiggers_GetPlayerInfo();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED:
				YHLog.i("zhadan", "YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED+++++++++++++");
				ThreeDiggerModel.getInstance().update(nMailID);
				YHControlManager.getInstance().ThreeDiggers_JoinRoom();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_FAILED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_FAILED:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_ONE_PAYER_SIT_DOWN:
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_PLAYER_INFO_UPDATE:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;

			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_ARRIVED:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			// This id updates the model twice in a row.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE:
				ThreeDiggerModel.getInstance().update(nMailID);
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			// Ids not listed above still update the model once, so every id sent to this address
			// reaches it.
			default:
				ThreeDiggerModel.getInstance().update(nMailID);
				break;
			}
		}

		
		YHLayoutManager.getLayoutManager().toggleState(nMailID);
		YHUiManager.getInstance().ReceiveMaill(nMailID);

		if (mReceiver != null) {
			
			mReceiver.ReceiveMaill(nMailID);
			
		}
	}
	public void SetReceiver(YHMailReceiver receiver) {
		// A null receiver is logged and ignored, which leaves any receiver already set in place.
		if(receiver == null)
		{
			YHLog.E("receiver == null");
			return;
		}
		mReceiver = receiver;
	}
	public void RemoveReceiver(YHMailReceiver receiver) {
		// Clears only when the given receiver is the current one, so removing a receiver that was
		// already replaced leaves the newer one attached.
		if(mReceiver == receiver)
		{
			mReceiver = null;
		}
	}
	
	public static void JNI_PostMail(String mailAddress,int nMailID) {

		YHLog.i("JNILog","call from jni "+	mailAddress + "id = " + nMailID
				);
	 	PostOffice.getInstance().PostMail(mailAddress,nMailID);

	}
	
	/**
	 * Id 1 treats obj as a SimpleMessage, logs its GBK-decoded byte fields and adds it to the hall
	 * model. Id 2 passes the object's lastStartMatch to the wait model. Other ids are dropped. An
	 * obj of another type makes the cast throw.
	 */
	public static void JNI_PostObject(int nMailID, Object obj) {
		
		switch (nMailID) {
		case 1: // 简单消息
		{
			SimpleMessage mSimpleMsg = (SimpleMessage)obj;
			YHLog.i("yinjuntest", "" + mSimpleMsg.m_bShowType);
			try {
				YHLog.i("yinjuntest", "m_szMsgSubject = " + new String(mSimpleMsg.m_szMsgSubject,"GBK"));
				YHLog.i("yinjuntest", "m_szMsgContent = " + new String(mSimpleMsg.m_szMsgContent,"GBK"));
				YHLog.i("yinjuntest", "m_szUrl = " + new String(mSimpleMsg.m_szUrl,"GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			YHLog.i("yinjuntest", "m_nUserId = " + mSimpleMsg.m_nUserId);
			
			GameHallModel.getInstance().addSimpleMsg(mSimpleMsg);
		}
			break;
		case 2: // 最近开始的比赛
		{
			SimpleMessage Msg = (SimpleMessage)obj;
			YHLog.e("yinjuntest", "Msg.lastStartMatch "+ Msg.lastStartMatch);
			WaitModel.getInstance().addLastStartMatch(Msg.lastStartMatch);
		}
			break;
		default:
			break;
		}
	}

	public static native void JNI_INIT_GAME(boolean bDebug,  int lanType);
	public static native void JNI_SET_IP_PORT(String ip,  int port);
	public static native void JNI_GOTO(int windowID);
	

	public static native void JNI_OnResume();
	public static native void JNI_OnPause();

}
