/*
 * Hosts the in-match game screen: it loads a layout with a transparent MainSurface, sizes the
 * overlay panels by the device scale factors, and turns integer control ids into panel toggles,
 * prompts and confirmation dialogs. Ids reach handUiControl from HandPostOfficeMessage and from
 * the panel buttons. Dialog runnables often feed another id back in, as when a rest time-out
 * routes to the revive case. Touches go first to drawable layers from YHDrawableManager in a fixed
 * order and only then to YHButtonManager. Shared fields such as isAuto, the getcoin_layout tag,
 * quitMsg and the dialog flags tie these paths together, and onResume and onPause register and
 * clear this activity with the UI manager.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHButtonManager;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLayoutManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.WaitModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;
import com.pririzo.view.PririZoAward;
import com.pririzo.view.PririZoGameOverWinView;
import com.pririzo.view.PririZoPromptView;
import com.pririzo.view.PririZoRightBarView;
import com.pririzo.view.PririZoTopBar;
import com.pririzo.view.PririZoWaitView;
import com.pririzo.view.YHGameshowPlayerInfoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 进入游戏
 */
public class PririZoActivity extends YHActivity 
{	
	
	private LinearLayout frist_layout,getcoinword_layout;
	private ClickableSpan clickSpan;
	private SpannableString spStr;
	/**
	 * Control ids in this class are negative integers from -100 to -128, so none of them falls in
	 * the 8000 to 8030 band that handUiControl uses to close the progress dialog.
	 */
	private static final int UI_Control_Disable_AwardInfo = -110;
	
	public static final int UI_Control_Show_gameinfo = -102;
	public static final int UI_Control_disable_gameinfo = -103;
	
	public static final int UI_Control_Show_gamenote = -104;
	public static final int UI_Control_Disable_gamenote = -105;
	
	public static final int UI_Control_Show_word_expression = -100;
	public static final int UI_Control_disable_word_expression = -101;
	
	public static final int UI_Control_Show_AwardInfo = -109;
	
	
	/**
	 * Touch dispatch in onTouchEvent and the dialog in showQuitDialog both run only while this
	 * flag is false.
	 */
	private boolean IsShowIU;
	public static final int UI_Control_Show_quitDialog = -108;
	public static final int UI_Control_Disable_gamestart_tip = -107;
	public static final int UI_Control_Show_gamestart_tip = -106;
	
	public static final int UI_Control_Show_Disconnected_Dialog = -112;
	public static final int UI_Control_Show_GameOver_Dialog = -113;
	public static final int UI_Control_Show_Marquee = -114;
	public static final int UI_Control_Show_OtherOnGame = -115;
	public static final int UI_Control_One_Match_That_User_Enrooled_Start = -116;
	public static final int UI_Control_Show_Self_OUT_Dialog = -111;
	public static final int UI_Control_Show_removeAddCoin = -118;
	public static final int UI_Control_Show_addCoin = -117;
	
	public static final int UI_Control_Auto_addCoin = -125;
	public static final int UI_Control_No_watiCard = -124;
	public static final int UI_Control_ToUse_WaitCard = -123;
	public static final int UI_Control_TimeOver_ToBuy= -122;
	public static final int UI_Control_Close_Other = -121;
	public static final int UI_Control_TimeOver = -120;
	public static final int UI_Control_Updata_SetCoin = -119;
	//退赛
	public static final int UI_Control_Show_EnrollOut_Dialog = -127;
	//起死回生，逃遁 或者接受起死回生
	public static final int UI_Control_Show_Fuhuo = -126;
	//任务
	public static final int UI_Control_Show_PlayerTask = -128;


	
	/**
	 * Kept so quitDialog can tell whether a confirmation is already on screen and avoid stacking a
	 * second one.
	 */
	private AlertDialog mQuitDialog;

	// loding
	ProgressDialog mProgress = null;

	List<String> gameWords = new ArrayList<String>();
	int curIndex = 0;
	int i = 0;

	/**
	 * Face images in grid order. initData fills the list and BrowAdapter reads it, so initData has
	 * to run before the adapter is attached.
	 */
	private List<Bitmap> bitmap;
	private GridView browGridView;
	private LinearLayout brow_layout;
	private LinearLayout getcoin_layout;
	private LinearLayout getcoin_bottom;
	private LinearLayout getcoinbutton;
	private ImageButton brow;
	private ImageButton btn_close;
	private ImageButton language;
	private ImageButton gameBack;
	private ImageView title;
	/**
	 * Which tab of the face/phrase picker is active. The two flags are always set opposite to each
	 * other, and each tab's click handler acts only when its own flag is false, so clicking the
	 * tab already shown changes nothing.
	 */
	private boolean browIsChecked = true;
	private boolean languageIsChecked = false;
	private ListView listView;
	private List<String> talkList = new ArrayList<String>();
	TextView toptext;
	private TextView toptextCoin, ranktext;
	TextView gametext;
	// 游戏提示
	private TextView tishiword;
	// 补充赛币的选项
	private ArrayList<String> setcoin;
	/**
	 * Wheel of supply amounts. Its adapter, mScrollAdp, also reports the current selection that
	 * the confirm button and the Updata_SetCoin case read.
	 */
	private ListView setCoinListview;

	private ImageButton getCointiRButton, getCointiLButton, cencelButton,
			comfrimButton;
	// 弹出的对话框
	private TextView getcoinword_1, getcoinword_2;
	int curview;

	// 按钮背影捡图
	private Bitmap left, center, right, getcoinbg, buleButton, yellowButton,
			cencel,cencelB, returnWrod,buyCoinWord,continueWord,goGameWord,comfirm,comfirmB, gobackWord, coinGoback,coinGobackB, coinReturn,coinReturnB,buyCoin, buyCoinB,
			continueWait, continueWaitB,goGame, goGameB;
	// 按钮上的文字
	private Bitmap cencelword, comfirmword;

	RelativeLayout layout_gameaward;
	
	LinearLayout layout_gameInfo;
	
	RelativeLayout layout_gameInfotext;

	private TextView gameaward_text1;
	private TextView gameaward_text_time;

	private TextView gameaward_textlist;

	LinearLayout layout_matchtip;

	LinearLayout layout_matchinfo;

	private AudioManager audio;

	private int postions;

	LinearLayout.LayoutParams paramsd;
	
	private AlertDialog otherbeginDialog;
	
