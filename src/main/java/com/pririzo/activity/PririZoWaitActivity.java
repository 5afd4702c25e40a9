/*
 * Shows the waiting screen for the match whose id YHGamingInfo holds, and lets the player view its
 * details or withdraw from it. On create the match is looked up in MatchsModel's list, and m_nType
 * picks the mode. Type 1 shows a fill-up progress bar drawn by update(). Type 2 shows a start time
 * and a once-per-second countdown, computed as the match's m_tmCreate minus the system time from
 * mControlMgr. Withdrawing goes through a confirmation dialog, then a progress dialog, then a
 * delayed mHandle message that calls GameEnroll_EnrollOut; the post-office reply closes the
 * progress dialog. onResume re-reads the match, refreshes whichever mode is visible and asks
 * WaitModel whether another enrolled match has started.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.MatchsModel;
import com.pririzo.model.WaitModel;
import com.pririzo.model.info.AwardNode;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.model.info.YHMatchAwardRank;
import com.pririzo.model.info.YHMatchEnrollCostOneEnrollCostItem;
import com.pririzo.model.info.YHMatchStepInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MResource;
import com.pririzo.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends YHActivity, which supplies mControlMgr, mUiMgr and the ACT_onCreate, ACT_onDestroy and
 * HandPostOfficeMessage hooks overridden here.
 */
public class PririZoWaitActivity extends YHActivity{
    private ImageButton enlist_back;//返回按钮
    /**
     * Fill-up panel (renman_layout), visible only for type 1 matches; onResume uses its visibility
     * to decide which mode to refresh.
     */
    LinearLayout enlistDialog;//报名中Dialog
    private ImageButton gameInfo;//比赛详情按钮
    private ImageButton gameCancle;//取消比赛按钮
    /**
     * Withdrawal confirmation, built on first use in showEntrollDialog and re-shown on later taps.
     */
    AlertDialog entrollDialog;
    /**
     * Match record found by upMatchInfo; it is null when no entry in MatchsModel has inner_ID, and
     * then ACT_onCreate stops before either mode is set up.
     */
    MatchInfo mMatchInfo;
    /**
     * Match id taken from YHGamingInfo; it is used to find the match and is narrowed to int for
     * the withdrawal call.
     */
    long inner_ID;
    /**
     * Indicator shown while a withdrawal is pending; either post-office reply or the Back key
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    private ImageView imageGame;
    /**
     * Countdown panel (time_wait), visible only for type 2 matches.
     */
    LinearLayout timerWaitLayout;

    private ImageView totalBar;
    private ImageView currentBar;
    private ImageView enlistView;
    private TextView currentPeople;
    private TextView peopleInfo;
    private TextView enlistCosting;
    private TextView gameStartNumber;
    private AlertDialog detailsPopu;
    /**
     * Milliseconds left until the scheduled start; the timer task lowers it by 1000 on each tick,
     * on the UI thread.
     */
    long time;//倒计时时间
    /**
     * Created only in initTimerWait, so it stays null for type 1 matches; ACT_onDestroy checks for
     * that.
     */
    private Timer timer;
    private AlertDialog otherbeginDialog;//其他比赛已经开始，进入该比赛的提示

