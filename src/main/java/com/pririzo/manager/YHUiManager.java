/*
 * Acts as the single manager for switching between the app's screens. Each screen switch records a
 * state code with YHControlManager.GAME_Goto, then starts the target activity by intent action
 * from the current activity. Some switches then finish every tracked activity. Activities register
 * and unregister through addActivity and removeActivity, which keep mCurrentAct on the newest live
 * one. Startup reaches the login screen only after both the background init thread and FlashOver
 * have reported completion. Incoming mail IDs for server disconnects show a network dialog, and
 * its action returns to login or to the hall depending on the current screen's exact class.
 */
package com.pririzo.manager;

import android.app.Activity;
import android.content.Intent;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHActivity;
import com.pririzo.activity.YHFlashActivity;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.activity.PririZoWaitActivity;
import com.pririzo.activity.YHLoginActivity;
import com.pririzo.activity.YHPersonCenterActivity;
import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.activity.YHRegisterActivity;
import com.pririzo.configuration.Configuration;
import com.pririzo.constant.Constant;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.postoffice.YHMailReceiver;
import com.pririzo.service.BackService;
import com.pririzo.util.YHLog;
import com.pririzo.view.PririZoAward;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoHandCardView;
import com.pririzo.view.PririZoPromptView;
import com.pririzo.view.PririZoRightBarView;
import com.pririzo.view.PririZoTimerView;
import com.pririzo.view.PririZoWaitView;
import com.pririzo.view.YHGameshowPlayerInfoView;
import com.pririzo.view.YHWordView;

import java.util.ArrayList;

/**
 * 功能: 由于应用多界面形式，采用集中管理器模式进行界面切换操作。<br>
 */
public class YHUiManager implements YHMailReceiver {

	private static final String YH_GAME_APP_MAIL_ADDRESS = "YH_GAME_APP_MAIL_ADDRESS_DDDFSF";

	/**
	 * State codes handed to GAME_Goto before each switch: 2x values belong to login-side screens
	 * and 3x to hall-side ones. One code can serve two screens, as 37 does for both the load
	 * screen and the wealth screen.
	 */
	private static final int YH_GAME_GO_TO_LOGIN = 20;
	private static final int YH_GAME_GO_TO_PHONE_VALIDATE = 21;
	private static final int YH_GAME_GO_TO_CARD_VALIDATE = 22;
	private static final int YH_GAME_GO_TO_REGISTER = 23;
	private static final int YH_GAME_GO_TO_GAME = 81;
	private static final int YH_GAME_GO_TO_WAIT = 70;
	private static final int YH_GAME_GO_TO_HALL = 30;
	private static final int YH_GAME_GO_TO_MODIFY = 31;
	private static final int YH_GAME_GO_TO_PERSONAL = 32;
	private static final int YH_GAME_GO_TO_RECHARGE = 33;
	private static final int YH_GAME_GO_TO_SETTING = 34;
	private static final int YH_GAME_GO_TO_PANDORA = 35;
	private static final int YH_GAME_GO_TO_INSTRUCTION = 36;
	private static final int YH_GAME_GO_TO_BROWSER = 37;
	private static final int YH_GAME_GO_TO_VERSION = 38;

	// 应用集中管理器的实例对象
	private static YHUiManager mInstance;

	// 当前界面...
	private YHActivity mCurrentAct;
	// 用于启动界面的intent
	private Intent mintent;
	// 更新退出游戏
	private boolean IsUpdate = false;
	/**
	 * Activities in registration order; after a removal, the last element becomes mCurrentAct.
	 */
	private ArrayList<Activity> mActList = new ArrayList<Activity>();
	/**
	 * Snapshot used only inside finishActivity and emptied again before it returns.
	 */
	private ArrayList<Activity> templist;
	/**
	 * Makes init run its body once; later calls return at once.
	 */
	private boolean isInitBegin;
	private boolean isInitOver;
	/**
	 * 启动界面结束时置true；与isInitOver同时为true时才进入登录界面
	 */

	private boolean isFlashOver;

	/**
	 * Instances come only from getInstance.
	 */
	private YHUiManager() {
	}

	/**
	 * 功能：获取程序中唯一的 YHUiManager 实例。<br>
	 * 
	 * @return 程序中 YHUiManager 唯一实例。
	 */
	public static YHUiManager getInstance() {
		// Built lazily on first use; ExitAPP sets the field back to null, so the next call would
		// create a manager with every flag false and no tracked activities.
		if (mInstance == null) {
			mInstance = new YHUiManager();
		}
		return mInstance;
	}