	/**
	 * Last message passed to showQuitDialog. The no-argument overload shows it again, and does
	 * nothing while it is still null.
	 */
	private String quitMsg;
	/**
	 * True after the automatic coin panel was opened and false after the manual one. The
	 * Updata_SetCoin case reads it to choose between a cost hint and the auto top-up hint.
	 */
	private boolean isAuto;
	/**
	 * Offers the event to drawables on layers 80, 60, 55, 10 and 21, in that order, and stops at
	 * the first whose OnTouchEvent returns true. A hit on layer 80 returns false, while a hit on
	 * any other layer returns true. Each drawable is cast to OntouchEvent, so every drawable on
	 * these layers has to implement it. Only when no layer takes the event do down and up reach
	 * YHButtonManager.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{	
		if (!IsShowIU)
		{
			// Holds the private lock and waits up to 30 ms before dispatching, so each touch is
			// held back on the UI thread for up to that long unless the lock is notified.
			synchronized(lock)
			{
				try 
				{
					lock.wait(30);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				} 
			}
			
			
			// A null layer list, as for a layer with no drawables registered, is skipped rather
			// than iterated.
			ArrayList<MainSurface.Drawable> drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(80);
			
			
			if (drawalbes!=null)
			{			
				for (MainSurface.Drawable draw : drawalbes) 
				{
					if (((OntouchEvent)draw).OnTouchEvent(event))
						return false;
				}
			}
			
			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(60);
			
			if (drawalbes!=null)
			{			
				for (MainSurface.Drawable draw : drawalbes) 
				{
					if (((OntouchEvent)draw).OnTouchEvent(event))
						return true;
				}
			}
			
						
			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(55);
			
			if (drawalbes!=null)
			{			
				for (MainSurface.Drawable draw : drawalbes) 
				{
					if (((OntouchEvent)draw).OnTouchEvent(event))
						return true;
				}
			}
			
			
			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(10);
			
			if (drawalbes!=null)
			{			
				for (MainSurface.Drawable draw : drawalbes) 
				{
					if (((OntouchEvent)draw).OnTouchEvent(event))
						return true;
				}
			}
			
			
			drawalbes = YHDrawableManager.getInstance().getDrawablesByLayerId(21);
			
			if (drawalbes!=null)
			{			
				for (MainSurface.Drawable draw : drawalbes) 
				{
					if (((OntouchEvent)draw).OnTouchEvent(event))
						return true;
				}
			}			
			
			
			// Move events are ignored. The down event passes raw screen coordinates, and the up
			// event carries no position.
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				YHButtonManager.getYHButtonManager().onDown(event.getRawX(), event.getRawY());
				break;
				
			case MotionEvent.ACTION_UP:
				YHButtonManager.getYHButtonManager().onUp();
				break;
				
			case MotionEvent.ACTION_MOVE:
				break;
			}
		}
		return true;
	}

	/**
	 * Monitor object for the wait in onTouchEvent. The zero-length array serves only as a lock
	 * identity.
	 */
	private byte[] lock = new byte[0];
	/**
	 * The top bar's CancelControl runs before init builds the views, and init later hands this
	 * activity back to the same top bar through setGameActivity.
	 */
	@Override
	public void ACT_onCreate(Bundle savedInstanceState)
	{			
		PririZoTopBar.getInstance().CancelControl();
		
		init();
		
		
	}
	
	/**
	 * Registers this activity with the UI manager so later UpdateUI calls can reach it. If the
	 * layout manager reports no connection at that moment, the disconnected dialog appears
	 * straight away.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		YHSoundManager.getInstance().OnResume();

		
		mUiMgr.SetGameAct(PririZoActivity.this); 

		if (!YHLayoutManager.getLayoutManager().isConnect()) 					
		{
			dialogForDisconnected();
		}		
	};
	
	/**
	 * The order of calls matters. setUpView finds browGridView and listView and builds mScrollAdp,
	 * initData then fills bitmap and talkList, and only after both are the two adapters attached.
	 */
	private void init() 
	{
		this.      setContentView(MResource.getIdByName("layout", "pririzo_game"));
		MainSurface surface =((MainSurface) this.findViewById(MResource.getIdByName("id", "mainsurface")));
		// A transparent pixel format means areas the surface leaves undrawn are transparent rather
		// than opaque.
		surface.getHolder().setFormat(PixelFormat.TRANSPARENT);
		
		YHControlManager.getInstance().ThreeDiggers_GotoGame_Setupreally();
		YHGamingInfo.getYHGamingInfo().setGaming(true);
		YHGameshowPlayerInfoView.getInstance().showPlayerInfo();
		
		bitmap = new ArrayList<Bitmap>();
		//监听音量
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);		
				
