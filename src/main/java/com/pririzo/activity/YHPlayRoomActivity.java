/*
 * Builds the match hall screen: scaled header controls, a row of zone tab buttons and a ViewPager
 * whose pages are match lists, one per zone. Zone data comes from MatchsModel once mControlMgr
 * reports the match list as available. Both onResume and the login-succeeded post-office message
 * then call initViewpager; otherwise they show a loading prompt that a DIALOG_DISMISS message
 * closes 5 seconds later. Selecting a page, by tab click or swipe, calls upNewMatch to load that
 * zone's matches, and later post-office messages refresh the current page through upDataMatch.
 * mHandler is shared: FlexListAdapter posts enroll, withdraw, join and scroll requests to it, and
 * it also drives the clock.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.info.GameZoneInfo;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MResource;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Hall screen listing match zones as pager pages, each with a matching tab button; zone, page and
 * button share one index, which upNewMatch, upDataMatch and the LISTVIEW_POSITION case rely on.
 */
public class YHPlayRoomActivity extends YHActivity {
	/**
	 * Message code that closes matchProgress; it is posted 5000 ms after each loading prompt so
	 * the prompt closes even if no data message arrives.
	 */
	final int DIALOG_DISMISS = 100;
	/**
	 * Message code for the clock tick handled in mHandler's CURRENT_TIME case.
	 */
	private final int CURRENT_TIME = -1;
	private TextView currentTime;
	/**
	 * Looked up in setUpView and given touch listeners in setListener, so setUpView must run first
	 * or the listeners would be set on null fields.
	 */
	ImageButton accountBtn, callBoard, center, mall, jewelbox,recharge, roomBack;
	ImageView accountImg;
	private ViewPager matchViewpager;
	private ViewGroup groupLayout;
	/**
	 * callBoardDialog is created on the first showCallboard call and reused after that.
	 */
	private AlertDialog callBoardDialog, enlistDialog;
	/**
	 * One tab button per zone, at the same index as the zone and its pager page; initViewpager
	 * replaces it on each rebuild, and both the tab click listener and onPageSelected walk it.
	 */
	private Button[] buttonList;
	private TextView nickName, yhBean;
	/**
	 * One progress dialog serves the loading, enroll, withdraw, join and waiting prompts. Because
	 * it is not cancelable, it closes only through dismiss calls or a DIALOG_DISMISS message.
	 */
	private ProgressDialog matchProgress;

	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
			// Layout and view ids are resolved by name through MResource rather than through
			// generated resource constants.
			setContentView(MResource.getIdByName("layout", "playroom"));
			matchProgress = new ProgressDialog(this);
			matchProgress.setCancelable(false);
			// Marks in the shared YHGamingInfo that the hall has been entered, and clears the
			// register flag.
			YHGamingInfo.getYHGamingInfo().setIs_Hall_Return(true);
			YHGamingInfo.getYHGamingInfo().setRegister(false);
			// setUpView fills the view fields that setListener then attaches handlers to, so the
			// two must run in this order.
			setUpView();
			Log.i("devlog", YHGamingInfo.getYHGamingInfo().isIs_Hall_Back()+"");	
			setListener();
			