	public void init() {
		if (!isInitBegin) {
			isInitBegin = true;
			// The timer, then the configuration, are set up on the caller's thread before the
			// loader thread starts.
			PririZoTimerManager.GetInstance();// 为了装入定时器单例

			// 初始化配置数据
			Configuration.Init();

			// 开启线程初始化
			new Thread() {
				public void run() {
					YHLog.i("YHLogJava", "初始化线程开始");
					// Images load before InitOver, but sounds load after it, so the login screen
					// can open while the sound manager is still being built.
					YHImageManager.getYHImageManager();

					InitOver();
					YHLog.i("YHLogJava", "初始化ing~~~~~~~~~");
					// 加载声音文件的集中管理器
					YHSoundManager.getInstance();
					YHLog.i("YHLogJava", "初始化线程结束");

				}
			}.start();
		}
	}

	public boolean IsInitOver() {
		return isInitOver;
	}

	/**
	 * Synchronized like FlashOver and StartGame, so the two flags are set and read under the same
	 * lock.
	 */
	synchronized private void InitOver() {
		isInitOver = true;
		YHLog.i("YHLogJava", "InitOver");
		StartGame();
	}

	synchronized public void FlashOver() {
		YHLog.i("YHLogJava", "FlashOver");
		isFlashOver = true;
		StartGame();
	}

	/**
	 * Called from both the init thread and FlashOver, each holding this lock while it sets its flag
	 * and calls here; so only the one that sets its flag last sees both true and opens the login
	 * screen.
	 */
	synchronized private void StartGame() {
		YHLog.i("YHLogJava", "FlashOver = " + isFlashOver + "   InitOver = "
				+ isInitOver);
		if (isFlashOver && isInitOver) {
			YHLog.i("YHLogJava", "GotoLoginActivity()");
			GotoLoginActivity();
		}
	}

	// 开始后台服务
	public void StartBackService() {
		// The service needs a registered activity as its Context; with none, the request is only
		// logged and dropped.
		if (mCurrentAct != null) {
			YHLog.i("YHLogJava", "mCurrentAct != null!!!!!!!!!!!!!!!");

			Intent intent;
			intent = new Intent(mCurrentAct, BackService.class);
			mCurrentAct.startService(intent);
			YHLog.i("YHLogJava", "mCurrentAct != null 1111");
		} else {
			YHLog.i("YHLogJava", "mCurrentAct == null");
		}
	}

	private void StopBackService() {
		Intent intent;
		if (mCurrentAct != null) {
			intent = new Intent(mCurrentAct, BackService.class);
			mCurrentAct.stopService(intent);
		}
	}

	/**
	 * The screen just requested by StartActivityForAction is created later by the system, so it is
	 * not yet in mActList and survives this cleanup. mCurrentAct is left pointing at the last
	 * added activity.
	 */
	private void finishActivity() {
		// 备份之前的list
		templist = (ArrayList<Activity>) mActList.clone();
		// 清空原来list
		mActList.clear();
		// 逐个finish（的时候会调用removeActivity方法，但是因为empty所以不会重复操作）
		for (Activity act : templist) {
			act.finish();
		}

		templist.clear();
	}

	public void addActivity(YHActivity act) {
		// The newest activity becomes current at once, before it is appended to the list.
		mCurrentAct = act;
		//每次有更新，进入后台之后再进入就要进入登录更新界面
		if (IsUpdate) {
			IsUpdate = false;
			// Delivers an update check that UpdateCheck deferred because no activity was
			// registered at the time.
			mCurrentAct.ReceiveMaill(YHActivity.APP_UPDATE_CHECK_MAILID);
		}
		mActList.add(act);
	}

	public void removeActivity(Activity act) {
		// 移除当前act后就需要切换mCurrentAct
		mActList.remove(act);
		// When the list becomes empty, mCurrentAct keeps referring to the activity just removed.
		if (mActList.size() > 0) {
			// The cast holds because addActivity only accepts YHActivity instances.
			mCurrentAct = (YHActivity) mActList.get(mActList.size() - 1);

		}
	}

	/**
	 * The service is stopped first, while mCurrentAct can still serve as its Context; activities
	 * are finished next, and the process is killed last.
	 */
	public void ExitAPP() {
		// 停止后台服务
		StopBackService();
		// 逐个finish
		finishActivity();
		// 结束进程...
		android.os.Process.killProcess(android.os.Process.myPid());
		mInstance = null;
	}

	///////////////////////// 跳转整理
	private synchronized void StartActivityForAction(String action) {

		YHLog.i("YHLogJava", "StartActivityForAction is " + action);
		// A fresh intent replaces the shared field on every call; the method is synchronized so
		// concurrent switches don't overwrite it mid-use.
		mintent = new Intent();
		mintent.setAction(action);
		// Requires a registered current activity; with mCurrentAct null this throws.
		mCurrentAct.startActivity(mintent);
	}