        layout_matchinfo = (LinearLayout)this.   findViewById(MResource.getIdByName("id", "testlayout1"));
        // Minimum size is a 310 by 30 design size times the device scale factors. For example, a
        // widthScale of 1.5 gives a minimum width of 465 px.
        layout_matchinfo.setMinimumHeight((int)(30*YHDeviceManager.getInstance().heightScale));
        layout_matchinfo.setMinimumWidth((int)(310*YHDeviceManager.getInstance().widthScale));
		
		
		toptext = (TextView) this.findViewById(MResource.getIdByName("id",	"pririzo_game_topinfo_toptext"));
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) toptext.getLayoutParams();
		// The top text width is 270 times heightScale, and its right margin is 20 times
		// widthScale_IMG.
		linearParams.width = (int)(270 *  YHDeviceManager.getInstance().heightScale);
		linearParams.setMargins(0, 0, (int)(20*YHDeviceManager.getInstance().widthScale_IMG), 0);
		toptext.setLayoutParams(linearParams);
		
		
		ranktext = (TextView) this.findViewById(MResource.getIdByName("id",	"pririzo_game_topinfo_ranking"));

		setUpView();	
		//表情
		initData();
		BrowAdapter browAdapter = new BrowAdapter(bitmap, this);
		browGridView.setAdapter(browAdapter);	
		//文字
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(PririZoActivity.this, MResource.getIdByName("layout","textview"), MResource.getIdByName("id", "tv"),talkList);
		listView.setAdapter(arrayAdapter);
		listView.setDivider(null);
				
		PririZoTopBar.getInstance().setGameActivity(this);
		
	}

	/**
	 * Builds a fresh confirm/cancel dialog only when none is showing. Confirming leaves for the
	 * play room through the UI manager, and cancelling just dismisses. The dialog is also
	 * registered through AddDialog.
	 */
	protected void quitDialog() 
	{
		if (mQuitDialog==null || !mQuitDialog.isShowing())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(PririZoActivity.this);
			builder.setMessage("确认要退出游戏吗？");
			builder.setTitle("提示");

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					
					YHUiManager.getInstance().GotoPlayRoomActivity();
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
			});

			mQuitDialog = builder.create();
			mQuitDialog.show();
			AddDialog(mQuitDialog);
		}
	}
	
	/**
	 * These wrappers differ only in the message they pass, so all of them share showQuitDialog's
	 * rule of at most one dialog.
	 */
	protected void dialogForGameOver() 
	{
		showQuitDialog("比赛已结束，请继续参与其他比赛！");
	}
	
	protected void dialogForDisconnected() 			
	{
		showQuitDialog("网络已经中断,请点击确定！");
	}
	
	protected void dialogForLoginGameServiceFail() 
	{
		showQuitDialog("登陆游戏服务器失败,请点击确定！");
	}

	protected void dialogForOutGame() 
	{
		quitMsg = "比赛已结束，请继续参与其他比赛！";
		showQuitDialog("比赛已结束，请继续参与其他比赛！");
	}


	/**
	 * Offers to switch to another enrolled match that has started. It returns early while its
	 * dialog is showing or when WaitModel has no started matches. Both buttons call cancel(), so
	 * the cancel listener runs either way. That listener drops the last started match and calls
	 * this method again, working through the pending matches until none remain. Confirming first
	 * asks the control manager to go to that match.
	 */
	protected void showOtherBegin() 
	{	
	   	if ((otherbeginDialog!=null && otherbeginDialog.isShowing())||WaitModel.getInstance().isEmptyStartedMatchs())
	   	{
	   		return ;
	   	}
	   	AlertDialog.Builder builder = new AlertDialog.Builder(PririZoActivity.this);
	   	ArrayList<MatchInfo> mlist = MatchsModel.getInstance().getMatchList();
	   	
	   	String matchname = null;
	   	// Looks up the name of the match whose id equals the last started one, decoding its bytes
	   	// as GBK. The loop does not break, so with repeated ids the last match wins. With no match
	   	// or a decode failure, the name stays null and becomes an empty string below.
	   	for (MatchInfo  info: mlist) 
		{
	   		if (info.m_matchId==WaitModel.getInstance().getLastStartedMatch()) 
			{
	   			try
				{
					matchname = new String(info.m_strName,"GBK");
				} catch (UnsupportedEncodingException e) 
				{
					
					e.printStackTrace();
				}				
			}
		}
	   
	   	if (matchname==null) matchname = "";
	   	
	   	String msg = "您报名的另外一场比赛" + matchname + "已经开始，是否进入该比赛！";	   	
	   	builder.setMessage(msg);
	   	builder.setTitle("提示");
	   	builder.setIcon(android.R.drawable.ic_menu_info_details);

	   	builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				YHControlManager.getInstance().GameView_GoToLastInviteMatch(WaitModel.getInstance().getLastStartedMatch());
				dialog.cancel();
			}
	
	   	});
	   	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.cancel();
			}	
	   	});
	   	
	   	// Because both buttons cancel, this listener is the single place where a handled match is
	   	// removed from WaitModel.
	   	builder.setOnCancelListener(new DialogInterface.OnCancelListener() 
	   	{				
			public void onCancel(DialogInterface dialog) 
			{
				WaitModel.getInstance().removeLastStartMatch();
				showOtherBegin();
			}
		});
	   	
	   	otherbeginDialog = builder.create();
	   	otherbeginDialog.show();
	   	AddDialog(otherbeginDialog);
   	}

	
	protected void showDialogForOnOtherGame() 
	{	
		showQuitDialog("您已经在其他地方登陆了！");
	}
	 
	private void showQuitDialog() 
	{
		if (quitMsg!=null)
		{
			showQuitDialog(quitMsg);
		}
	}
	private boolean isShowQuitDialog;
	/**
	 * Records the message and then builds a dialog only if this method has not shown one yet and
	 * IsShowIU is false. isShowQuitDialog is set here and never cleared by this code, so at most
	 * one such dialog appears per activity instance. Later calls only replace quitMsg.
	 */
	private void showQuitDialog(String message) 
	{	
		quitMsg = message;
		if (!isShowQuitDialog && !IsShowIU)
		{						
			isShowQuitDialog = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(PririZoActivity.this);
			builder.setMessage(message);
			builder.setTitle("提示");

			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				// Confirming clears the PLAY_CARD drawable layer and disables the game-over view
				// before switching to the play room.
				public void onClick(DialogInterface dialog, int which) 
				{
					YHDrawableManager.getInstance().removeDrawableLayer(Constant.PLAY_CARD);
					PririZoGameOverWinView.getInstance().Disable();
					YHUiManager.getInstance().GotoPlayRoomActivity();
				}
			});
			// Not cancelable, so back does not dismiss it. The confirm button is its only exit.
			builder.setCancelable(false);			
			builder.create().show();
		}
	}

	/**
	 * The first back press, with no auto-repeat, opens the quit dialog. The volume keys adjust the
	 * music stream, showing the system volume UI and playing a sound, and return true. Back is not
	 * a case of the switch, so for back, as for every other key, res ends false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0  )
		{									
			quitDialog();		
		}
		switch (keyCode) {
		// 点击音量键加的处理
		case KeyEvent.KEYCODE_VOLUME_UP:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		// 点击音量减的处理
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// 调用系统降低音量
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		default:
			res = false;
		}
		return res;
	}
	
	/**
	 * Pauses sound and clears the game activity registration made in onResume.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		YHSoundManager.getInstance().OnPause();
		
		mUiMgr.SetGameAct(null); 
	}

	@Override	
	protected void ACT_onDestroy() 
	{
	}

	/**
	 * Every post-office message goes to the base class first and then through handUiControl. The
	 * player-info success message also closes the progress dialog.
	 */
	@Override
	protected void HandPostOfficeMessage(int msgId) 
	{
		super.HandPostOfficeMessage(msgId);
		
		handUiControl(msgId);
		if (msgId == PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_SUCCEED) {
			YHLog.i("zhadan", "关闭进度款");

			closeProgress();
		}
		
	}

	private StringBuffer info = new StringBuffer();
	/**
	 * Seconds left for the countdown runnable. It is decremented before each display.
	 */
	private int times;
	/**
	 * Created with the activity, so the countdown runnable it posts runs on this activity's
	 * thread.
	 */
	Handler handler = new Handler();
	private YHScrollAdapter mScrollAdp;

	private int sY;

	/**
	 * Builds all panel and button bitmaps, then finds and sizes the coin panel and the face/phrase
	 * picker and attaches their listeners. The bitmap loading sits in one try block, so a failure
	 * there leaves later bitmaps null while the view setup below still runs.
	 */
	private void setUpView() {
		try {
			left = YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_getCoin_left.png");
			// The coin panel background is the left cap, then a middle stretched to 490 px wide at
			// the cap's height, then the right cap, joined side by side with potoMix RIGHT.
			center = YHImageManager.getYHImageManager().createBitmapBySize(
					YHImageManager.getYHImageManager().getBitmapByAssets(
							"PririZo_getCoin_center.png"), 490, left.getHeight());
			right = YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_getCoin_right.png");

			getcoinbg = YHImageManager.getYHImageManager().potoMix(
					YHImageManager.RIGHT,
					YHImageManager.getYHImageManager().potoMix(YHImageManager.RIGHT, left, center),
					right);

			buleButton = YHImageManager.getYHImageManager()
					.getBitmapByAssets("PririZo_blue_button.png");

			yellowButton = YHImageManager.getYHImageManager()
					.getBitmapByAssets("PririZo_yellow_button.png");

			cencelword = YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_cencel_word_01.png");

			comfirmword = YHImageManager.getYHImageManager()
					.getBitmapByAssets("PririZo_comfrim_word_01.png");	
			
			gobackWord = YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_GetCoin_GoBack_01.png");
			
			returnWrod= YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_GetCoin_Return_01.png");
			
			buyCoinWord= YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_getCoin_tobuy_01.png");
			
			continueWord= YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_getcoin_continue_01.png");
			
			goGameWord= YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_getCoin_goGame_01.png");
			
			// 创建 quite_button
			cencel = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1), cencelword);
			// Each button has a normal bitmap from frame 1 of its base image and a pressed "B"
			// bitmap from frame 2, each with its word image drawn on top. The touch listeners
			// switch to the B variant on down and back on up.
			comfirm = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1), comfirmword);
			
			cencelB =YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2), cencelword);
			comfirmB = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2), comfirmword);
			
			coinGoback = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1),
					gobackWord);
			coinReturn = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1),
					returnWrod);												
			coinGobackB =YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2),
					gobackWord);
			coinReturnB = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2),
					returnWrod);
			buyCoin = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1),
					buyCoinWord);	
			buyCoinB = YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2),
					buyCoinWord);
			continueWait= YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(buleButton, 1),
					continueWord);
			continueWaitB=YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(buleButton, 2),
					continueWord);
			goGame=YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 1),
					goGameWord);
			goGameB=YHImageManager.getYHImageManager().createBitmapForOn(
					YHImageManager.getYHImageManager().getCutBitmap(yellowButton, 2),
					goGameWord);
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		getcoin_layout = (LinearLayout) findViewById(MResource.getIdByName("id",
				"getcoin_layout"));

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)getcoin_layout.getLayoutParams();
		// Panel size is a 574 by 335 design size times the image scale factors, and the panel is
		// painted with the three-part background built above.
		params.width = (int)(574*YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int)(335*YHDeviceManager.getInstance().heightScale_IMG);
		getcoin_layout.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(getcoinbg));		
		getcoin_layout.setLayoutParams(params);		
		toptextCoin = (TextView) findViewById(MResource.getIdByName("id",
				"toptextCoin"));

		frist_layout = (LinearLayout) findViewById(MResource.getIdByName("id",
				"getcoinfristlayout"));
		// Padding keeps the content off the background's edges, and the large right inset of 132
		// scaled px is kept as the design specifies.
		frist_layout.setPadding((int)(64*YHDeviceManager.getInstance().widthScale_IMG), (int)(32*YHDeviceManager.getInstance().heightScale_IMG), (int)(132*YHDeviceManager.getInstance().widthScale_IMG), 0);
		
		// 显示游戏提示

		tishiword = (TextView) findViewById(MResource.getIdByName("id", "tishiword"));		
		LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) tishiword.getLayoutParams();
		param2.leftMargin = (int)(28*YHDeviceManager.getInstance().widthScale_IMG);
		param2.rightMargin = (int)(10*YHDeviceManager.getInstance().widthScale_IMG);
		param2.topMargin = (int)(5*YHDeviceManager.getInstance().widthScale_IMG);
		tishiword.setLayoutParams(param2);
		tishiword.setHeight((int)(70*YHDeviceManager.getInstance().heightScale_IMG));
		// 显示两个个按钮

		getcoinbutton = (LinearLayout) findViewById(MResource.getIdByName("id",
				"getcoinbutton"));
		// Equal 59 px side padding centres the two buttons, and the confirm button's 134 px left
		// margin below sets the gap between them.
		getcoinbutton.setPadding((int)(59*YHDeviceManager.getInstance().widthScale_IMG), 0, (int)(59*YHDeviceManager.getInstance().widthScale_IMG), (int)(14*YHDeviceManager.getInstance().heightScale_IMG));
		cencelButton = (ImageButton) findViewById(MResource.getIdByName(
				"id", "cencel"));
		comfrimButton = (ImageButton) findViewById(MResource.getIdByName(
				"id", "comfirm"));
		cencelButton
				.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(cencel));
		comfrimButton
				.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(comfirm));
		LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) cencelButton.getLayoutParams();
		param21.width = (int)(162*YHDeviceManager.getInstance().widthScale_IMG);
		param21.height = (int)(60*YHDeviceManager.getInstance().heightScale_IMG);
		cencelButton.setLayoutParams(param21);
		LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) comfrimButton.getLayoutParams();
		param22.width = (int)(162*YHDeviceManager.getInstance().widthScale_IMG);
		param22.height = (int)(60*YHDeviceManager.getInstance().heightScale_IMG);
		param22.leftMargin = (int)(134*YHDeviceManager.getInstance().widthScale_IMG);
		comfrimButton.setLayoutParams(param22);
		// 列表
		setCoinListview = (ListView) findViewById(MResource.getIdByName("id",
				"coinlistview"));

		//显示的金豆数据 
		setcoin = new ArrayList<String>();

		// Placeholder values only. updataList below replaces them with the model's supply amounts
		// before the panel is first shown.
		setcoin.add("");
		setcoin.add("1000");
		setcoin.add("2000");
		setcoin.add("3000");
		setcoin.add("4000");
		setcoin.add("");


		// A cache colour hint of 0 keeps the list background transparent while it scrolls.
		setCoinListview.setCacheColorHint(0);
		setCoinListview.setDivider(null); 
		setCoinListview.setVerticalScrollBarEnabled(true);
		setCoinListview.setPadding(0, (int)(5*YHDeviceManager.getInstance().heightScale_IMG), 0, (int)(5*YHDeviceManager.getInstance().heightScale_IMG));
		
		LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams)setCoinListview.getLayoutParams();
		param1.width = (int)(180*YHDeviceManager.getInstance().widthScale_IMG);
		param1.height = (int)(152*YHDeviceManager.getInstance().heightScale_IMG);
		setCoinListview.setLayoutParams(param1);
		
		 // The adapter serves as both the list adapter and the scroll listener. It has to exist
		 // before updataList runs, because that method pushes the rebuilt list into it.
		 mScrollAdp = new YHScrollAdapter(this, setCoinListview, setcoin);
         setCoinListview.setAdapter(mScrollAdp);
         setCoinListview.setOnScrollListener(mScrollAdp);


		tishiword.setText("提示：请选择您要补充至的赛币数。");
		updataList();
		// ------------表情---------------------------------------

		brow_layout = (LinearLayout) findViewById(MResource.getIdByName("id",
				"brow_layout"));
		// The picker uses the plain widthScale and heightScale, not the _IMG variants used for the
		// coin panel.
		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)brow_layout.getLayoutParams();
		params1.width = (int)(322*YHDeviceManager.getInstance().widthScale);
		params1.height = (int)(261*YHDeviceManager.getInstance().heightScale);
		brow_layout.setLayoutParams(params1);
		
		browGridView = (GridView) findViewById(MResource.getIdByName("id",
				"brow_gridview"));
		title = (ImageView) findViewById(MResource.getIdByName("id",
				"brow_title"));		
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)title.getLayoutParams();
		try 
		{
			// The title image is sized from the face-title asset times the image factors. The face
			// tab's click handler repeats the same sizing when switching back.
			param.width = (int)(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
			param.height = (int)(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		 
		brow = (ImageButton) findViewById(MResource.getIdByName("id",
				"browBtn"));		
		LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) brow.getLayoutParams();
		mParam.width = (int)(128*YHDeviceManager.getInstance().widthScale);
		mParam.height = (int)(23*YHDeviceManager.getInstance().heightScale);
       	
		
		language = (ImageButton) findViewById(MResource.getIdByName("id",
				"languageBtn"));		
		LinearLayout.LayoutParams mParam1 = (LinearLayout.LayoutParams) language.getLayoutParams();
		mParam1.width = (int)(128*YHDeviceManager.getInstance().widthScale);
		mParam1.height = (int)(23*YHDeviceManager.getInstance().heightScale);
        
		listView = (ListView) findViewById(MResource.getIdByName("id", "language_list"));
		

		gameBack = (ImageButton) findViewById(MResource.getIdByName("id", "backgame"));		
		RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams)gameBack.getLayoutParams();
		// The back button is sized from frame 1 of its button bitmap, the same frame used for its
		// released state.
		param3.width = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_go_back_game", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		param3.height = (int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_go_back_game", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
        
		try 
		{
			title.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(
					YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png")));			
		} 
		catch (Exception e1) 
		{
			e1.printStackTrace();
		}

		// Initial backgrounds match browIsChecked being true: the face tab looks selected and the
		// phrase tab does not.
		brow.setBackgroundResource(MResource.getIdByName("drawable", "brow02"));
		language.setBackgroundResource(MResource.getIdByName("drawable", "language01"));
		gameBack.setBackgroundDrawable(new BitmapDrawable(
				YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_go_back_game", 1)));

		// Selecting the face tab swaps both tab backgrounds, shows the grid, hides the phrase list
		// and restores the face title image and its size.
		brow.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (!browIsChecked) 
				{
					brow.setBackgroundResource(MResource.getIdByName(
							"drawable", "brow02"));
					language.setBackgroundResource(MResource.getIdByName(
							"drawable", "language01"));
					browIsChecked = true;
					languageIsChecked = false;

					browGridView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)title.getLayoutParams();
					try 
					{
						param.width = (int)(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
						param.height = (int)(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png").getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
						
						title.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(
								YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_wakeng_face.png")));
						
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) 
			{
				// Phrase ids are one-based and sent as a char. Row 0 sends 1, so the ten phrases
				// map to 1 through 10. The picker hides after sending.
				YHControlManager.getInstance().ThreeDiggers_CommonUsedWords((char)(position+1));
				brow_layout.setVisibility(View.INVISIBLE);
			}
		});


		browGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				YHLog.i("expression", "玩家点击了第" + position + "个头像");
				
				// The char sent is position + 1. For example, tapping the first cell sends 1, and
				// the picker then hides.
				YHControlManager.getInstance().ThreeDiggers_PlayerExpression((char)(position+1));
				brow_layout.setVisibility(View.INVISIBLE);
			}
		});

		// The phrase tab mirrors the face tab: it swaps the backgrounds, switches the title to the
		// phrase asset, and shows the list instead of the grid.
		language.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (!languageIsChecked)
				{
					brow.setBackgroundResource(MResource.getIdByName(
							"drawable", "brow01"));
					language.setBackgroundResource(MResource.getIdByName(
							"drawable", "language02"));
					
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)title.getLayoutParams();
					try 
					{
						param.width = (int)(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_normal_word_big.png").getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
						param.height = (int)(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_normal_word_big.png").getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
						
						title.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(
								YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_face_word_normal_word_big.png")));
						
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					browIsChecked = false;
					languageIsChecked = true;
					
					browGridView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
		});

		// Returning false leaves the event to other handlers. Down shows the pressed frame, and
		// release restores frame 1 and hides the picker.
		gameBack.setOnTouchListener(new View.OnTouchListener() 
		{

			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					gameBack.setBackgroundDrawable(new BitmapDrawable(
							YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_go_back_game", 2)));
				} 
				else if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					gameBack.setBackgroundDrawable(new BitmapDrawable(
							YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_buttons_go_back_game", 1)));

					brow_layout.setVisibility(View.GONE);
				}
				return false;
			}
		});


		// -----------------------------------------------------------------------

		cencelButton.setOnTouchListener(new View.OnTouchListener() {
			
			// Release restores the normal image and hides the coin panel through the same
			// removeAddCoin id used elsewhere.
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
				{
					cencelButton
							.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(cencelB));

				} 
				else if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					cencelButton
							.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(cencel));

					handUiControl(UI_Control_Show_removeAddCoin);
				}
				return false;
			}
		});
		
		comfrimButton
			.setOnTouchListener(new View.OnTouchListener() {
				
				public boolean onTouch(View v, MotionEvent event) 
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN) 
					{
						comfrimButton
								.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(comfirmB));

					} 
					else if (event.getAction() == MotionEvent.ACTION_UP) 
					{
						comfrimButton
								.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(comfirm));
						// 这里是确认按钮点击时间，mScrollAdp.getCurrentItem()是对应的Itenm。
						if ((Integer)getcoin_layout.getTag()==(UI_Control_Show_addCoin)&&!YHControlManager.getInstance().ThreeDiggers_IsAutoGetCoins()) 
						{
							// Reached only when the panel was opened as the manual panel and
							// automatic supply is off. Every other case, including a panel opened
							// in auto mode, sends the automatic request instead. The Integer tag
							// is unboxed for the comparison.
							YHControlManager.getInstance().ThreeDiggers_GetCoins(mScrollAdp.getCurrentItem());
						}										 										
						else 
						{
							YHControlManager.getInstance().ThreeDiggers_GetCoins_Auto(mScrollAdp.getCurrentItem());
						}
						
						// Whichever request was sent, the panel closes at once, without waiting
						// for a reply.
						handUiControl(UI_Control_Show_removeAddCoin);
					}
					return false;
				}
			});

	}

	private void initData()
	{
		// This loads 15 faces, pririzo_game_face_1 to _15, so grid position p shows face p+1.
		for (int i = 1; i < 16; i++)
		{
			Bitmap bmp = YHImageManager.getYHImageManager().getButtonBitmap("pririzo_game_face_" + i, 1);
			bitmap.add(bmp);
		}
		// The order of these lines fixes the ids the phrase list sends: the first line is id 1 and
		// the tenth is id 10.
		talkList.add("大家好，很高兴和大家一桌打牌！");
		talkList.add("快点吧，我等的黄花菜都凉了！");
		talkList.add("你的牌打的真棒！");
		talkList.add("美女，交个朋友吧~");
		talkList.add("帅哥，交个朋友吧~");
		talkList.add("又断线了，网络太不给力了！");
		talkList.add("淡定，淡定，不要吵！");
		talkList.add("下次再玩儿，我要走了，88！");
		talkList.add("跟你合作太默契了！");
		talkList.add("不要走，决战到底！");
	}


	
	/**
	 * Sets a fixed marquee string, and the Show_Marquee id does nothing more than call this.
	 */
	private void updateToptext() 
	{
		toptext.setText("这个是跑马灯啦！跑的是三人挖坑啦啦啦啦啦啦啦啦啦啦啦啦啦！");
	}

	/**
	 * Shows the rank as players[1].m_nRanking over MatchPlayerCount, for example 3/27. Index 1 is
	 * the same entry whose points the coin and revive dialogs report as the user's.
	 */
	private void UpdateRanking() 
	{
		String text = "当前排名： ";
		text += Integer.toString(ThreeDiggerModel.getInstance().players[1].m_nRanking)
				+ "/" + Integer.toString(ThreeDiggerModel.getInstance().MatchPlayerCount);
		ranktext.setText(text);
	}

	/**
	 * Entry point for outside UI updates. It goes through ReceiveMaill, so the base class and the
	 * sound manager both see the id.
	 */
	public void UpdateUI(int controlId) 
	{
		YHLog.i("gameui", "到了activityle ");

		ReceiveMaill(controlId);		
	}

	/**
	 * Any exception from dismiss is caught and printed, and the field is cleared only after a
	 * successful dismiss.
	 */
	private void closeProgress() 
	{
		try 
		{
			if (mProgress != null) 
			{
				mProgress.dismiss();
				mProgress = null;
			}

		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the wheel list as a blank entry, then the entries of m_supplyCoins up to index 9 in
	 * order, stopping at the first zero, then another blank. For example, {1000, 2000, 0, ...}
	 * gives ["", "1000", "2000", ""]. The rebuilt list is passed to mScrollAdp, which has to exist
	 * already.
	 */
	private void updataList() {
		setcoin.clear();
		setcoin.add("");
		for (int i = 0; i < 10; i++) {
			if (ThreeDiggerModel.getInstance().m_supplyCoins[i] == 0)
				break;
			setcoin.add(ThreeDiggerModel.getInstance().m_supplyCoins[i] + "");
		}

		setcoin.add("");

		mScrollAdp.setSetcoin(setcoin);
	}

	/**
	 * Lets the base class handle the id first, then passes the same id to the sound manager's
	 * toggleState.
	 */
	@Override
	public void ReceiveMaill(int nMailID) 
	{
		super.ReceiveMaill(nMailID);	
		YHSoundManager.getInstance().toggleState(nMailID);
		YHLog.i("gameui", "controlId1=" + nMailID);
	}

	/**
	 * Grid adapter over the face bitmaps. getCount, getItem and getItemId come straight from the
	 * list and the position.
	 */
	class BrowAdapter extends BaseAdapter {
		private List<Bitmap> bitmapList;
		private Context context;

		public BrowAdapter(List<Bitmap> bitmapList, Context context) {
			this.bitmapList = bitmapList;
			this.context = context;
		}

		public int getCount() {
			return bitmapList.size();
		}

		public Object getItem(int position) {
			return bitmapList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Creates a new ImageView on every call. Its size and minimum size are the bitmap's size
		 * times the image scale factors, and the bitmap is its background.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			AbsListView.LayoutParams param = new AbsListView.LayoutParams((int)(bitmapList.get(position).getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int)(bitmapList.get(position).getHeight()*YHDeviceManager.getInstance().heightScale_IMG));
			imageView.setLayoutParams(param);
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmapList.get(position)));
			imageView.setMinimumHeight((int)(bitmapList.get(position).getHeight()*YHDeviceManager.getInstance().heightScale_IMG));
			imageView.setMinimumWidth((int)(bitmapList.get(position).getWidth()*YHDeviceManager.getInstance().widthScale_IMG));
			return imageView;
		}

	}

	/**
	 * Opens the face/phrase picker. It hides again after a face or phrase is sent or when the back
	 * button is released.
	 */
	public void showBorw() 
	{
		brow_layout.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Message text shared by several switch cases. Each case assigns it before use.
	 */
	String text;
	/**
	 * Central dispatcher. Negative ids come from this class and its callers, and the others are
	 * post-office mail ids. Several cases re-enter this method with another id, as when a time-out
	 * with too few points moves to the revive case. Ids strictly between 8000 and 8030 close the
	 * progress dialog before the switch.
	 */
	private void handUiControl(int controlId)
	{
		YHLog.i("uicontrol", "handUiControl id for gameActivity ="	+ controlId);
		if (controlId > 8000 && controlId < 8030)
		{
			closeProgress();
		}		
		switch(controlId)
		{	
			
			case UI_Control_Show_gameinfo:
				layout_matchinfo.setVisibility(View.VISIBLE);
				break;			
				
			case UI_Control_disable_gameinfo:
				layout_matchinfo.setVisibility(View.GONE);
				break;				
				
			case UI_Control_Show_gamenote:
				layout_matchtip.setVisibility(View.VISIBLE);
				break;
				
			case UI_Control_Disable_gamenote:
				layout_matchtip.setVisibility(View.GONE);
				break;

			// Shows the next pending started match, if any.
			case UI_Control_One_Match_That_User_Enrooled_Start:
				//另一场已报名的比赛开始了
				showOtherBegin();
				break;	
				
			case UI_Control_Show_Self_OUT_Dialog:
				dialogForOutGame();//比赛已经结束
				break;	
				
			case UI_Control_Show_Disconnected_Dialog:
				dialogForDisconnected();
				break;	
				
			case UI_Control_Show_OtherOnGame:
				showDialogForOnOtherGame();
				break;	
			case UI_Control_Show_Marquee:
				updateToptext();
				break;
			case UI_Control_Show_GameOver_Dialog:
				dialogForGameOver();
				break;
			// Same dialog as the back key, so it keeps the single-instance check.
			case UI_Control_Show_quitDialog:
				quitDialog();
				break;
				
			case UI_Control_Show_PlayerTask:
				PririZoTaskDialog.MakeAlerDialog(this);
				break;
			case UI_Control_Show_EnrollOut_Dialog:

				text = "您是否退赛？";
				// The refund line is added only when m_depositCount is non-zero. The refund is
				// points × m_nGoldTrans ÷ m_nPointTrans × m_nOutTax ÷ 1000, worked left to right
				// in int arithmetic. For example, 500 points with rates 10 and 1 and a tax of 900
				// gives 5000 × 900 / 1000 = 4500.
				if (ThreeDiggerModel.getInstance().m_depositCount!=0) 
				{
					text +="\n提示：将会返还"+ThreeDiggerModel.getInstance().players[1].m_nPoint*
							ThreeDiggerModel.getInstance().m_nGoldTrans/ThreeDiggerModel.getInstance().m_nPointTrans*
							ThreeDiggerModel.getInstance().m_nOutTax/1000+"金豆到您的账号";	
				}
				
				// Cancel does nothing, and only the commit runnable asks the control manager to
				// withdraw.
				Runnable cancel = new Runnable() 
				{
					@Override
					public void run() 
					{
						
					}
				};
				Runnable commit = new Runnable() 
				{
					public void run() 
					{
						YHControlManager.getInstance().ThreeDiggers_EnrollOut();	
					}
				};
				// The buttons are the cancel and confirm bitmaps built in setUpView, shown on the
				// coin panel background.
				PririZoDialogFactory.MakeAlerDialog(this, text, cancel, commit,getcoinbg,cencel, cencelB, comfirm, comfirmB);
				break;
			case UI_Control_Show_Fuhuo:
				//筹码不低于当前最低淘汰分时不进行复活
				if (ThreeDiggerModel.getInstance().players[1].m_nPoint>=mControlMgr.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) 
				{
					YHLog.i("YHLog", "你的筹码数大于等于最低淘汰分");
					break;
				}
				String propitemname = "神秘道具";//找不到道具信息时显示这个
				// With no entry at position 0 the whole revive dialog is skipped. The item name
				// comes from the entry chosen below.
				if (ThreeDiggerModel.getInstance().m_ReliveItemList[0]!=null) 
				{
					//寻找能够进行起死回生的道具
					int index = 0;
					// Picks the first of up to six relive entries for which the user owns at least
					// the required count, and the list ends at the first null. If none qualifies,
					// index stays 0. For example, if entry 0 needs 2 cards and the user owns 1,
					// while entry 1 needs 1 and the user owns 3, index becomes 1.
					for (int i = 0; i < 6; i++) 
					{
						if (ThreeDiggerModel.getInstance().m_ReliveItemList[i]==null) 
						{
							break;
						}
						
						if (PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_ReliveItemList[i].m_nPropID)>=
								ThreeDiggerModel.getInstance().m_ReliveItemList[i].m_nPropCount) 
						{
							index = i;
							break;
						}
					}
					int propindex = index;
					// A prop id missing from the property map keeps the default item name.
					PropertyInfo info = YHPropertyManager.getYHPropertyManager().getPropertyMap().get(
							ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropID);
					if (info!=null) 
					{
						propitemname = info.getItemName();
					}					
					
					int propcount = PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropID);
					// The count falls short only when no entry qualified, since the loop checked
					// entry 0 first. The dialog then names entry 0 and offers only withdrawal.
					if (propcount<ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount) 
					{
						text = "您因赛币不足,且没有相应数量的"+propitemname+"进行复活,即将被请出房间\n提示：您目前拥有"+propcount+propitemname;	
						
						Runnable fuhuo = new Runnable() 
						{
							
							@Override
							public void run() 
							{
								mControlMgr.ThreeDiggers_EnrollOut();							
							}
						};
						
						// Only the first runnable is set, so the single button runs the
						// withdrawal. The second runnable and its normal image are null.
						PririZoDialogFactory.MakeAlerDialog(this, text,fuhuo,null,getcoinbg,comfirm,comfirmB,null,coinReturnB);
					}
					else
					{
						text = "您因赛币不足,即将被请出房间\n提示：您目前拥有"+propcount+"张"+propitemname+"\n请问是否使用"+
								ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount+"张进行复活，并获得筹码："+
								ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPointAdd;
						Runnable fuhuo = new Runnable() 
						{
							
							@Override
							public void run() 
							{
								mControlMgr.ThreeDiggers_EnrollOut();							
							}
						};
						
						Runnable runRelive = new Runnable() 
						{
							
							@Override
							public void run() 
							{
								mControlMgr.ThreeDiggers_Relive(ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropID,
										ThreeDiggerModel.getInstance().m_ReliveItemList[propindex].m_nPropCount);
							}
						};
						
						// The left button withdraws, and the right one relives using the chosen
						// entry's prop id and count.
						PririZoDialogFactory.MakeAlerDialog(this, text,fuhuo,runRelive,getcoinbg,cencel, cencelB, coinReturn, coinReturnB);
					}
					
				}
				break;
			// Opens the coin panel in manual mode. isAuto is cleared, the list is rebuilt, and the
			// tag is set so the confirm button sends a manual supply request.
			case UI_Control_Show_addCoin:
				
				isAuto = false;
				updataList();

				toptextCoin.setText("补充赛币至：");
								
				getcoin_layout.setVisibility(View.VISIBLE);				
				getcoin_layout.setTag(UI_Control_Show_addCoin);
				tishiword.setText("提示：请选择您要补充至的赛币数。");
				
				break;
			case UI_Control_Show_removeAddCoin:
				getcoin_layout.setVisibility(View.INVISIBLE);
				break;
			// The user's points decide among three outcomes. Below the stage's lowest out point,
			// it moves to revive. Below the low game point, it offers to keep resting or to buy,
			// which joins sleep and opens the automatic panel. Otherwise it offers to keep resting
			// or go back. For example, with limits 100 and 300, 50 points revives, 200 buys and
			// 400 goes back.
			case UI_Control_TimeOver:
				if (ThreeDiggerModel.getInstance().players[1].m_nPoint<mControlMgr.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) 
				{
					handUiControl(UI_Control_Show_Fuhuo);
					break;
				}
				
				if (ThreeDiggerModel.getInstance().players[1].m_nPoint<mControlMgr.ThreeDiggers_getLowGamePoints()) 
				{
				
					Runnable runWait = new Runnable() 
					{						
						@Override
						public void run() 
						{
							YHControlManager.getInstance().ThreeDiggers_JoinSleep();													
						}
					};					
					
					Runnable runGoGame = new Runnable() 
					{						
						@Override
						public void run() 
						{
							YHControlManager.getInstance().ThreeDiggers_JoinSleep();
							handUiControl(UI_Control_Auto_addCoin);						
						}
					};
					PririZoDialogFactory.MakeAlerDialog(this, "您的休息时间已用完，请问您是否进入比赛？", runWait, runGoGame, getcoinbg, continueWait, continueWaitB, buyCoin, buyCoinB,60);				
					break;
				}
				
				// Both dialogs keep the same "continue waiting" action, and only the right
				// button's action and image differ.
				Runnable runWait = new Runnable() 
				{					
					@Override
					public void run() 
					{
						YHControlManager.getInstance().ThreeDiggers_JoinSleep();													
					}
				};					
				
				Runnable runGoGame = new Runnable() 
				{					
					@Override
					public void run() 
					{																		
						mControlMgr.ThreeDiggers_GobackContinue();
						
					}
				};
				PririZoDialogFactory.MakeAlerDialog(this, "您的休息时间已用完，请问您是否进入比赛？", runWait, runGoGame, getcoinbg, continueWait, continueWaitB, goGame, goGameB,60);
				break;
			case UI_Control_Close_Other:
				getcoinword_2.setPadding(0, 0, 0, 0);
				paramsd = (android.widget.LinearLayout.LayoutParams) getCointiRButton
						.getLayoutParams();
				paramsd.leftMargin = (int)(136*YHDeviceManager.getInstance().widthScale_IMG);
				getCointiRButton.setLayoutParams(paramsd);
				getCointiLButton.setVisibility(View.VISIBLE);
				getcoinword_layout.setVisibility(View.INVISIBLE);
				break;
				
			// Resting again needs at least one card of m_nPropID. With one, the ToUse_WaitCard
			// dialog follows through the UI manager; without one, the No_watiCard notice follows.
			// The buy button opens the manual coin panel.
			case UI_Control_TimeOver_ToBuy:
				Runnable runWaitAgain = new Runnable() 
				{					
					@Override
					public void run() 
					{
						if (PersonalModel.getInstance().
								getPropNum(ThreeDiggerModel.getInstance().m_nPropID)>0) 
						{
							YHUiManager.getInstance().UpdateGameUI(UI_Control_ToUse_WaitCard);
						}
						else 
						{
							YHUiManager.getInstance().UpdateGameUI(UI_Control_No_watiCard);							
						}																		
					}
				};					
				
				Runnable runToBuy = new Runnable() 
				{					
					@Override
					public void run() 
					{
						ReceiveMaill(UI_Control_Show_addCoin);
					}
				};
				PririZoDialogFactory.MakeAlerDialog(this, "您的休息时间已用完，请购买赛币后再游戏！", runWaitAgain, runToBuy,getcoinbg, continueWait, continueWaitB, goGame, goGameB,60);
				break;
			// Confirming joins sleep with argument 1 and refreshes the rest time in the wait view.
			// The text states the extension in minutes and the user's card count.
			case UI_Control_ToUse_WaitCard:
				Runnable useWaitCardConfirm = new Runnable() 
				{					
					@Override
					public void run() 
					{
						YHControlManager.getInstance().ThreeDiggers_JoinSleep(1);
						PririZoWaitView.getInstance().refreshRestTime();
					}
				};	
				String propname = "神秘道具";
				PropertyInfo info = YHPropertyManager.getYHPropertyManager().getPropertyMap().get(
						ThreeDiggerModel.getInstance().m_nPropID);
				if (info!=null) 
				{
					propname = info.getItemName();
				}
				text = "是否使用1张"+propname+"卡，延长"+ThreeDiggerModel.getInstance().m_nSleepContinueTime+
						"分钟休息时间？\n\n您拥有"+PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_nPropID)
						+"张"+propname;
				PririZoDialogFactory.MakeAlerDialog(this, text, null, useWaitCardConfirm, getcoinbg, cencel, cencelB, comfirm, comfirmB);
				break;
			// Notice only: both runnables are null, and just the go-back button image is supplied.
			case UI_Control_No_watiCard:
				text = "您没有休息卡，手机商城暂未开放，请前往示例商城网站购买！\n\n提示："+"一张休息卡可以延长"+ThreeDiggerModel.getInstance().m_nSleepContinueTime+"分钟休息时间！";
				PririZoDialogFactory.MakeAlerDialog(this, text, null, null, getcoinbg, coinGoback, coinGobackB, null, null);
				break;
			case UI_Control_Updata_SetCoin:
				if (!isAuto) 
				{
					Log.i("zhadan", "更新补充赛币数据了了…………");
					// getCurrentItem() is used as the chosen coin amount, with 0 meaning nothing
					// chosen. The gold needed is (chosen − current points) × m_nGoldTrans ÷
					// m_nPointTrans in int arithmetic. For example, choosing 3000 with 1200 points
					// at rates 1 and 2 needs 1800 × 1 / 2 = 900.
					if (mScrollAdp.getCurrentItem()!=0) 
					{
						//这里设置监听事件 
						String URlText="请购买！";
						spStr = new SpannableString(URlText);
						clickSpan = new CustomizedClickableSpan(URlText);
						spStr.setSpan(clickSpan, 0, URlText.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						
						//判断是否需要购买
						/**
						 * 当所选的筹码数小于或等于自身的筹码，
						 * 	提示重新选择！
						 */
						int ndCoin = (mScrollAdp.getCurrentItem()- ThreeDiggerModel.getInstance().players[1].m_nPoint)*ThreeDiggerModel.getInstance().m_nGoldTrans/ThreeDiggerModel.getInstance().m_nPointTrans;
						Log.i("zhadan", "ndCoin="+ndCoin+mScrollAdp.getCurrentItem()+"，"+ThreeDiggerModel.getInstance().players[1].m_nPoint+","+ThreeDiggerModel.getInstance().m_nGoldTrans+"，"+ThreeDiggerModel.getInstance().m_nPointTrans+","+(int)PersonalModel.getInstance().getM_nGameMoney());
						// A choice at or below the current points gives a result of zero or less,
						// so the hint asks for another choice.
						if (ndCoin<=0) 
						{
							tishiword.setText("您所选的赛币小于或等于您拥有的赛币，请重新选择！");
							break;
						}
						
						/**
						 * 	当所选的筹码大于自身的筹码时,但同时金豆又够，
						 * 	显示：您有数量赛币，补充至数量需要数量金豆。
						 * 
						 *
						 * 	当所选的筹码大于自身的筹码时,但同时金豆又不足，
						 * 	显示：您有xxx赛币，补充至xxx赛币需要xxx金豆，您的金豆不足，请购买！
						 * 
						 */
						if (ndCoin>(int)PersonalModel.getInstance().getM_nGameMoney()) 
						{
							// When the gold needed is more than the user's game money, the hint
							// ends with a clickable span. LinkMovementMethod lets that span
							// receive taps.
							tishiword.setText("提示：您有"+ThreeDiggerModel.getInstance().players[1].m_nPoint+"赛币，补充至"+mScrollAdp.getCurrentItem()+"赛币需要"+ndCoin+"金豆，您的金豆不足，");
							tishiword.append(spStr);
							//添加触摸效果
							tishiword.setMovementMethod(LinkMovementMethod.getInstance());
							break;
						}
						tishiword.setText("提示：您有"+ThreeDiggerModel.getInstance().players[1].m_nPoint+"赛币，补充至"+mScrollAdp.getCurrentItem()+"赛币需要"+ndCoin+"金豆。");
						
					}else {
						Log.i("zhadan", "setcoin.get(mScrollAdp.getCurrentItem()))"+mScrollAdp.getCurrentItem());
						tishiword.setText("提示：请选择您要补充的赛币数。");
						
					}
				}
				else 
				{
					// In auto mode no cost is worked out, and the hint explains the automatic
					// top-up instead.
					tishiword.setText("提示：如果您的赛币低于设定值，系统将自动为您购买至设定值。");
				}
				break;

			// Opens the same panel in auto mode. The tag makes the confirm button send the
			// automatic request.
			case UI_Control_Auto_addCoin:
				tishiword.setText("提示：请选择您要补充至的赛币数。");
				isAuto = true;
				
				getcoin_layout.setVisibility(View.VISIBLE);				
				getcoin_layout.setTag(UI_Control_Auto_addCoin);
				updataList();
				
				toptextCoin.setText("自动补充赛币至：");
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED:
				dialogForLoginGameServiceFail();
				break;
			// Shows a toast and leaves for the play room at once.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GET_PLALYER_INFO_FAILED:
				Toast.makeText(this, "获取玩家信息失败，回到大厅", Toast.LENGTH_SHORT).show();
				mUiMgr.GotoPlayRoomActivity();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_ARRIVED:
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Notify_Msg_IND_EX());
				break;
			// The reward-done message and the you-are-out message both open the same award view.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_RANKING_REWARD_IS_DONE:
				PririZoAward.getInstance().show();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_YOU_ARE_OUT:
				PririZoAward.getInstance().show();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_SLEEP_SUCCESS:
				PririZoRightBarView.getInstance().Update();
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Sleep_CNF());
				break;
			// The toast appears only for fail code 1, and other codes just refresh the right bar.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_SLEEP_FAIL:
				PririZoRightBarView.getInstance().Update();
				if (YHControlManager.getInstance().ThreeDiggers_GetSleepFailCode()==1) 
				{
					Toast.makeText(this, "筹码不足,我要休息设置失败", Toast.LENGTH_SHORT).show();	
				}
				break;
				
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_SUCCESS:
				PririZoRightBarView.getInstance().Update();
				break;
				
			// With the wait view showing, points below the stage's lowest out point lead to
			// revive; otherwise a dialog appears whose confirm opens the manual coin panel.
			// Without the wait view, only fail code 1 shows a prompt.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUEGAME_FAIL:
				PririZoRightBarView.getInstance().Update();
				
				if (PririZoWaitView.getInstance().getIsShow()) 
				{
					if (ThreeDiggerModel.getInstance().players[1].m_nPoint<mControlMgr.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) 
					{
						handUiControl(UI_Control_Show_Fuhuo);
						break;
					}
					
					Runnable runAddCoin = new Runnable() 
					{					
						@Override
						public void run() 
						{																		
							ReceiveMaill(UI_Control_Show_addCoin);
						}
					};
					PririZoDialogFactory.MakeAlerDialog(this, "筹码不足,继续游戏失败,请补充赛币", null, runAddCoin, getcoinbg, cencel, cencelB, comfirm, comfirmB);
				}
				else 
				{
					if (YHControlManager.getInstance().ThreeDiggers_GetContinueFailCode()==1) 
					{
						PririZoPromptView.getInstance().ShowPrompt("筹码不足,继续游戏失败");
					}
				}
			
				break;				
			// The result shows as a prompt during play or as a dialog on the wait view, and the
			// wait view is updated in both cases.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SUCCESS:
				if (!PririZoWaitView.getInstance().getIsShow()) 
				{
					PririZoRightBarView.getInstance().Update();
					PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF());
				}
				else 
				{
					PririZoDialogFactory.MakeAlerDialog(this, YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF(), null, null, getcoinbg, comfirm, comfirmB, null, null);
				}
				PririZoWaitView.getInstance().updata();
				break;
			// On the wait view, low points lead to revive and fail code 1 offers recharge, while
			// other codes show nothing there. Off the wait view, the right bar refreshes and the
			// supply text is shown as a prompt.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_FAIL:
				
				//筹码不足  自动补充赛币游戏失败
				if (PririZoWaitView.getInstance().getIsShow()) 
				{
					if (ThreeDiggerModel.getInstance().players[1].m_nPoint<mControlMgr.ThreeDiggers_GetCurrentStepLowestGameOutPoint()) 
					{
						handUiControl(UI_Control_Show_Fuhuo);
						break;
					}
					if (YHControlManager.getInstance().ThreeDiggers_GetAutoGetCoinsFailCode()==1) 
					{
						
						Runnable runRecharge = new Runnable() 
						{					
							@Override
							public void run() 
							{		
								YHUiManager.getInstance().GotoRechargeActivity();
							}
						};
						PririZoDialogFactory.MakeAlerDialog(this, "金豆不足,补充赛币游戏失败,请充值金豆。", null, runRecharge, getcoinbg, cencel, cencelB, comfirm, comfirmB);
					}
				}
				else 
				{
					PririZoRightBarView.getInstance().Update();
					PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Player_Point_Supply_CNF());
				}
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTART:
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Start_IND());				
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_STEPSTOP:
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_STEP_Stop_IND());				
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTART:
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_Start_IND());				
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_MATCHSTOP:
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_MATCH_Stop_IND());				
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_NOTIFY_MSG_IS_RANKANDREWARD:
				PririZoPromptView.getInstance().ShowPrompt(YHControlManager.getInstance().ThreeDiggers_GetStringOf_V0201_C_Game_Ranking_Award_IND());								
				break;
			// Every withdrawal reply ends in the play room, and only the catch-all failure skips
			// the toast.
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_SUCCESS:
				Toast.makeText(this, "退赛成功", Toast.LENGTH_SHORT).show();
				mUiMgr.GotoPlayRoomActivity();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_NO_ENROLL:
				Toast.makeText(this, "退赛失败，没有报名该比赛", Toast.LENGTH_SHORT).show();
				mUiMgr.GotoPlayRoomActivity();
				break;
				
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_OUT:
				Toast.makeText(this, "退赛失败，提示你已经被淘汰了", Toast.LENGTH_SHORT).show();
				mUiMgr.GotoPlayRoomActivity();
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_EnrollOut_MSG_IS_FAIL_ANYTHING:
				mUiMgr.GotoPlayRoomActivity();
				break;
				
				// 更新补充赛币
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_GETCOINS_SETUP_SUCCESS:		
			
				// The right bar always refreshes, and the success text shows as a dialog on the
				// wait view or as a prompt otherwise.
				PririZoRightBarView.getInstance().Update();
				if (PririZoWaitView.getInstance().getIsShow()) 
				{
					PririZoDialogFactory.MakeAlerDialog(this, "自动补充赛币设置成功", null, null, getcoinbg, comfirm, comfirmB, null, null);
				}
				else 
				{
					PririZoPromptView.getInstance().ShowPrompt("自动补充赛币设置成功");	
				}	
				break;
				
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_SUCCESS:
			
				// Relive results are reported only while the wait view is showing.
				if (PririZoWaitView.getInstance().getIsShow()) 
				{
					PririZoDialogFactory.MakeAlerDialog(this, "复活成功，赛币已经补充到账", null, null, getcoinbg, comfirm, comfirmB, null, null);
				}
				break;
				
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_Relive_MSG_IS_FAIL:
				if (PririZoWaitView.getInstance().getIsShow()) 
				{
					PririZoDialogFactory.MakeAlerDialog(this, "复活失败", null, null, getcoinbg, comfirm, comfirmB, null, null);
				}
				break;
			case PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_CONTINUE_SLEEP_SUCCESS:
				//刷新界面休息时间
				if (PririZoWaitView.getInstance().getIsShow()) 
				{
					PririZoWaitView.getInstance().refreshRestTime();
				}	
				break;
			default:
				break;
		}

	}

	/**
	 * 倒计时
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Each tick lowers times by one, shows it with an s suffix, hides the countdown layout
			// once times drops below zero, and posts itself again one second later. For example,
			// starting from 3 it shows 2, 1, 0 and then -1, and on the -1 tick it hides the
			// layout.
			times = times - 1;
			Log.i("zhadan", "times" + times);
			getcoinword_2.setText(times + "s");

			if (times < 0) {
				// 计时结束，隐藏倒计时
				getcoinword_layout.setVisibility(View.INVISIBLE);
			}
			handler.postDelayed(runnable, 1000); // 开始计时
		}
	};

}