			// Starts the clock at once; case CURRENT_TIME then repeats it every 50 seconds.
			mHandler.sendEmptyMessage(CURRENT_TIME);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// When the match list is already available, the pages are built at once. Otherwise the
		// loading prompt is shown, and the isShowing check keeps a second prompt and a second
		// delayed dismiss from being queued while one is already up.
		if (mControlMgr.GameMatch_GetMatchListInfo()) {
			if (matchProgress.isShowing()) {
				matchProgress.dismiss();
			}
			Log.i("devlog", "有比赛赛区信息");
			initViewpager();
		} else {
			if (!matchProgress.isShowing()) {
				showProgress("比赛列表正在加载...");
				mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 5000);
				Log.i("devlog", "没有比赛赛区信息");
			}
		}
		// The bean count is read again on every resume, not only when the view is built in
		// setUpView.
		yhBean.setText("" + PersonalModel.getInstance().getM_nGameMoney());
	}

	@Override
	protected void onPause() {
		// initViewpager reads both of these values. With the hall-back flag set, it reopens the
		// stored page instead of the zone marked m_bSelect.
		YHGamingInfo.getYHGamingInfo().setIs_Hall_Back(true);
		YHGamingInfo.getYHGamingInfo().setCurruct(matchViewpager.getCurrentItem());
		super.onPause();
	}

	/**
	 * Each size and margin is a design value multiplied by widthScale_IMG or heightScale_IMG, and
	 * the int cast truncates. For example, with a width scale of 1.33 the 69-unit nickname width
	 * becomes (int)91.77 = 91.
	 */
	private void setUpView() {
		// 标记词
		ImageView markedWords = (ImageView) findViewById(MResource.getIdByName("id", "markedwords"));
		RelativeLayout.LayoutParams markedWordsParams = (RelativeLayout.LayoutParams) markedWords.getLayoutParams();
		markedWordsParams.width = (int) (200 * YHDeviceManager.getInstance().widthScale_IMG);
		markedWordsParams.height = (int) (40 * YHDeviceManager.getInstance().heightScale_IMG);
		// 昵称
		TextView nickname = (TextView) findViewById(MResource.getIdByName("id", "nickname"));
		RelativeLayout.LayoutParams nicknameParams = (RelativeLayout.LayoutParams) nickname.getLayoutParams();
		nicknameParams.width = (int) (69 * YHDeviceManager.getInstance().widthScale_IMG);
		nicknameParams.height = (int) (26 * YHDeviceManager.getInstance().heightScale_IMG);
		nicknameParams.topMargin = (int) (9 * YHDeviceManager.getInstance().heightScale_IMG);
		nicknameParams.leftMargin = (int) (8 * YHDeviceManager.getInstance().widthScale_IMG);

		nickName = (TextView) findViewById(MResource.getIdByName("id", "nickName"));
		RelativeLayout.LayoutParams nickNameParams = (RelativeLayout.LayoutParams) nickName.getLayoutParams();
		nickNameParams.width = (int) (77 * YHDeviceManager.getInstance().widthScale_IMG);
		nickNameParams.leftMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		// 庸币
		TextView yhbean = (TextView) findViewById(MResource.getIdByName("id", "yhbean"));
		RelativeLayout.LayoutParams yhbeanParams = (RelativeLayout.LayoutParams) yhbean.getLayoutParams();
		yhbeanParams.width = (int) (69 * YHDeviceManager.getInstance().widthScale_IMG);
		yhbeanParams.height = (int) (26 * YHDeviceManager.getInstance().heightScale_IMG);

		yhBean = (TextView) findViewById(MResource.getIdByName("id", "yhBean"));
		RelativeLayout.LayoutParams yhBeanParams = (RelativeLayout.LayoutParams) yhBean.getLayoutParams();
		yhBeanParams.width = (int) (77 * YHDeviceManager.getInstance().widthScale_IMG);
		// 帐号
		accountBtn = (ImageButton) findViewById(MResource.getIdByName("id", "accountBtn"));

		RelativeLayout.LayoutParams accountBtnParams = (RelativeLayout.LayoutParams) accountBtn.getLayoutParams();
		accountBtnParams.width = (int) (43 * YHDeviceManager.getInstance().widthScale_IMG);
		accountBtnParams.height = (int) (50 * YHDeviceManager.getInstance().heightScale_IMG);
		// A negative top margin, scaled like the rest, lifts the account button slightly above its
		// layout position.
		accountBtnParams.topMargin = (int) (-2 * YHDeviceManager.getInstance().heightScale_IMG);

		accountImg = (ImageView) findViewById(MResource.getIdByName("id", "accountImg"));
		RelativeLayout.LayoutParams accountImgParams = (RelativeLayout.LayoutParams) accountImg.getLayoutParams();
		accountImgParams.width = (int) (98 * YHDeviceManager.getInstance().widthScale_IMG);
		accountImgParams.height = (int) (42 * YHDeviceManager.getInstance().heightScale_IMG);
		accountImgParams.leftMargin = (int) (-6 * YHDeviceManager.getInstance().widthScale_IMG);
		// 喇叭
		callBoard = (ImageButton) findViewById(MResource.getIdByName("id", "call_board"));
		RelativeLayout.LayoutParams callBoardParams = (RelativeLayout.LayoutParams) callBoard.getLayoutParams();
		callBoardParams.width = (int) (62 * YHDeviceManager.getInstance().widthScale_IMG);
		callBoardParams.height = (int) (52 * YHDeviceManager.getInstance().heightScale_IMG);
		callBoardParams.topMargin = (int) (70 * YHDeviceManager.getInstance().heightScale_IMG);
		callBoardParams.leftMargin = (int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		// The last argument picks the image state: 1 is used at rest, the touch listeners swap in
		// 2 while pressed, and initViewpager uses 3 for the selected zone tab.
		callBoard.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_call_board",
				1));

		// 切分线
		ImageView cutOff1 = (ImageView) findViewById(MResource.getIdByName("id", "line1"));
		LinearLayout.LayoutParams line1Params = (LinearLayout.LayoutParams) cutOff1.getLayoutParams();
		line1Params.width = (int) (2 * YHDeviceManager.getInstance().widthScale_IMG);
		line1Params.height = (int) (135 * YHDeviceManager.getInstance().heightScale_IMG);

		ImageView cutOff2 = (ImageView) findViewById(MResource.getIdByName("id", "line2"));
		LinearLayout.LayoutParams line2Params = (LinearLayout.LayoutParams) cutOff2.getLayoutParams();
		line2Params.width = (int) (2 * YHDeviceManager.getInstance().widthScale_IMG);
		line2Params.height = (int) (135 * YHDeviceManager.getInstance().heightScale_IMG);

		ImageView cutOff3 = (ImageView) findViewById(MResource.getIdByName("id", "line3"));
		LinearLayout.LayoutParams line3Params = (LinearLayout.LayoutParams) cutOff3.getLayoutParams();
		line3Params.width = (int) (2 * YHDeviceManager.getInstance().widthScale_IMG);
		line3Params.height = (int) (135 * YHDeviceManager.getInstance().heightScale_IMG);

		ImageView cutOff4 = (ImageView) findViewById(MResource.getIdByName("id", "line4"));
		LinearLayout.LayoutParams line4Params = (LinearLayout.LayoutParams) cutOff4.getLayoutParams();
		line4Params.width = (int) (2 * YHDeviceManager.getInstance().widthScale_IMG);
		line4Params.height = (int) (135 * YHDeviceManager.getInstance().heightScale_IMG);
		// 个人中心
		center = (ImageButton) findViewById(MResource.getIdByName("id", "individualcenter"));
		LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) center.getLayoutParams();
		centerParams.width = (int) (120 * YHDeviceManager.getInstance().widthScale_IMG);
		centerParams.height = (int) (120 * YHDeviceManager.getInstance().heightScale_IMG);
		centerParams.topMargin = (int) (10 * YHDeviceManager.getInstance().heightScale_IMG);
		centerParams.leftMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		centerParams.rightMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		center.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_center",
				1));
		// 商城
		mall = (ImageButton) findViewById(MResource.getIdByName("id", "mall"));
		LinearLayout.LayoutParams mallParams = (LinearLayout.LayoutParams) mall.getLayoutParams();
		mallParams.width = (int) (120 * YHDeviceManager.getInstance().widthScale_IMG);
		mallParams.height = (int) (120 * YHDeviceManager.getInstance().heightScale_IMG);
		mallParams.topMargin = (int) (10 * YHDeviceManager.getInstance().heightScale_IMG);
		mallParams.leftMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		mallParams.rightMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		mall.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_mall", 1));
		// 百宝箱
		jewelbox = (ImageButton) findViewById(MResource.getIdByName("id", "jewelBox"));
		LinearLayout.LayoutParams jewelboxParams = (LinearLayout.LayoutParams) jewelbox.getLayoutParams();
		jewelboxParams.width = (int) (120 * YHDeviceManager.getInstance().widthScale_IMG);
		jewelboxParams.height = (int) (120 * YHDeviceManager.getInstance().heightScale_IMG);
		jewelboxParams.topMargin = (int) (10 * YHDeviceManager.getInstance().heightScale_IMG);
		jewelboxParams.leftMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		jewelboxParams.rightMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		jewelbox.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_jewelbox", 1));
		// 充值
		recharge = (ImageButton) findViewById(MResource.getIdByName("id", "recharge"));
		LinearLayout.LayoutParams rechargeParams = (LinearLayout.LayoutParams) recharge.getLayoutParams();
		rechargeParams.width = (int) (120 * YHDeviceManager.getInstance().widthScale_IMG);
		rechargeParams.height = (int) (120 * YHDeviceManager.getInstance().heightScale_IMG);
		rechargeParams.topMargin = (int) (10 * YHDeviceManager.getInstance().heightScale_IMG);
		rechargeParams.leftMargin = (int) (4 * YHDeviceManager.getInstance().widthScale_IMG);
		// The larger right margin on the last button in the row keeps it off the screen edge; the
		// other buttons use 4.
		rechargeParams.rightMargin = (int) (15 * YHDeviceManager.getInstance().widthScale_IMG);
		recharge.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_rechange", 1));
		// 返回
		roomBack = (ImageButton) findViewById(MResource.getIdByName("id", "room_back"));
		RelativeLayout.LayoutParams roomBackParams = (RelativeLayout.LayoutParams) roomBack.getLayoutParams();
		roomBackParams.width = (int) (72 * YHDeviceManager.getInstance().widthScale_IMG);
		roomBackParams.height = (int) (60 * YHDeviceManager.getInstance().heightScale_IMG);
		roomBackParams.topMargin = (int) (5 * YHDeviceManager.getInstance().heightScale_IMG);
		roomBackParams.rightMargin = (int) (8 * YHDeviceManager.getInstance().widthScale_IMG);
		roomBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_goback",
				1));
		// 当前时间
		currentTime = (TextView) findViewById(MResource.getIdByName("id", "room_time"));
		// The clock text is drawn bold and yellow; setTime fills in its value.
		currentTime.setTextColor(Color.rgb(255, 230, 0));
		RelativeLayout.LayoutParams currentTimeParams = (RelativeLayout.LayoutParams) currentTime.getLayoutParams();
		currentTimeParams.setMargins(0, 0, (int) (20 * YHDeviceManager.getInstance().widthScale_IMG),
				(int) (10 * YHDeviceManager.getInstance().heightScale_IMG));
		currentTime.getPaint().setFakeBoldText(true);
		// 赛区与赛场
		matchViewpager = (ViewPager) findViewById(MResource.getIdByName("id", "game_pager"));

		RelativeLayout.LayoutParams matchViewpagerParams = (RelativeLayout.LayoutParams) matchViewpager.getLayoutParams();
		matchViewpagerParams.topMargin = (int) (12 * YHDeviceManager.getInstance().heightScale_IMG);
		matchViewpagerParams.leftMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
		matchViewpagerParams.rightMargin = (int) (10 * YHDeviceManager.getInstance().widthScale_IMG);
		matchViewpagerParams.height = (int) (395 * YHDeviceManager.getInstance().heightScale_IMG);

		groupLayout = (ViewGroup) findViewById(MResource.getIdByName("id", "buttonList"));
		try {
			// The user name is held as GBK-encoded bytes and decoded here. A null name leaves the
			// layout's own text in place.
			if(PersonalModel.getInstance().getM_szUserName()!=null){
				nickName.setText(new String(PersonalModel.getInstance().getM_szUserName(), "GBK"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		yhBean.setText("" + PersonalModel.getInstance().getM_nGameMoney());
		// A missing isVisitor key counts as a visitor. Visitors see the account button, which
		// leads to the register screen.
		if (YHDataManager.getYHDataManager().getBooleanData("isVisitor", true)) {
			accountBtn.setVisibility(View.VISIBLE);
			accountImg.setVisibility(View.VISIBLE);
			accountBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_account",1));
		} else {
			accountBtn.setVisibility(View.INVISIBLE);
			accountImg.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Every button follows the same pattern: ACTION_DOWN shows image state 2, and ACTION_UP
	 * restores state 1 and then performs the action. Each listener returns false, so the event
	 * still reaches the button's own handling.
	 */
	private void setListener() {
		roomBack.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					roomBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_goback",2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					roomBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_goback",1));
					mUiMgr.GotoLoginActivity();
				}
				return false;
			}
		});
		accountBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					accountBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_account", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					accountBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_account", 1));
					mUiMgr.GotoRegisterActivity();
				}
				return false;
			}
		});
		callBoard.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					callBoard.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_call_board", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					callBoard.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_call_board", 1));
					showCallboard();
				}
				return false;
			}
		});
		center.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					center.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_center", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					center.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_center", 1));
					mUiMgr.GotoPersonCenterActivity();
				}
				return false;
			}
		});
		mall.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mall.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_mall", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mall.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_mall", 1));
					// Opens the shop page through an ACTION_VIEW intent, so whichever installed
					// app handles that link shows it.
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri
							.parse("http://shop.example/");
					intent.setData(content_url);
					startActivity(intent);
				}
				return false;
			}

		});
		jewelbox.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					jewelbox.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_jewelbox", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					jewelbox.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_jewelbox", 1));
					mUiMgr.GotoJewelBoxActivity();
				}
				return false;
			}
		});
		recharge.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					recharge.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_rechange", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					recharge.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_rechange", 1));
					mUiMgr.GotoRechargeActivity();
				}
				return false;
			}
		});
	}
	
	//更新时间(从毫秒到时间格式)
	private void setTime(){
		 // Uses the 24-hour HH:mm pattern; a new formatter is built on each tick.
		 SimpleDateFormat       formatter    =   new SimpleDateFormat    ("HH:mm");       
		 Date       curDate    =   new Date(System.currentTimeMillis());//获取当前时间       
		 String       str    =   formatter.format(curDate);       
		 currentTime.setText(str);
	}
	

	/**
	 * On the first call, the dialog is built, shown and passed to AddDialog, and its window is
	 * filled after show(). AlertDialog installs its own layout when first shown, which would
	 * overwrite content set earlier.
	 */
	private void showCallboard() {
		if (callBoardDialog == null) {
			callBoardDialog = new AlertDialog.Builder(this).create();
			callBoardDialog.show();
			AddDialog(callBoardDialog);
			Window window = callBoardDialog.getWindow();
			window.setContentView(MResource.getIdByName("layout", "call_board"));
			window.setLayout((int) (572 * YHDeviceManager.getInstance().widthScale_IMG),
					(int) (400 * YHDeviceManager.getInstance().heightScale_IMG));
			try {
				Drawable bgDrawable;
				// The background is joined from three asset slices. The center slice is stretched
				// to 510 design units wide at the left slice's height, then joined to the right of
				// the left slice, and the right slice is appended last.
				Bitmap left = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_left.png");
				Bitmap center = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_center.png");
				center = YHImageManager.getYHImageManager().createBitmapBySize(center,
						(int) (510 * YHDeviceManager.getInstance().widthScale_IMG), left.getHeight()); // 缩放图片
				Bitmap right = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_dialog_bg_right.png");
				Bitmap bg = YHImageManager.getYHImageManager().potoMix(YHImageManager.RIGHT,
						YHImageManager.getYHImageManager().potoMix(YHImageManager.RIGHT, left, center), right);
				bgDrawable = YHImageManager.getYHImageManager().bitmapToDrawable(bg);
				window.setBackgroundDrawable(bgDrawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 初始化控件
			ImageView title = (ImageView) window.findViewById(MResource.getIdByName("id", "boardImg"));
			LinearLayout.LayoutParams boardImgParams = (LinearLayout.LayoutParams) title.getLayoutParams();
			boardImgParams.width = (int) (117 * YHDeviceManager.getInstance().widthScale_IMG);
			boardImgParams.height = (int) (38 * YHDeviceManager.getInstance().heightScale_IMG);
		
			boardImgParams.topMargin = (int) (12 * YHDeviceManager.getInstance().heightScale_IMG);
			boardImgParams.bottomMargin = (int) (12 * YHDeviceManager.getInstance().heightScale_IMG);
		} else {
			// Later calls only show the existing dialog again; its layout and background are not
			// rebuilt.
			if (!callBoardDialog.isShowing()) {
				callBoardDialog.show();
			}
		}
	}

	private void initPop() {
	}

	/**
	 * Rebuilds all pages and tabs from the zone list each time: old tab buttons are removed, and
	 * every zone gets a new ListView and FlexListAdapter. A page starts with an empty list unless
	 * it is the restored current page; other pages load through upNewMatch when they are selected.
	 */
	private void initViewpager() {
		// 添加并通知刷新赛区列表信息
		MatchsModel.getInstance().update();
		List<View> contentViews = new ArrayList<View>();
		ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
		if (zoneList.size() != 0) {
			buttonList = new Button[zoneList.size()];
			// On a first entry, the last zone with m_bSelect set wins, and index 0 is used if none
			// is set. On a return to the hall, the stored page is used only when it is below the
			// zone count; for example, stored page 3 with 2 zones keeps 0.
			int currentIndex = 0;
			Log.i("YHLog~~~~~~~~~", "!!!!!!!!!这个赛区 总数 是 " + zoneList.size());
			groupLayout.removeAllViews();
			for (int i = 0; i < zoneList.size(); i++) {
				Log.i("YHLog~~~~~~~~~", "!!!!!!!!!这个赛区 id 是 " + zoneList.get(i).m_nGameZoneId);
				// Copies i into a local so each tab's click listener keeps its own zone index.
				int pos = i;
				ListView matchListView = new ListView(this);
				// A transparent cache color hint stops the list from painting a solid background
				// while it scrolls.
				matchListView.setCacheColorHint(0x00000000);
				// 比赛信息列表
				ArrayList<MatchInfo> matchInfoList = new ArrayList<MatchInfo>();
				if (!YHGamingInfo.getYHGamingInfo().isIs_Hall_Back()) {
					Log.i("devlog", "jjjjjjjjjj");
					if (zoneList.get(i).m_bSelect) {
						Log.i("devlog", zoneList.get(i).m_nGameZoneId + "");
						currentIndex = i;
					}
				} else {
					if (YHGamingInfo.getYHGamingInfo().getCurruct() < zoneList.size()) {
						currentIndex = YHGamingInfo.getYHGamingInfo().getCurruct();
					}
					if (currentIndex == i) {
						matchInfoList = MatchsModel.getInstance().getMatchList();
					}
				}
				// 设置按钮
				LinearLayout.LayoutParams matchBtnParams = new LinearLayout.LayoutParams(
						(int) (170 * YHDeviceManager.getInstance().widthScale_IMG),
						(int) (78 * YHDeviceManager.getInstance().heightScale_IMG));
				matchBtnParams.leftMargin = (int) (35 * YHDeviceManager.getInstance().widthScale_IMG);
				Button matchBtn = new Button(this);
				// 赛区
				try {
					// Zone names are GBK bytes like the user name. If decoding throws, the button
					// keeps no text and its default background.
					matchBtn.setText(new String(zoneList.get(i).m_szGameZoneName, "GBK"));
					// 动态更改背景
					if (currentIndex == i) {
						matchBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_button", 3));
					} else {
						matchBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_button", 1));
					}
					matchBtn.setTextColor(Color.WHITE);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				matchBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Resets every tab to state 1 and marks the clicked one with state 3.
						// setCurrentItem then triggers onPageSelected only if the page actually
						// changes, and that repeats the highlighting and loads the zone.
						for (int j = 0; j < buttonList.length; j++) {
							buttonList[j].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
									"pririzo_hall_match_button", 1));
							if (j == pos) {
								buttonList[j].setBackgroundDrawable(YHImageManager.getYHImageManager()
										.getButtonDrawable("pririzo_hall_match_button", 3));
							}
						}
						matchViewpager.setCurrentItem(pos);
					}
				});
				buttonList[i] = matchBtn;
				// ListView
				FlexListAdapter matchAdapter = new FlexListAdapter(matchInfoList, this, mHandler);
				// An empty BitmapDrawable makes the gap between rows transparent, and the divider
				// height sets the spacing to 17 scaled units.
				matchListView.setDivider(new BitmapDrawable());
				matchListView.setDividerHeight((int) (17 * YHDeviceManager.getInstance().heightScale_IMG));
				matchListView.setAdapter(matchAdapter);
				matchListView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
				matchListView.setFadingEdgeLength(0);
				contentViews.add(matchListView);
				// Tabs are added in zone order, so tab i, page i and zone i stay aligned.
				groupLayout.addView(matchBtn, matchBtnParams);
			}
			matchViewpager.setAdapter(new YHMyPageAdapter(contentViews));
			matchViewpager.setOnPageChangeListener(new GuidePageChangeListener());
			// ViewPager fires onPageSelected only when the page changes, so the page already
			// selected (page 0 after setAdapter) loads its zone here.
			boolean selected = matchViewpager.getCurrentItem() == currentIndex;
			matchViewpager.setCurrentItem(currentIndex);
			if (selected) {
				upNewMatch();
			}
		} else {
			// With no zones, the loading prompt is closed at once rather than waiting for the
			// timeout, and the pager keeps its previous adapter, if any.
			matchProgress.dismiss();
		}
	}

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Runs for swipes and for setCurrentItem calls that change the page. It uses the same
			// highlighting as the tab click listener, then loads the newly current zone.
			for (int j = 0; j < buttonList.length; j++) {
				buttonList[j].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
						"pririzo_hall_match_button", 1));
				if (j == position) {
					buttonList[j].setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable(
							"pririzo_hall_match_button", 3));
				}
			}
			upNewMatch();

		}
	}

	private void showProgress(String msg) {
		matchProgress.setMessage(msg);
		matchProgress.show();
	}

	// 切换赛区更新赛场
	private void upNewMatch() {
		// Every lookup here uses getCurrentItem as an index into both the pager views and the zone
		// list. When the control manager reports the zone's match info as available, the model is
		// updated for that zone, the page's adapter gets the new list and the prompt closes.
		// Otherwise the prompt stays up until the REV_NEW_MATCH_INFO message refreshes the page or
		// the 5-second dismiss fires.
		View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
		ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
		Log.i("YHLog", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		if (mControlMgr.GameMatch_GetConcreteMatchInfo(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId)) {
			// 添加并通知刷新赛场列表信息
			MatchsModel.getInstance().update(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			((FlexListAdapter) ((ListView) view).getAdapter()).setGameMatchInfoList(MatchsModel.getInstance()
					.getMatchList());
			Log.i("devlog", "刷新后" + zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			((FlexListAdapter) ((ListView) view).getAdapter()).notifyDataSetChanged();
			matchProgress.dismiss();
			Log.i("devlog", "---不--" + matchViewpager.getCurrentItem() + "");
		} else {
			Log.i("devlog", "---是--" + matchViewpager.getCurrentItem() + "");
			showProgress("比赛列表正在加载...");
			mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 5000);
		}
	}

	// 加载更新数据(通过)
	private void upDataMatch() {
		// Refreshes the current page only when the control manager reports a change for its zone;
		// otherwise it does nothing. Unlike upNewMatch it never touches the progress dialog, so
		// callers dismiss it themselves.
		ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
		if (mControlMgr.GameMatch_IsUpdateForGameZone(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId)) {
			MatchsModel.getInstance().update(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
			// 更新列表
			((FlexListAdapter) ((ListView) view).getAdapter()).setGameMatchInfoList(MatchsModel.getInstance()
					.getMatchList());
			((FlexListAdapter) ((ListView) view).getAdapter()).notifyDataSetChanged();
		}
	}

	// 报名成功后按比赛类型进入等待界面或游戏
	private void gotoWaittingOrGame() {
		// Looks up the match whose inner id equals the stored match id. If several match, the last
		// one wins. Types 1 and 2 open the waiting screen, types 3 and 4 open the game with that
		// id, and any other type or a missing match leaves the hall showing.
		MatchInfo enrolledMatch = null;
		for (MatchInfo info : MatchsModel.getInstance().getMatchList()) {
			if ((int) info.m_InnerId == YHGamingInfo.getYHGamingInfo().getmMatch_ID()) {
				enrolledMatch = info;
			}
		}
		if (enrolledMatch != null) {
			if (enrolledMatch.m_nType == 1 || enrolledMatch.m_nType == 2) {
				mUiMgr.GotoGameWaitActivity();
			} else if (enrolledMatch.m_nType == 3 || enrolledMatch.m_nType == 4) {
				mUiMgr.GotoGameActivity((int) enrolledMatch.m_InnerId);
			}
		}
	}

	// 更新句柄
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FlexListAdapter.ENROLL_ACTION: // 报名
				// The adapter that posts this message fills both fields: arg2 is passed to enroll
				// setup first, then arg1 to the enroll call.
				mControlMgr.GameEnroll_Setup(msg.arg2);// 设置报名赛事
				mControlMgr.GameEnroll_Enroll(msg.arg1);// 发送报名
				break;
			case FlexListAdapter.ENROLLOUT_ACTION:// 退赛
				YHControlManager.getInstance().GameEnroll_EnrollOut(msg.arg1);
				break;
			case FlexListAdapter.JOINROOM_ACTION:// 进入比赛
				mUiMgr.GotoGameActivity(msg.arg1);
				break;
			case DIALOG_DISMISS:
				// The isShowing check means a timer that fires after the dialog was already closed
				// does nothing. A timer that fires while another prompt is up closes that prompt.
				if (matchProgress.isShowing()) {
					matchProgress.dismiss();
				}
				break;
			case FlexListAdapter.ENROLL_DIALOG:// 报名对话框
				showProgress("正在报名...");
				break;
			case FlexListAdapter.ENROLLOUT_DIALOG:// 退赛
				showProgress("正在退赛...");
				break;
			case FlexListAdapter.JOINROOM_DIALOG:// 进入游戏
				showProgress("正在进入...");
				break;
			case FlexListAdapter.LISTVIEW_POSITION:// 列表定位到指定项
				// Scrolls the current page's list to the row given in arg1.
				View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(
						matchViewpager.getCurrentItem());
				((ListView) view).setSelection(msg.arg1);
				break;
			case FlexListAdapter.WAITTING_DIALOG:
				showProgress("正在进入等待界面");
				break;
			case FlexListAdapter.WAITTING_ACTION:
				mUiMgr.GotoGameWaitActivity();
				break;
			// 每50秒修改时间
			case CURRENT_TIME:
				// The next tick is queued before the time is updated, so the loop keeps running
				// until ACT_onDestroy removes it. Ticks are 50 s apart, so a minute change can
				// show late: a tick at 10:00:55 shows 10:00, and the next one at 10:01:45 shows
				// 10:01.
				mHandler.sendEmptyMessageDelayed(CURRENT_TIME, 50000);
				setTime();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void ACT_onDestroy() {
		super.ACT_onDestroy();
		// Pending ticks and dismiss timers are removed so none reach this activity's views after
		// it is destroyed.
		mHandler.removeMessages(CURRENT_TIME);
		mHandler.removeMessages(DIALOG_DISMISS);
	}

	@Override
	public void onBackPressed() {
		// Back always leads to the login screen; the default back handling is not called.
		mUiMgr.GotoLoginActivity();
	}

	// 更新数据
	@Override
	protected void HandPostOfficeMessage(int msgId) {
		// The base class handles the message first, then this screen's cases run.
		super.HandPostOfficeMessage(msgId);
		switch (msgId) {
		case PostOfficeProtocl.YH_GAME_HALL_MAIL_ID_LOGIN_SUCCEED:// 比赛列表消息
			Log.i("devlog", "连接成功");
			// Same branch as onResume: build the pages if the match list is ready, otherwise show
			// one loading prompt with its 5-second dismiss.
			if (mControlMgr.GameMatch_GetMatchListInfo()) {
				if (matchProgress.isShowing()) {
					matchProgress.dismiss();
				}
				Log.i("devlog", "连接成功1");
				initViewpager();
			} else {
				if (!matchProgress.isShowing()) {
					showProgress("比赛列表正在加载...");
					Log.i("devlog", "连接成功2");
					mHandler.sendEmptyMessageDelayed(DIALOG_DISMISS, 5000);

				}
			}
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_GAMEZONEINFO:// 赛区消息
			Log.i("devlog", "赛区消息");
			initViewpager();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_REV_NEW_MATCH_INFO:// 赛场地
			Log.i("devlog1", "新比赛消息");
			// Answers the loading branch of upNewMatch. The current zone's list is refreshed
			// without the change check that upDataMatch makes, and the prompt is closed.
			View view = ((YHMyPageAdapter) matchViewpager.getAdapter()).getViews().get(matchViewpager.getCurrentItem());
			ArrayList<GameZoneInfo> zoneList = MatchsModel.getInstance().getZoneList();
			// 添加并通知刷新赛场列表信息
			MatchsModel.getInstance().update(zoneList.get(matchViewpager.getCurrentItem()).m_nGameZoneId);
			// 更新列表
			((FlexListAdapter) ((ListView) view).getAdapter()).setGameMatchInfoList(MatchsModel.getInstance()
					.getMatchList());
			((FlexListAdapter) ((ListView) view).getAdapter()).notifyDataSetChanged();
			matchProgress.dismiss();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHBASEINFO:
			// All four match-change messages go through upDataMatch, which refreshes only when the
			// current zone is reported as changed.
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_ADD_MODIFY_MATCHSTEPINFO:
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_ADD_NEW_MATCH_INFO:
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_MATCHES_MAIL_ID_MODIFY_NEW_MATCH_INFO:
			upDataMatch();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_SUCCEED:// 报名成功
			// The list is refreshed before gotoWaittingOrGame so that its lookup by match id can
			// see the enrolled match.
			upDataMatch();
			matchProgress.dismiss();
			Log.i("devlog", "报名成功");
			Toast.makeText(this, "报名成功", Toast.LENGTH_LONG).show();
			gotoWaittingOrGame();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_FAILED:// 报名失败
			// Each known failure code from 0x01 to 0x15 shows its own toast; any other code shows
			// none. In every case the list is still refreshed and the prompt closed.
			int result = mControlMgr.GameEnroll_GetEnrollFailedResultCode();
			if (result == 0x01) {
				Toast.makeText(this, "未知原因失败", Toast.LENGTH_LONG).show();
			} else if (result == 0x02) {
				Toast.makeText(this, "资格验证会员不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x03) {
				Toast.makeText(this, "资格验证金豆不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x04) {
				Toast.makeText(this, "资格验证远航币不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x05) {
				Toast.makeText(this, "资格验证道具不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x06) {
				Toast.makeText(this, "资格验证游戏经验值不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x07) {
				Toast.makeText(this, "资格验证游戏积分不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x08) {
				Toast.makeText(this, "资格验证远航成长点不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x09) {
				Toast.makeText(this, "扣费验证会员不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x0A) {
				Toast.makeText(this, "扣费验证金豆不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x0B) {
				Toast.makeText(this, "扣费验证远航币不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x0C) {
				Toast.makeText(this, "扣费验证道具不符合", Toast.LENGTH_LONG).show();
			} else if (result == 0x0D) {
				Toast.makeText(this, "玩家上一次的报名操作未完成, 本次操作将被丢弃", Toast.LENGTH_LONG).show();
			} else if (result == 0x0E) {
				Toast.makeText(this, "未找到报名的比赛", Toast.LENGTH_LONG).show();
			} else if (result == 0x0F) {
				Toast.makeText(this, "用户已报名此比赛", Toast.LENGTH_LONG).show();
			} else if (result == 0x10) {
				Toast.makeText(this, "当前不是报名的时间", Toast.LENGTH_LONG).show();
			} else if (result == 0x11) {
				Toast.makeText(this, "比赛已满,请报名下一场", Toast.LENGTH_LONG).show();
			} else if (result == 0x12) {
				Toast.makeText(this, "当前比赛已开始,不允许报名", Toast.LENGTH_LONG).show();
			} else if (result == 0x13) {
				Toast.makeText(this, "当前比赛已结束,不允许报名", Toast.LENGTH_LONG).show();
			} else if (result == 0x14) {
				Toast.makeText(this, "报名条件错误", Toast.LENGTH_LONG).show();
			} else if (result == 0x15) {
				Toast.makeText(this, "服务器请求DB进行验证时失败", Toast.LENGTH_LONG).show();
			}
			upDataMatch();
			matchProgress.dismiss();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED:
			upDataMatch();
			Toast.makeText(this, "退赛成功", Toast.LENGTH_LONG).show();
			matchProgress.dismiss();
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED:
			upDataMatch();
			matchProgress.dismiss();
			Toast.makeText(this, "退赛失败", Toast.LENGTH_LONG).show();
			break;
		// A login failure or a closed enroll connection only closes the prompt.
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_LOGIN_FAILED:
			matchProgress.dismiss();
			break;
		case PostOfficeProtocl.YH_GAME_NET_ENROLL_CLOSED:
			matchProgress.dismiss();
			break;
		default:
			break;
		}
	}
}