	// 进入修改“卡信息”的界面
	public void GotoCardValidataActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_CARD_VALIDATE);
		StartActivityForAction(Constant.ACTION_YHCardValidataActivity);
	}

	public void GotoFlashActivity() {
		YHLog.i("flashtrace", "flash start");
		StartActivityForAction(Constant.ACTION_YHFlashActivity);
		finishActivity();
	}

	public void GotoGameActivity(int innerid) {
		// innerid is passed straight to the game setup before the state code is set.
		YHControlManager.getInstance().ThreeDiggers_GotoGame_setup(innerid);
		// 设置游戏状态
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_GAME);
		StartActivityForAction(Constant.ACTION_PririZoActivity);
		finishActivity();
	}

	/**
	 * Reached only from the invitation mail, and uses the setup overload that takes no id.
	 */
	private void GotoGameActivityForInvited() {
		YHControlManager.getInstance().ThreeDiggers_GotoGame_setup();
		// 设置游戏状态
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_GAME);
		StartActivityForAction(Constant.ACTION_PririZoActivity);
		finishActivity();
	}

	public void GotoGameLoadActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_BROWSER);
		StartActivityForAction(Constant.ACTION_PririZoLoadActivity);

	}

	public void GotoGameTipsActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_INSTRUCTION);
		StartActivityForAction(Constant.ACTION_PririZoTipsActivity);

	}

	public void GotoGameWaitActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_WAIT);
		StartActivityForAction(Constant.ACTION_PririZoWaitActivity);
	}

	public void GotoJewelBoxActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_PANDORA);
		StartActivityForAction(Constant.ACTION_YHJewelBoxActivity);
	}

	public void GotoLoginActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_LOGIN);
		StartActivityForAction(Constant.ACTION_YHLoginActivity);
		finishActivity();
	}

	public void GotoPersonCenterActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_PERSONAL);
		StartActivityForAction(Constant.ACTION_YHPersonCenterActivity);
	}

	public void GotoPhoneValidataActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_PHONE_VALIDATE);
		StartActivityForAction(Constant.ACTION_YHPhoneValidataActivity);
	}

	public void GotoRechargeActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_RECHARGE);
		StartActivityForAction(Constant.ACTION_YHRechargeActivity);
	}

	public void GotoPlayRoomActivity() {
		// 清除游戏资源
		clearGameRes();

		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_HALL);
		StartActivityForAction(Constant.ACTION_YHPlayRoomActivirty);
		finishActivity();
	}

	public void GotoRegisterActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_REGISTER);
		StartActivityForAction(Constant.ACTION_YHRegisterActivity);
	}

	public void GotoReviseDataActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_MODIFY);
		StartActivityForAction(Constant.ACTION_YHReviseDataActivity);
	}

	public void GotoSettingActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_SETTING);
		StartActivityForAction(Constant.ACTION_YHSettingActivity);
	}

	public void GotoUpdateActivity() {
		// The only switch that records no state code, so GAME_Goto keeps the previous one.
		StartActivityForAction(Constant.ACTION_YHUpdateActivity);
	}

	public void GotoWealthActivity() {
		YHControlManager.getInstance().GAME_Goto(YH_GAME_GO_TO_BROWSER);
		StartActivityForAction(Constant.ACTION_YHWealthActivity);
	}

	public void UpdateCheck() {
		// With no screen to receive it, the check is remembered in IsUpdate and sent to the next
		// activity passed to addActivity.
		if (mCurrentAct == null) {
			IsUpdate = true;
		} else {
			// 如果调入退出更新的时候为Flash界面不发消息 否则 发消息过去
			if (mCurrentAct.getClass() != YHFlashActivity.class) {
				mCurrentAct.ReceiveMaill(YHActivity.APP_UPDATE_CHECK_MAILID);
			}
		}
	}
	
	/**
	 * Clears the reload-dialog flag and refreshes the IP and port first. Only when the current
	 * screen is exactly YHLoginActivity, not a subclass, is its dialog cancelled.
	 */
	public void CancelLoginIPLoadDialog() {
		YHGamingInfo.getYHGamingInfo().setShowReloadingDialog(false);
		Configuration.SetIpPort();
		if (mCurrentAct != null) {
			Class actClass = mCurrentAct.getClass();
			if (YHLoginActivity.class == actClass) {
				((YHLoginActivity) mCurrentAct).CancelIpAdressDialog();
			}
		}
	}

	/////////////////////////////
	private PririZoActivity gameAct;

	/**
	 * UpdateGameUI forwards control IDs to this activity only while it is set; nothing here clears
	 * it.
	 */
	public void SetGameAct(PririZoActivity act) {
		gameAct = act;

	}

	public void UpdateGameUI(int controlId) {
		if (gameAct != null) {
			gameAct.UpdateUI(controlId);
		}
	}

	private void clearGameRes() {

		// Each game singleton is disabled or removed from the screen first; the Release and
		// release calls come after their remove calls.
		PririZoWaitView.getInstance().remove();

		YHDrawableManager.getInstance().removeDrawableLayer(Constant.CARD_LAYER);
		YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
		YHDrawableManager.getInstance().removeDrawableLayer(Constant.BUTTON_LAYER);
		YHLayoutManager.getLayoutManager().removeLayoutManager();
		YHDrawableManager.getInstance().removeDrawableLayer(Constant.NUMBER_LAYER);

		PririZoGameOverWinView.getInstance().Disable();

		PririZoTimerView.getInstance().stopTimer();

		PririZoHandCardView.getInstance().Disable();
		
		PririZoPromptView.getInstance().remove();

		PririZoRightBarView.getInstance().remove();

		PririZoRightBarView.Release();
		
		PririZoAward.getInstance().Remove();
		
		ThreeDiggerModel.release();
		
		YHWordView.release();
		// 显示用户信息的数据
		YHGameshowPlayerInfoView.getInstance().remove();
		YHGameshowPlayerInfoView.release();
		
	}

	/////////////////////实现接收到的消息解析
	@Override
	public void ReceiveMaill(int nMailID) {
		// Every disconnect case dereferences mCurrentAct, so a mail arriving before any activity
		// registers would throw.
		YHLog.i("YHLogJava", "YHUiManager nMailID = " + nMailID);
		switch (nMailID) {
		case PostOfficeProtocl.YH_GAME_NET_LOGIN_CLOSED:
			YHLog.i("YHLog", "这是登陆服务器网络断开");
			mCurrentAct.getClass();
			break;
		case PostOfficeProtocl.YH_GAME_NET_HALL_CLOSED:
			YHLog.i("YHLog", "这是消息服务器网络断开");
			// Hall-side screens (room, register, wait, personal centre) fall back to login. The
			// comparison is by exact class, so subclasses of these screens get no dialog.
			if (mCurrentAct.getClass() == YHPlayRoomActivity.class
					|| mCurrentAct.getClass() == YHRegisterActivity.class || mCurrentAct.getClass() == PririZoWaitActivity.class
					|| mCurrentAct.getClass() == YHPersonCenterActivity.class
					) {
				YHLog.i("YHLog", "error，我们即将由大厅回到登陆界面");
				// The switch runs only when the dialog invokes this runnable, not at once.
				Runnable run = new Runnable() {
					public void run() {
						GotoLoginActivity();
					}
				};

				mCurrentAct.ShowNetDialog(run, "断开与消息服务器的连接");

			}
			else if(mCurrentAct.getClass() == YHRegisterActivity.class){
				YHLog.i("YHLog", "error，我们即将回到登陆界面");
				Runnable run = new Runnable() {
					public void run() {
						GotoLoginActivity();
					}
				};
				mCurrentAct.ShowNetDialog(run, "断开与消息服务器的连接");
				
			}

			break;
		case PostOfficeProtocl.YH_GAME_NET_ENROLL_CLOSED:
			YHLog.i("YHLog", "这是报名服务器网络断开");
			
			mCurrentAct.getClass();

			break;
		case PostOfficeProtocl.YH_GAME_NET_GAME_CLOSED:
			YHLog.i("YHLog", "这是游戏服务器网络断开");
			// Only the game screen reacts; on any other screen this disconnect is logged and
			// ignored.
			if (mCurrentAct.getClass() == PririZoActivity.class
					) {
				YHLog.i("YHLog", "error，我们即将由游戏回到大厅界面");
				Runnable run = new Runnable() {
					public void run() {
						GotoPlayRoomActivity();
					}
				};

				mCurrentAct.ShowNetDialog(run, "断开与游戏服务器的连接");

			}

			break;
		case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_GET_MSG_SERVER_ADDRESS:
			// A login reply carrying the message server address moves straight to the hall, which
			// also clears any leftover game resources.
			GotoPlayRoomActivity();

			break;
		case PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_BE_INVITED_MSG:
			// 等待500毫秒后再进入游戏
			try {
				// Blocks the thread that delivered the mail for 500 ms before the game screen is
				// started; an interrupt cuts the wait short, is printed, and the switch still
				// happens.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			GotoGameActivityForInvited();
			break;

		default:
			break;
		}
	}

}