    /**
     * Any message reaching this handler sends the withdrawal request; showEntrollDialog posts one
     * with a 2000 ms delay after the progress dialog is already up.
     */
    Handler mHandle=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
           YHControlManager.getInstance().GameEnroll_EnrollOut((int)inner_ID);
        }
    };

    @Override
    protected void ACT_onCreate(Bundle savedInstanceState) {
        setContentView(MResource.getIdByName("layout", "gamewait"));
        // Runs once per creation, ahead of the WaitModel update and check that onResume performs.
        WaitModel.getInstance().clearLastStartMatches();
        setUpView();
        Log.i("waitdebug","等待界面");
        progressDialog=new ProgressDialog(PririZoWaitActivity.this);
        // Because the dialog is not cancelable, Back would not close it by itself; the key
        // listener below dismisses it by hand, on key-down only.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
				{
					if(progressDialog!=null&&progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
				}
				// Returning false leaves the key event unconsumed, so the dialog's normal key
				// handling still runs.
				return false;
			}
		});
        inner_ID=YHGamingInfo.getYHGamingInfo().getmMatch_ID();
        upMatchInfo();
        // Without a match, neither initLoadingView nor initTimerWait runs, so the bar and
        // countdown views stay unbound.
        if(mMatchInfo==null){
            return;//获取比赛信息失败
        }
        enlistCosting=(TextView) findViewById(MResource.getIdByName("id", "enlist_costing"));
        // Cost text is read from YHDataManager using the match id as a string key; '无' (none) is
        // shown when nothing is stored.
        enlistCosting.setText(YHDataManager.getYHDataManager().getStringData(""+mMatchInfo.m_InnerId, "无"));
        // m_nType chooses the mode: 1 starts when the match is full, 2 starts at a fixed time. Any
        // other value leaves both panels as the layout file sets them.
        if(mMatchInfo.m_nType==1){//人数满即开
            initLoadingView();
            enlistDialog.setVisibility(View.VISIBLE);
            timerWaitLayout.setVisibility(View.INVISIBLE);
        }else if(mMatchInfo.m_nType==2){//定时开赛
                // The countdown length is the match's m_tmCreate minus the system time reported by
                // mControlMgr; both dates are logged before the conversion.
                YHTimeDate timeDate1= mMatchInfo.m_tmCreate;
                YHTimeDate timeDate2=mControlMgr.GetSystemTime();
                timeDate1.show();
                timeDate2.show();
                Log.i("waitdebug",""+timeDate1.year+"-"+timeDate1.month+"-"+timeDate1.day+"~"
                        +""+timeDate1.hour+":"+timeDate1.min+":"+timeDate1.sec+"-----------"
                        +""+timeDate2.year+"-"+timeDate2.month+"-"+timeDate2.day+"~"
                        +""+timeDate2.hour+":"+timeDate2.min+":"+timeDate2.sec);

                 // Both dates are converted with the same GMT calendar. year is stored as an
                 // offset from 1900 and is added back, and month goes in unchanged for both dates,
                 // so only their difference counts. For example, a start at 20:00:00 and a system
                 // time of 19:58:30 on the same day give time = 90000 ms, and the countdown begins
                 // at 00:01:30.
                 Calendar cal=new GregorianCalendar(TimeZone.getTimeZone("GMT"));
                cal.set(timeDate1.year+1900, timeDate1.month,
                        timeDate1.day,
                        timeDate1.hour,
                        timeDate1.min, timeDate1.sec);
                long time1=cal.getTime().getTime();
                cal.set(timeDate2.year+1900, timeDate2.month,
                        timeDate2.day ,
                        timeDate2.hour,
                        timeDate2.min, timeDate2.sec);
                long time2=cal.getTime().getTime();
                time=time1-time2;
                // The countdown is filled and started before the panels are switched, so the first
                // tick is already scheduled when the layout becomes visible.
                initTimerWait();
                enlistDialog.setVisibility(View.INVISIBLE);
                timerWaitLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds the views shared by both modes and sizes them from design sizes multiplied by
     * YHDeviceManager's image scale factors; for example, the game image is 324x484 design units.
     * The existing LayoutParams objects are edited in place.
     */
    private void setUpView(){
        imageGame=(ImageView)findViewById(MResource.getIdByName("id", "imagegame"));
        RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams) imageGame.getLayoutParams();
        param.width=(int) (324*YHDeviceManager.getInstance().widthScale_IMG);
        param.height=(int) (484*YHDeviceManager.getInstance().heightScale_IMG);
        enlistDialog=(LinearLayout)findViewById(MResource.getIdByName("id", "renman_layout"));
        timerWaitLayout=(LinearLayout)findViewById(MResource.getIdByName("id", "time_wait"));
        timerWaitLayout.setPadding((int)(60*YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
        enlist_back=(ImageButton)findViewById(MResource.getIdByName("id", "wait_back"));
        RelativeLayout.LayoutParams param1=(RelativeLayout.LayoutParams) enlist_back.getLayoutParams();
        // Each button's size comes from its state-1 bitmap scaled per axis, so the view matches
        // its artwork on any screen.
        param1.width=(int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()
                *YHDeviceManager.getInstance().widthScale_IMG);
        param1.height=(int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()
                *YHDeviceManager.getInstance().heightScale_IMG);
        enlist_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
        // Every button here follows the same pattern: on ACTION_DOWN it shows the state-2
        // (pressed) drawable, and on ACTION_UP it restores state 1 and performs the action.
        enlist_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    enlist_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    enlist_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
                    mUiMgr.GotoPlayRoomActivity();
                }
                // Returning false leaves the touch unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
        gameInfo=(ImageButton)findViewById(MResource.getIdByName("id", "matchinfo"));
        ViewGroup.LayoutParams params= gameInfo.getLayoutParams();
        params.width=(int) (YHImageManager.getYHImageManager()
                .getButtonBitmap("pririzo_game_buttons_match_info", 1).getWidth()
                *YHDeviceManager.getInstance().widthScale_IMG);
        params.height=(int) (YHImageManager.getYHImageManager()
                .getButtonBitmap("pririzo_game_buttons_match_info", 1).getHeight()
                *YHDeviceManager.getInstance().heightScale_IMG);
        gameCancle=(ImageButton)findViewById(MResource.getIdByName("id", "matchcancle"));
        params=gameCancle.getLayoutParams();
        params.width=(int) (YHImageManager.getYHImageManager()
                .getButtonBitmap("pririzo_game_buttons_cancel_match", 1).getWidth()
                *YHDeviceManager.getInstance().widthScale_IMG);
        params.height=(int) (YHImageManager.getYHImageManager()
                .getButtonBitmap("pririzo_game_buttons_cancel_match", 1).getHeight()
                *YHDeviceManager.getInstance().heightScale_IMG);
        gameInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    gameInfo.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_match_info", 2));
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    gameInfo.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_match_info", 1));
                    // Rebuilds and opens the match-details dialog on each release.
                    initPop();
                }
                return false;
            }
        });
        gameCancle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 2));
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 1));
                    // Opens the withdrawal confirmation, which is reused if it already exists.
                    showEntrollDialog();
                }
                return false;
            }
        });
        // Initial state-1 images for the two buttons whose listeners were set above.
        gameInfo.setBackgroundDrawable(YHImageManager.getYHImageManager()
                .getButtonDrawable("pririzo_game_buttons_match_info", 1));
        gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager()
                .getButtonDrawable("pririzo_game_buttons_cancel_match", 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        upMatchInfo();
        if(enlistDialog.getVisibility()==View.VISIBLE&&mMatchInfo!=null){
            update();
        }else if(timerWaitLayout.getVisibility()==View.VISIBLE&&mMatchInfo!=null){
            // enlistNumber and timer were set in initTimerWait, which runs before the countdown
            // panel is made visible.
            enlistNumber.setText(""+mMatchInfo.m_nRegisterPeople);
            // Once m_bEnrolled is false the countdown stops, which leaves the last value on
            // screen.
            if(mMatchInfo.m_bEnrolled==false){
                timer.cancel();
            }
        }
        // WaitModel is updated before showOtherBegin reads it, so the check uses fresh data.
        WaitModel.getInstance().update();
        showOtherBegin();
    }

    /**
     * 显示其他比赛已经开始
     */
    protected void showOtherBegin(){
        if(otherbeginDialog==null){
            if(otherbeginDialog==null||!otherbeginDialog.isShowing()){
                if(!WaitModel.getInstance().isEmptyStartedMatchs()){
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    ArrayList<MatchInfo> mlist=MatchsModel.getInstance().getMatchList();
                    String matchname=null;
                    // Scans every listed match for the id of the last started one; names are GBK
                    // byte arrays. If nothing matches or decoding fails, the name is left empty.
                    for(MatchInfo info:mlist){
                        if(info.m_InnerId==WaitModel.getInstance().getLastStartedMatch()){
                            try {
                                matchname=new String(info.m_strName,"GBK");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if(matchname==null){
                        matchname="";
                    }
                    String msg="您报名的另外一场比赛"+matchname+"已经开始，是否进入该比赛！";
                    builder.setMessage(msg);
                    builder.setTitle("提示");
                    builder.setIcon(android.R.drawable.ic_menu_info_details);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirm button also calls cancel(), so the cancel listener below
                            // runs after it too and moves on to the next started match.
                            YHControlManager.getInstance().GameView_GoToLastInviteMatch(WaitModel.getInstance().getLastStartedMatch());
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    //注意添加顺序在显示判断之后
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            WaitModel.getInstance().removeLastStartMatch();
                            showOtherBegin();
                        }
                    });
                    otherbeginDialog=builder.create();
                    otherbeginDialog.show();
                }
            }
        }else{
            // The existing dialog is shown again, with the text it was built with, only while
            // WaitModel still has started matches.
            if(!otherbeginDialog.isShowing()&&!WaitModel.getInstance().isEmptyStartedMatchs()){
                otherbeginDialog.show();
            }
        }
    }

    /**
     * Sizes the fill bar in proportion to registrations. The full width is 500 design units times
     * widthScale_IMG; for example, at scale 1, 30 of 50 registered gives 500*30/50 = 300 px.
     * Multiplying before dividing keeps integer precision, and a zero maximum gives an empty bar
     * instead of a division by zero.
     */
    public void update() {
        int width=(int) (500*YHDeviceManager.getInstance().widthScale_IMG);
        if(mMatchInfo.m_nPeopleMax==0)
            width=0;
        else
            width=width*mMatchInfo.m_nRegisterPeople/mMatchInfo.m_nPeopleMax;
        // currentBar gets new LayoutParams aligned to totalbar's left, top and bottom, so it
        // overlays the track from its left edge.
        RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(width,RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_LEFT, MResource.getIdByName("id", "totalbar"));
        param.addRule(RelativeLayout.ALIGN_BOTTOM, MResource.getIdByName("id", "totalbar"));
        param.addRule(RelativeLayout.ALIGN_TOP, MResource.getIdByName("id", "totalbar"));
        currentBar.setLayoutParams(param);
        // The people marker is centred over the end of the fill when that gives a non-negative
        // margin. For example, a width of 300 and a marker 67 wide give a left margin of 300-33 =
        // 267. Narrower fills pin it at 0.
        int enlistWidth=Utils.getWidth(enlistView);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) enlistView.getLayoutParams();
        if(width>=enlistWidth/2){
            params.setMargins(width-enlistWidth/2, 0, 0, 0);
            enlistView.setLayoutParams(params);
        }else{
            params.setMargins(0, 0, 0, 0);
            enlistView.setLayoutParams(params);
        }
        currentPeople.setText(""+mMatchInfo.m_nRegisterPeople+"人");
        peopleInfo.setText(""+mMatchInfo.m_nRegisterPeople+"/"+mMatchInfo.m_nPeopleMax);
        gameStartNumber.setText("满"+mMatchInfo.m_nPeopleMax+"人开赛");
        // When the match is exactly full, the cancel button shows state 4 and is disabled; any
        // other count restores state 1 and enables it.
        if(mMatchInfo.m_nRegisterPeople==mMatchInfo.m_nPeopleMax){
            gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 4));
            gameCancle.setEnabled(false);
        }else{
            gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_game_buttons_cancel_match", 1));
            gameCancle.setEnabled(true);
        }
    }

    /**
     * Binds and sizes the fill-up views, then calls update; update needs currentBar, enlistView
     * and the text views, so they must be bound first.
     */
    public void initLoadingView() {
        totalBar=(ImageView) findViewById(MResource.getIdByName("id", "totalbar"));
        RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams) totalBar.getLayoutParams();
        param.width=(int)(500* YHDeviceManager.getInstance().widthScale_IMG);
        param.height=(int)(26* YHDeviceManager.getInstance().heightScale_IMG);

        currentBar=(ImageView) findViewById(MResource.getIdByName("id", "currentbar"));

        enlistView=(ImageView) findViewById(MResource.getIdByName("id", "currentpeople"));
        RelativeLayout.LayoutParams param1=(RelativeLayout.LayoutParams) enlistView.getLayoutParams();
        param1.width=(int)(67* YHDeviceManager.getInstance().widthScale_IMG);
        param1.height=(int)(52* YHDeviceManager.getInstance().heightScale_IMG);

        currentPeople=(TextView) findViewById(MResource.getIdByName("id", "currenttext"));
        peopleInfo=(TextView) findViewById(MResource.getIdByName("id", "peopletext"));
        gameStartNumber=(TextView) findViewById(MResource.getIdByName("id", "gamestart_number"));
        update();
    }

    /**
     * Registered-count label for the countdown mode; it is bound in initTimerWait and refreshed in
     * onResume.
     */
    TextView enlistNumber;
    /**
     * Fills the countdown panel with the match name, player range, registered count and a
     * start-time label, then starts a one-second timer that counts time down to zero.
     */
    private void initTimerWait(){
        final TextView countdown=(TextView) findViewById(MResource.getIdByName("id", "timetv"));
        TextView startTime=(TextView) findViewById(MResource.getIdByName("id", "starttime"));
        startTime.setHeight((int)(44* YHDeviceManager.getInstance().heightScale_IMG));
        TextView startNumber=(TextView) findViewById(MResource.getIdByName("id", "wait_gamenumber"));
        startNumber.setHeight((int)(44* YHDeviceManager.getInstance().heightScale_IMG));
        startNumber.setText(""+mMatchInfo.m_nPeopleMin+"-"+mMatchInfo.m_nPeopleMax);
        TextView gameName=(TextView) findViewById(MResource.getIdByName("id", "wait_gamename"));
        TextPaint mPaint = gameName.getPaint();
        mPaint.setFakeBoldText(true);
        try {
            // m_strName holds GBK bytes; if decoding fails, the name view keeps its layout text.
            gameName.setText(new String(mMatchInfo.m_strName,"GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } //注意编码
        enlistNumber=(TextView) findViewById(MResource.getIdByName("id", "wait_enlistnumber"));
        enlistNumber.setHeight((int)(44* YHDeviceManager.getInstance().heightScale_IMG));
        enlistNumber.setText(""+mMatchInfo.m_nRegisterPeople);
        YHTimeDate mDate = mMatchInfo.m_tmCreate;
        SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");  
        format.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));  
        Calendar c=Calendar.getInstance();
        c.get(Calendar.YEAR);
        // Today's month (made 1-based) and day come from the device calendar in its default zone,
        // for the today/tomorrow label below.
        int month=c.get(Calendar.MONTH)+1;
        int day=c.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat formatter=new SimpleDateFormat("HH:mm");  
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));  
        // The start's time of day is turned into milliseconds and formatted in GMT, so no zone
        // offset is added. For example, 20:05:30 becomes 72330000 ms and prints '20:05'.
        String hms=formatter.format(((mDate.hour*3600+mDate.min*60+mDate.sec)*1000));
        String mString = null;
        // Compares the start's day and month with today: the same day is labelled '今天' (today),
        // the next day number '明天' (tomorrow), and anything else shows the month and day.
        if(mDate.day==day&&mDate.month==month){
        	mString="今天   "+hms+"开赛";
        }else if(mDate.day==day+1&&mDate.month==month){
        	mString="明天   "+hms+"开赛";
        }else{
        	mString=""+mDate.month+"月"+mDate.day+"日     "+hms+"开赛";
        }
        
        startTime.setText(mString);
        timer=new Timer();
        TimerTask task=new TimerTask()
        {
            @Override
            public void run() {

               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // A negative remainder shows zeros rather than a formatted negative time.
                       if(time<0){
                           countdown.setText("00:00:00");
                       }else{
                           // Under a day, the remaining milliseconds print as HH:mm:ss in GMT.
                           // Beyond a day, the total hours are placed before mm:ss; for example,
                           // 90000000 ms (25 h) prints '25:00:00'.
                           SimpleDateFormat formatter = new SimpleDateFormat(time>24*3600*1000?"mm:ss":"HH:mm:ss");
                           formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
                           String hms = formatter.format(time);
                           Log.i("waitdebug1","时间是："+hms+"-------------"+time);
                           countdown.setText(time>24*3600*1000?""+time/(3600*1000)+":"+hms:hms);
                       }
                       // At zero or below, withdrawal is blocked (state 4, disabled) and the timer
                       // stops; time still drops by 1000 after this check.
                       if(time<=0){
                           gameCancle.setBackgroundDrawable(YHImageManager.getYHImageManager()
                                   .getButtonDrawable("pririzo_game_buttons_cancel_match", 4));
                           gameCancle.setEnabled(false);
                           timer.cancel();
                       }
                       time-=1000;
                   }
               });


            }
        };
        // The first tick runs at once and then every 1000 ms; each tick is posted to the UI
        // thread, so time and the views are only touched there.
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    /**
     * Builds the confirmation on first use and re-shows it afterwards. Confirming shows the
     * progress dialog and posts to mHandle after 2000 ms; the outcome arrives through
     * HandPostOfficeMessage.
     */
    private void showEntrollDialog() {
        if(entrollDialog==null){
            AlertDialog.Builder build=new AlertDialog.Builder(PririZoWaitActivity.this);
            build.setTitle("提示：");
            build.setIcon(android.R.drawable.ic_menu_info_details);
            build.setMessage("您好,如果您退出比赛,系统将返还90%的报名金豆以及部分道具,请确认是否退出!");
            build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    entrollDialog.dismiss();
                    progressDialog.setMessage("正在退赛");
                    progressDialog.show();
                    mHandle.sendMessageDelayed(mHandle.obtainMessage(),2000);

                }
            });
            build.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    entrollDialog.dismiss();
                }
            });
            entrollDialog=build.create();
            entrollDialog.show();
        }else if(!entrollDialog.isShowing()){
            entrollDialog.show();
        }

    }

    /**
     * Linear scan of MatchsModel's list. If ids repeat, the last match wins; if none matches,
     * mMatchInfo stays null.
     */
    private void upMatchInfo(){
        mMatchInfo=null;
        for(MatchInfo matchInfo:MatchsModel.getInstance().getMatchList())
        {
            if(matchInfo.m_InnerId==inner_ID){
                mMatchInfo=matchInfo;
            }
        }
    }

    /**
     * Builds a new details view on each call: name, player range, note, cost options and per-stage
     * awards. Each line is a white single-line TextView appended to the cost or stage container,
     * and both containers are emptied first.
     */
    private void initPop() {
        LinearLayout pop_layout= (LinearLayout) LayoutInflater.from(PririZoWaitActivity.this)
                .inflate(MResource.getIdByName("layout", "reward_details"), null);
        RelativeLayout title_layout=(RelativeLayout) pop_layout.findViewById(MResource.getIdByName("id", "rewardtitle_layout"));
        LinearLayout.LayoutParams param1=(android.widget.LinearLayout.LayoutParams) title_layout.getLayoutParams();
        param1.height=(int)(80*YHDeviceManager.getInstance().heightScale_IMG);
        ImageView rewardTitle=(ImageView) pop_layout.findViewById(MResource.getIdByName("id", "reward_title"));
        RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams) rewardTitle.getLayoutParams();
        param.width=(int)(180* YHDeviceManager.getInstance().widthScale_IMG);
        param.height=(int)(50* YHDeviceManager.getInstance().heightScale_IMG);
        final ImageButton back_details=(ImageButton) pop_layout.findViewById(MResource.getIdByName("id", "back_reward"));
        RelativeLayout.LayoutParams param2=(RelativeLayout.LayoutParams) back_details.getLayoutParams();
        param2.width=(int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()
                *YHDeviceManager.getInstance().widthScale_IMG);
        param2.height=(int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()
                *YHDeviceManager.getInstance().heightScale_IMG);
        ScrollView scroll=(ScrollView) pop_layout.findViewById(MResource.getIdByName("id", "gameinfo_scroll"));
        LinearLayout.LayoutParams param11=(android.widget.LinearLayout.LayoutParams) scroll.getLayoutParams();
        param11.width=(int)(800* YHDeviceManager.getInstance().widthScale_IMG);
        param11.height=(int) (500*YHDeviceManager.getInstance().heightScale_IMG);
        param11.topMargin=(int)(30*YHDeviceManager.getInstance().heightScale_IMG);
        scroll.setPadding((int)(30*YHDeviceManager.getInstance().widthScale_IMG), 0,
                (int)(30*YHDeviceManager.getInstance().widthScale_IMG), (int)(15*YHDeviceManager.getInstance().heightScale_IMG));
        TextView matchName=(TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_name"));
        TextView matchPeople=(TextView) pop_layout.findViewById(MResource.getIdByName("id", "matchPeople"));
        TextView match_cost = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_cost"));
        LinearLayout matchCost=(LinearLayout) pop_layout.findViewById(MResource.getIdByName("id", "mathCost"));
        TextView match_step = (TextView) pop_layout.findViewById(MResource.getIdByName("id", "match_step"));
        LinearLayout matchStep=(LinearLayout) pop_layout.findViewById(MResource.getIdByName("id", "mathStep"));
        TextView matchNote=(TextView) pop_layout.findViewById(MResource.getIdByName("id", "matchExplain"));
        back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
        try {
            matchName.setText(new String(mMatchInfo.m_strName,"GBK"));
            matchPeople.setText(""+mMatchInfo.m_nPeopleMin+"-"+mMatchInfo.m_nPeopleMax);
            matchNote.setText(new String(mMatchInfo.m_strNote,"GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each map key describes one cost option, and its value lists the items that option takes;
        // an empty or missing map hides the cost heading.
        HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> m_allEnrollCost=mMatchInfo.m_allEnrollCost;
        matchCost.removeAllViews();
        matchStep.removeAllViews();
        if(m_allEnrollCost==null||m_allEnrollCost.size()==0)
        {
            match_cost.setVisibility(View.GONE);
        }else
        {
            Iterator<Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>>> iter = m_allEnrollCost.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> entry = iter.next();
                TextView tv1=new TextView(PririZoWaitActivity.this);
                tv1.setSingleLine(true);
                tv1.setTextColor(Color.WHITE);
                String key = entry.getKey();
                // key format: "a**b**c|||a**b**c", alternatives separated by "|||"
                String[] strs=key.split("\\|\\|\\|");
                String mstr="";
                for(int i=0;i<strs.length;i++)
                {
                    // For each alternative, the first two '**' parts are joined directly and a
                    // third follows after a dash; every alternative after the first is prefixed
                    // with '或' (or). For example, 'a**b**c|||d**e' gives 'ab-c  或  de'.
                    String[] strs1=strs[i].split("\\*\\*");
                    String str="";
                    if(strs1.length>0)
                    {
                        str+=strs1[0];
                    }
                    if(strs1.length>1)
                    {
                        str+=strs1[1];
                    }
                    if(strs1.length>2)
                    {
                        str+="-"+strs1[2]+"  ";
                    }
                    if(i>0){
                        str="或  "+str;
                    }
                    mstr += str;
                }
                tv1.setText(mstr);
                matchCost.addView(tv1);

                ArrayList<YHMatchEnrollCostOneEnrollCostItem> value = entry.getValue();
                for(int j=0;j<value.size();j++)
                {
                    StringBuffer sb = new StringBuffer();
                    // Zero amounts are left out. 远航币 amounts are divided by 100 for display, so
                    // 250 shows as 2.5.
                    if (value.get(j).goldenCoinCount > 0) {
                        sb.append("金豆");
                        sb.append(value.get(j).goldenCoinCount+"  ");
                    }
                    if (value.get(j).yhCoinCount > 0) {
                        sb.append("远航币");
                        sb.append(value.get(j).yhCoinCount/100.0f+"  ");
                    }
                    // Props are shown by name from YHPropertyManager's map, paired by index with
                    // propItemCounts.
                    if (value.get(j).propCount > 0) {
                        int[] propItemIds=value.get(j).propItemIds;
                        int[] propItemCounts=value.get(j).propItemCounts;
                        for(int k=0;k<propItemIds.length;k++)
                        {
                            PropertyInfo info=YHPropertyManager.getYHPropertyManager().getPropertyMap().get(propItemIds[k]);
                            String name=info.getItemName();
                            sb.append(name);
                            sb.append(propItemCounts[k]+"  ");
                        }
                    }
                    TextView tv2=new TextView(PririZoWaitActivity.this);
                    tv2.setSingleLine(true);
                    tv2.setTextColor(Color.WHITE);
                    tv2.setText(sb.toString());
                    matchCost.addView(tv2);
                }		
            }		
        }

        // Each stage gets a heading with its m_nIndex, then one line per award rank: the rank's
        // GBK name followed by its award nodes.
        ArrayList<YHMatchStepInfo> m_StepInfo = mMatchInfo.m_StepInfo;
        for(int i=0;i<m_StepInfo.size();i++){
            TextView tv3=new TextView(PririZoWaitActivity.this);
            tv3.setSingleLine(true);
            tv3.setTextColor(Color.WHITE);
            tv3.setText("第"+m_StepInfo.get(i).m_nIndex+"阶段奖励");
            matchStep.addView(tv3);
            ArrayList<YHMatchAwardRank> m_MatchAwardRank = m_StepInfo.get(i).m_MatchAwardRank;
            for(int k=0;k<m_MatchAwardRank.size();k++)
            {
                AwardNode[] m_AwardNodes = m_MatchAwardRank.get(k).m_AwardNodes;
                StringBuffer str=new StringBuffer("");
                try {
                    str.append(new String(m_MatchAwardRank.get(k).m_strName,"GBK"));
                    str.append("： ");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                for(int m=0;m<m_AwardNodes.length;m++)
                {
                    // Node type 1 is a 金豆 count, type 2 is 远航币 in hundredths, and type 3 is a prop
                    // looked up by m_nID; other types add nothing to the line.
                    if(m_AwardNodes[m].m_nType==1)
                    {
                        str.append("金豆");
                        str.append(m_AwardNodes[m].m_nCount);
                        str.append("    ");
                    }
                    else if(m_AwardNodes[m].m_nType==2)
                    {
                        str.append("远航币");
                        str.append(m_AwardNodes[m].m_nCount/100.0f);
                        str.append("    ");
                    }
                    else if(m_AwardNodes[m].m_nType==3)
                    {
                        PropertyInfo info=YHPropertyManager.getYHPropertyManager()
                                .getPropertyMap().get(new Integer(m_AwardNodes[m].m_nID));
                        String name=info.getItemName();
                        str.append(name);
                        str.append(m_AwardNodes[m].m_nCount);
                    }
                }
                TextView tv4=new TextView(PririZoWaitActivity.this);
                tv4.setSingleLine(true);
                tv4.setTextColor(Color.WHITE);
                tv4.setText(str.toString());
                matchStep.addView(tv4);
            }
        }

        // The back button only dismisses the dialog; the dialog itself is kept for the next call.
        back_details.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    back_details.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
                    detailsPopu.dismiss();
                }
                return false;
            }
        });
        // The dialog is created once. setContentView is called after show(), because that is when
        // AlertDialog installs its own content, so the freshly built layout replaces it. An
        // already showing dialog is left unchanged.
        if(detailsPopu==null){
            detailsPopu=new AlertDialog.Builder(this).create();
            detailsPopu.show();
            detailsPopu.setContentView(pop_layout);
        }else{
            if(!detailsPopu.isShowing()){
                detailsPopu.show();
                detailsPopu.setContentView(pop_layout);
            }
        }

    }

    @Override
    protected void ACT_onDestroy() {
        super.ACT_onDestroy();
        if(timer!=null){
            timer.cancel();
        }
    }
    @Override
    protected void HandPostOfficeMessage(int msgId) {
    	super.HandPostOfficeMessage(msgId);
    	switch (msgId) {
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_SUCCEED://退赛成功
			{
				progressDialog.dismiss();
				mUiMgr.GotoPlayRoomActivity();
			}
			break;
		case PostOfficeProtocl.YH_GAME_ENROLL_MAIL_ID_ENROLL_OUT_FAILED://退赛失败
			{
				progressDialog.dismiss();
				Toast.makeText(this, "退赛失败", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
    }
}
