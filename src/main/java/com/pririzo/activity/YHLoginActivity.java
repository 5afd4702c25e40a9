/*
 * Runs a login screen: it sizes each view by the device scale factors, fills the fields from saved
 * preferences and a stored list of past accounts, and starts logins through mControlMgr after
 * loading the name and password into the shared LoginModel and committing it. Replies arrive as
 * message ids in HandPostOfficeMessage, which saves or clears the stored account on success,
 * routes to phone or card validation, or shows a toast for a failure code. The checkboxes, the
 * username watcher and the dropdown popup keep remember and auto-login in step with each stored
 * account, using 0 for on and 1 for off.
 */
package com.pririzo.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHLoginDataManager;
import com.pririzo.model.LoginModel;
import com.pririzo.model.info.LoginUserInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MD5Util;
import com.pririzo.util.MResource;

import java.util.ArrayList;

/**
 * Setup runs in ACT_onCreate, an override from YHActivity. onResume and the update-check message
 * both lead into autoLogin. Each button acts from a touch listener rather than a click listener.
 */
public class YHLoginActivity extends YHActivity {
	
	private EditText username;
	private EditText password;
	private CheckBox remberPwd;
	private CheckBox autoLogin;
	private ImageButton fastregister;
	private ImageButton fastlogin;
	private ImageButton login;
	private ImageButton walkthrough;
	private ImageButton dropdown;
	/**
	 * Saved account names from YHLoginDataManager. The dropdown adapter and the username watcher
	 * both read this list, and the delete buttons remove entries from it in place by row position.
	 */
	private ArrayList<String> names;
	/**
	 * Built on the first dropdown tap and then reused. Later taps only show or hide it, so its
	 * height is fixed by the list size at that first tap.
	 */
	private PopupWindow pop;
	private myAdapter nameAdapter;
	/**
	 * Not cancelable, so only the key listener, a DIALOG_DISMISS message, a failure or routing
	 * reply, or onDestroy closes it.
	 */
	private ProgressDialog loadProgress;
	/**
	 * Set by the visitor button. While it is true, saveUserInfos wipes the stored account instead
	 * of saving it. A failed login sets it back to false.
	 */
	private boolean isFastLogin;
	/**
	 * Exists only when isShowReloadingDialog was true at creation, so every use checks for null.
	 */
	private ProgressDialog ipLoadingProgress;
	/**
	 * Posted to mYHhandler 10000 ms after a button login and handled in HandPostOfficeMessage. It
	 * is a compile-time constant, so it can serve as a switch case label.
	 */
	final int DIALOG_DISMISS = 11;
	private ImageButton goback;
	// onResume and the version check's mail both try; the first that sees the check handled logs in
	private boolean autoLoginTried;
	/**
	 * setUpView must run before setListener, because setListener attaches listeners to the view
	 * fields that setUpView looks up. Reversing the two calls would leave those fields null.
	 * Running setUpView first also means its prefills happen before any text watcher exists.
	 */
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
	    setContentView(MResource.getIdByName("layout", "login"));
	    names = YHLoginDataManager.getYHLoginDataManager().getAllUsersName();
	    YHGamingInfo.getYHGamingInfo().setRegister(true);
	    YHGamingInfo.getYHGamingInfo().setIs_Hall_Back(false);
	    // This dialog stays open until something calls CancelIpAdressDialog or the activity is
	    // destroyed.
	    if(YHGamingInfo.getYHGamingInfo().isShowReloadingDialog()){
	    	ipLoadingProgress = new ProgressDialog(this);
	    	ipLoadingProgress.setMessage("正在加载数据，请稍候...");
	    	ipLoadingProgress.show();
	    }
	   loadProgress = new ProgressDialog(this);
	   loadProgress.setMessage("正在登录，请稍候...");
	   loadProgress.setCancelable(false);
	   // The listener dismisses the dialog on the back key's ACTION_DOWN and returns false, so the
	   // dialog's own key handling still runs. It calls nothing on mControlMgr, so a login already
	   // started is not stopped.
	   loadProgress.setOnKeyListener(new DialogInterface.OnKeyListener(){
         public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
             if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN)
            	 if(loadProgress!=null&&loadProgress.isShowing()){
            		 loadProgress.dismiss();
            	 }
            return false;
         }
     });
	    setUpView();
		setListener();
		
		
	}
	/**
	 * autoLogin runs on every resume, but once its checks pass it sets autoLoginTried, so later
	 * resumes do nothing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		autoLogin();
		
		
	}
	/**
	 * Each size is a design-pixel value times widthScale_IMG or heightScale_IMG, cut to int by the
	 * cast. Button sizes use the pixel size of the button's state-1 bitmap. After sizing, the
	 * fields and checkboxes are restored from YHDataManager preferences.
	 */
	private void setUpView(){
		RelativeLayout loginTitleLayout = (RelativeLayout)findViewById(MResource.getIdByName("id", "logintitle_layout"));
		RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) loginTitleLayout.getLayoutParams();
		// With heightScale_IMG at 1.5 the title bar is 80 × 1.5 = 120 px; at 0.75 it is 60 px.
		titleLayoutParams.height=(int)(80*YHDeviceManager.getInstance().heightScale_IMG);
		
		ImageView titleImg = (ImageView)findViewById(MResource.getIdByName("id", "login_title"));
		RelativeLayout.LayoutParams titleImgParams = (RelativeLayout.LayoutParams) titleImg.getLayoutParams();
		titleImgParams.width=(int)(236*YHDeviceManager.getInstance().widthScale_IMG);
		titleImgParams.height=(int)(40*YHDeviceManager.getInstance().heightScale_IMG);
		
		goback = (ImageButton)findViewById(MResource.getIdByName("id", "back_login"));
		RelativeLayout.LayoutParams gobackParams = (RelativeLayout.LayoutParams) goback.getLayoutParams();
		// The bitmap is fetched only to read its width and height, so the view matches its image
		// scaled like the rest of the layout.
		gobackParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		gobackParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
		
		LinearLayout leftLayout = (LinearLayout)findViewById(MResource.getIdByName("id", "leftlayout"));
		RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
		leftLayoutParams.width=(int)(554*YHDeviceManager.getInstance().widthScale_IMG);
		leftLayoutParams.height=(int)(394*YHDeviceManager.getInstance().heightScale_IMG);
    	leftLayoutParams.leftMargin=(int)(40*YHDeviceManager.getInstance().widthScale_IMG);
    	leftLayoutParams.topMargin=(int)(60*YHDeviceManager.getInstance().heightScale_IMG);
    	
    	RelativeLayout userLayout = (RelativeLayout)findViewById(MResource.getIdByName("id", "user_layout"));
		LinearLayout.LayoutParams userLayoutParams = (LinearLayout.LayoutParams) userLayout.getLayoutParams();
		userLayoutParams.width=(int)(498*YHDeviceManager.getInstance().widthScale_IMG);
		userLayoutParams.height=(int)(78*YHDeviceManager.getInstance().heightScale_IMG);
		userLayoutParams.topMargin=(int)(26*YHDeviceManager.getInstance().heightScale_IMG);
		
		username = (EditText)findViewById(MResource.getIdByName("id", "username"));
		// Left padding of 137 clears the label image, which ends at 16 + 116 = 132 design pixels.
		// The right padding keeps text off the dropdown button.
		username.setPadding((int)(137*YHDeviceManager.getInstance().widthScale_IMG), 0, (int)(71*YHDeviceManager.getInstance().widthScale_IMG), 0);
		
		ImageView usernameImg = (ImageView)findViewById(MResource.getIdByName("id", "username_img"));
		RelativeLayout.LayoutParams usernameImgParams = (RelativeLayout.LayoutParams) usernameImg.getLayoutParams();
		usernameImgParams.width=(int)(116*YHDeviceManager.getInstance().widthScale_IMG);
		usernameImgParams.height=(int)(35*YHDeviceManager.getInstance().heightScale_IMG);
		usernameImgParams.leftMargin=(int)(16*YHDeviceManager.getInstance().widthScale_IMG);
		
		dropdown = (ImageButton)findViewById(MResource.getIdByName("id", "dropdown_btn"));
		RelativeLayout.LayoutParams dropdownParams = (RelativeLayout.LayoutParams) dropdown.getLayoutParams();
		dropdownParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_dropdown", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		dropdownParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_dropdown", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		dropdownParams.rightMargin=(int)(8*YHDeviceManager.getInstance().widthScale_IMG);
		dropdown.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_dropdown", 1));
		
		RelativeLayout passwordLayout = (RelativeLayout)findViewById(MResource.getIdByName("id", "password_layout"));
		LinearLayout.LayoutParams passwordLayoutParams = (LinearLayout.LayoutParams) passwordLayout.getLayoutParams();
		passwordLayoutParams.width=(int)(498*YHDeviceManager.getInstance().widthScale_IMG);
		passwordLayoutParams.height=(int)(78*YHDeviceManager.getInstance().heightScale_IMG);
		passwordLayoutParams.topMargin=(int)(50*YHDeviceManager.getInstance().heightScale_IMG);
		passwordLayoutParams.bottomMargin=(int)(54*YHDeviceManager.getInstance().heightScale_IMG);

		password = (EditText)findViewById(MResource.getIdByName("id", "password"));
		// There is no dropdown on this field, so only the left padding is needed to clear
		// password_img.
		password.setPadding((int)(137*YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
		

		ImageView passwordImg = (ImageView)findViewById(MResource.getIdByName("id", "password_img"));
		RelativeLayout.LayoutParams passwordImgParams = (RelativeLayout.LayoutParams) passwordImg.getLayoutParams();
		passwordImgParams.width=(int)(116*YHDeviceManager.getInstance().widthScale_IMG);
		passwordImgParams.height=(int)(35*YHDeviceManager.getInstance().heightScale_IMG);
		passwordImgParams.leftMargin=(int)(16*YHDeviceManager.getInstance().widthScale_IMG);
		
		remberPwd = (CheckBox)findViewById(MResource.getIdByName("id", "remberpwd_cb"));
		LinearLayout.LayoutParams remberPwdParams = (LinearLayout.LayoutParams) remberPwd.getLayoutParams();
		remberPwdParams.width=(int)(66*YHDeviceManager.getInstance().widthScale_IMG);
		remberPwdParams.height=(int)(68*YHDeviceManager.getInstance().heightScale_IMG);
		remberPwdParams.leftMargin=(int)(34*YHDeviceManager.getInstance().widthScale_IMG);
		
		ImageView remberPwd_img = (ImageView)findViewById(MResource.getIdByName("id", "remberpwd_img"));
		LinearLayout.LayoutParams remberPwdImgParams = (LinearLayout.LayoutParams) remberPwd_img.getLayoutParams();
		remberPwdImgParams.width=(int)(122*YHDeviceManager.getInstance().widthScale_IMG);
		remberPwdImgParams.height=(int)(34*YHDeviceManager.getInstance().heightScale_IMG);
		remberPwdImgParams.leftMargin=(int)(8*YHDeviceManager.getInstance().widthScale_IMG);
		
		autoLogin = (CheckBox)findViewById(MResource.getIdByName("id", "autologin_cb"));
		LinearLayout.LayoutParams autoLoginParams = (LinearLayout.LayoutParams) autoLogin.getLayoutParams();
		autoLoginParams.width=(int)(66*YHDeviceManager.getInstance().widthScale_IMG);
		autoLoginParams.height=(int)(68*YHDeviceManager.getInstance().heightScale_IMG);
		autoLoginParams.leftMargin=(int)(54*YHDeviceManager.getInstance().widthScale_IMG);
		
		ImageView autologin_img = (ImageView)findViewById(MResource.getIdByName("id", "autologin_cb_img"));
		LinearLayout.LayoutParams autoLoginImgParams = (LinearLayout.LayoutParams) autologin_img.getLayoutParams();
		autoLoginImgParams.width=(int)(120*YHDeviceManager.getInstance().widthScale_IMG);
		autoLoginImgParams.height=(int)(33*YHDeviceManager.getInstance().heightScale_IMG);
		autoLoginImgParams.leftMargin=(int)(8*YHDeviceManager.getInstance().widthScale_IMG);
		
		LinearLayout rightLayout = (LinearLayout)findViewById(MResource.getIdByName("id", "rightlayout"));
		RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
		rightLayoutParams.width=(int)(294*YHDeviceManager.getInstance().widthScale_IMG);
		rightLayoutParams.height=(int)(394*YHDeviceManager.getInstance().heightScale_IMG);
    	rightLayoutParams.leftMargin=(int)(32*YHDeviceManager.getInstance().widthScale_IMG);
		//buttons
		fastregister = (ImageButton)findViewById(MResource.getIdByName("id", "fastregister"));
		LinearLayout.LayoutParams fastregisterParams = (LinearLayout.LayoutParams) fastregister.getLayoutParams();
		fastregisterParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_fastregister", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		fastregisterParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_fastregister", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		fastregisterParams.topMargin=(int)(29*YHDeviceManager.getInstance().widthScale_IMG);
		fastregister.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_fastregister", 1));
		
		fastlogin = (ImageButton)findViewById(MResource.getIdByName("id", "fastlogin"));
		LinearLayout.LayoutParams fastloginParams = (LinearLayout.LayoutParams) fastlogin.getLayoutParams();
		fastloginParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_visitorlogin", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		fastloginParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_visitorlogin", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		fastloginParams.topMargin=(int)(27*YHDeviceManager.getInstance().widthScale_IMG);
		fastlogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_visitorlogin", 1));
		
		login = (ImageButton)findViewById(MResource.getIdByName("id", "login"));
		LinearLayout.LayoutParams loginParams = (LinearLayout.LayoutParams) login.getLayoutParams();
		loginParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_login", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		loginParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_login", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		loginParams.topMargin=(int)(27*YHDeviceManager.getInstance().widthScale_IMG);
		login.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_login", 1));
		
		walkthrough = (ImageButton)findViewById(MResource.getIdByName("id", "walkthrough"));
		RelativeLayout.LayoutParams walkthroughParams = (RelativeLayout.LayoutParams) walkthrough.getLayoutParams();
		walkthroughParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_walkthrough", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
		walkthroughParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_walkthrough", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
		walkthroughParams.bottomMargin=(int)(9*YHDeviceManager.getInstance().widthScale_IMG);
		walkthrough.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_walkthrough", 1));
		
		
		// The password watcher is attached later in setListener, so this setText does not touch
		// LoginModel, and LoginModel is set directly on the next line. The stored value is
		// whatever saveUserInfos copied from LoginModel, which the watcher keeps as an MD5 hash.
		if(YHDataManager.getYHDataManager().getBooleanData("remember", false)){
			password.setText(YHDataManager.getYHDataManager().getStringData("password", ""));
			LoginModel.getInstance().setPassword(YHDataManager.getYHDataManager().getStringData("password", ""));
			remberPwd.setChecked(true);
		 }else{remberPwd.setChecked(false);
		 }
		
		// Auto-login implies a remembered password, so remberPwd is locked while autoLogin is
		// checked. The checkbox listener enforces the same rule.
		if(YHDataManager.getYHDataManager().getBooleanData("auto", false)){
			autoLogin.setChecked(true);
			remberPwd.setEnabled(false);
		}else{
			autoLogin.setChecked(false);
			remberPwd.setEnabled(true);
		}
		// No username watcher exists yet, so restoring the name does not trigger the per-account
		// lookups.
		username.setText(YHDataManager.getYHDataManager().getStringData("username", ""));
	}
	/**
	 * Called only from the LOGIN_SUCCEED case. For a normal login it writes LoginModel's name and
	 * password to preferences, whether or not remember is checked; setUpView shows the password
	 * only when remember is true. It also stores the account with the 0/1 flags from isRememberPwd
	 * and isAutoLogin.
	 */
	private void saveUserInfos()
	{
		if(!isFastLogin)
		{
			YHDataManager.getYHDataManager().setStringData("username", LoginModel.getInstance().getName());

			YHDataManager.getYHDataManager().setStringData("password", LoginModel.getInstance().getPassword());
			LoginUserInfo user = new LoginUserInfo(LoginModel.getInstance().getName(),
					LoginModel.getInstance().getPassword(),1,isRememberPwd(),isAutoLogin());
			YHLoginDataManager.getYHLoginDataManager().saveUserInfo(user);
			 YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
			 YHDataManager.getYHDataManager().setBooleanData("remember", remberPwd.isChecked());
			 YHDataManager.getYHDataManager().setBooleanData("auto", autoLogin.isChecked());
		}else
		{
			YHDataManager.getYHDataManager().setStringData("username", "");
			YHDataManager.getYHDataManager().setStringData("password", "");
			YHDataManager.getYHDataManager().setBooleanData("isVisitor", true);
			YHDataManager.getYHDataManager().setBooleanData("remember", false);
			YHDataManager.getYHDataManager().setBooleanData("auto", false);
		}
		
	}
	/**
	 * Scans every stored user on each call and returns the last match, or "" when none matches.
	 * userName must not be null, because equals is called on it.
	 */
	private String getPassword(String userName){
		String passWord="";
		ArrayList<LoginUserInfo>  userinfos;
		userinfos = YHLoginDataManager.getYHLoginDataManager().getAllUser();
		for(LoginUserInfo yhLoginModel:userinfos){
			if(userName.equals(yhLoginModel.getUserName()))
				passWord = yhLoginModel.getPassWord();
		}
		return passWord;
	}
	/**
	 * Returns 1 (off) when no stored user has this name. Otherwise it returns the last match's
	 * value, 0 meaning on.
	 */
	private int getIsRememberPassword(String userName){
		ArrayList<LoginUserInfo>  userinfos;
		userinfos = YHLoginDataManager.getYHLoginDataManager().getAllUser();
		int isRememberPassword = 1;
		for(LoginUserInfo yhLoginModel:userinfos){
			if(userName.equals(yhLoginModel.getUserName()))
			isRememberPassword = yhLoginModel.getIsRememberPassword();
		}
		return isRememberPassword;
	}
	/**
	 * Same scan and default of 1 as getIsRememberPassword, but for the auto-login flag.
	 */
	private int getIsAutoLogin(String userName){
		ArrayList<LoginUserInfo>  userinfos;
		userinfos = YHLoginDataManager.getYHLoginDataManager().getAllUser();
		int isAutoLogin = 1;
		for(LoginUserInfo yhLoginModel:userinfos){
			if(userName.equals(yhLoginModel.getUserName()))
			isAutoLogin = yhLoginModel.getIsAutoLogin();
		}
		return isAutoLogin;
	}
	/**
	 * Returns 0 when checked and 1 when not, the encoding stored in LoginUserInfo and tested by
	 * getIsRememberPassword. One branch always runs, so the starting 0 never survives on its own.
	 */
	public int isRememberPwd(){
		int result = 0;
		if(remberPwd.isChecked()==true){
			result = 0;
		}else if(remberPwd.isChecked()==false){
			result = 1;
		}
		return result;
	}
	/**
	 * Same 0-for-checked encoding as isRememberPwd, applied to the auto-login box.
	 */
	public int isAutoLogin(){
		int result = 0;
		if(autoLogin.isChecked()==true){
			result = 0;
		}else if(autoLogin.isChecked()==false){
			result = 1;
		}
		return result;
	}
	/**
	 * Tries a login from the saved credentials once the update state allows it. autoLoginTried is
	 * set before the "auto" preference is checked, so even when that preference is off, later
	 * calls from onResume or the update message do nothing.
	 */
	private void autoLogin(){
		if(!autoLoginTried&&YHGamingInfo.getYHGamingInfo().getVarCodeInfo() ==null&&YHGamingInfo.getYHGamingInfo().isIsShowUpdated()&&YHGamingInfo.getYHGamingInfo().getVarCodeInfo() ==null)
		{
			autoLoginTried = true;
			// The isIs_Hall_Return flag blocks the automatic login even when the "auto" preference
			// is on.
			if(YHDataManager.getYHDataManager().getBooleanData("auto", false)&&!YHGamingInfo.getYHGamingInfo().isIs_Hall_Return()){		
					LoginModel.getInstance().setName(YHDataManager.getYHDataManager().getStringData("username", ""));
					LoginModel.getInstance().setPassword(YHDataManager.getYHDataManager().getStringData("password", ""));
					// commit comes after both setters and before the login call, the same order
					// the login button uses.
					LoginModel.getInstance().commit();
					mControlMgr.GameLogin_UserTryToLogin();
				// Unlike the button paths, no DIALOG_DISMISS timeout is posted here.
				loadProgress.show();	
		    }
		 }
	}
	/**
	 * Each button swaps to its state-2 image on ACTION_DOWN, restores state 1 on ACTION_UP and
	 * then acts. ACTION_UP acts wherever the finger lifts. Returning false leaves the event to the
	 * view's normal handling.
	 */
	private void setListener(){
		login.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == event.ACTION_DOWN)
				{
					login.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_login", 2));					
				}
				else if(event.getAction() == event.ACTION_UP)
				{
					login.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_login", 1));
					// Appending "" turns the Editable into a String. The password is not read
					// here, because the password watcher or a restore has already put it into
					// LoginModel.
					LoginModel.getInstance().setName(username.getText()+"");
			        LoginModel.getInstance().commit();	
					loadProgress.show();
			        // After 10 seconds the DIALOG_DISMISS message closes the dialog even if no
			        // login reply has come.
			        mYHhandler.sendEmptyMessageDelayed(DIALOG_DISMISS,
								10000);
					mControlMgr.GameLogin_UserTryToLogin();
				}
				return false;
			}
		});
		fastregister.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == event.ACTION_DOWN)
				{
					fastregister.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_fastregister", 2));					
				}
				else if(event.getAction() == event.ACTION_UP)
				{
					fastregister.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_fastregister", 1));
					mUiMgr.GotoRegisterActivity();
				}
				return false;
			}
		});
		fastlogin.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == event.ACTION_DOWN)
				{
					fastlogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_visitorlogin", 2));					
				}
				else if(event.getAction() == event.ACTION_UP)
				{
					fastlogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_visitorlogin", 1));
					// Commits without setting a name, then starts a visitor login. isFastLogin
					// tells saveUserInfos to clear the stored account on success.
					LoginModel.getInstance().commit();
					mControlMgr.GameLogin_VisitorTryToLogin();
					isFastLogin = true;
					loadProgress.show();
				    mYHhandler.sendEmptyMessageDelayed(DIALOG_DISMISS,
								10000);
				}
				return false;
			}
		});
		walkthrough.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == event.ACTION_DOWN)
				{
					walkthrough.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_walkthrough", 2));					
				}

				else if(event.getAction() == event.ACTION_UP)
				{
					walkthrough.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_walkthrough", 1));
					mUiMgr.GotoGameTipsActivity();
				}
				return false;
			}
		});
		dropdown.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == event.ACTION_DOWN)
				{
					dropdown.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_dropdown", 2));
				}
				else if(event.getAction() == event.ACTION_UP)
				{
					dropdown.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_dropdown", 1));
					// With no names list the dropdown only changes its image. On the first tap it
					// builds the adapter, list and popup; after that it toggles the existing
					// popup.
					if(names != null){
						if(pop==null){
							  if (nameAdapter == null) {
								nameAdapter = new myAdapter();
								ListView listView = new ListView(YHLoginActivity.this);
								listView.setAdapter(nameAdapter);

								listView.setCacheColorHint(Color.WHITE);
								listView.setDivider(getResources().getDrawable(MResource.getIdByName("color", "SkyBlue")));
								listView.setDividerHeight(2);
								listView.setFocusable(true);
								// The width matches the username field. -2 is WRAP_CONTENT, used
								// for fewer than 4 names. Otherwise the height is 4 rows of 70
								// scaled plus 6: at heightScale_IMG 1.5 that is 420 + 6 = 426 px.
								pop= new PopupWindow(listView,username.getWidth(),names.size()<4?-2:((int)(70*4*YHDeviceManager.getInstance().heightScale_IMG)+6));
								// A background is set so that, with setOutsideTouchable, a touch
								// outside the popup closes it.
								pop.setBackgroundDrawable(new BitmapDrawable());

								pop.setOutsideTouchable(true);
								pop.setFocusable(true);
								pop.update();
								pop.showAsDropDown(username);
							}
							
						}else {
							// Later taps show or hide the same popup, anchored under the username
							// field.
							if(pop.isShowing()){
							pop.dismiss();}
							else if(!pop.isShowing()){
								pop.showAsDropDown(username);
							}
						}
						
					}
					
				}
				return false;
			}
		});
		goback.setOnTouchListener(new View.OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == event.ACTION_DOWN)
					{
						goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
					}
					else if(event.getAction() == event.ACTION_UP)
					{
						goback.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
						// The back button leaves the app through mUiMgr.ExitAPP rather than
						// returning to an earlier screen.
						mUiMgr.ExitAPP();
						
					}
					return false;
				}
			});
		// Checking auto-login forces remember on and locks it. Unchecking only unlocks remember
		// and leaves it checked.
		autoLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					remberPwd.setChecked(true);
					remberPwd.setEnabled(false);
				}else{
					remberPwd.setEnabled(true);
				}				
			}			
		});
		// Runs on every keystroke. A space only triggers a warning toast; it is not removed. A
		// name that matches a stored account loads that account's flags and, if remembered, its
		// password. Any other text clears the password field.
		username.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,	int count) {
				if(s.toString().contains(" ")){
					Toast.makeText(YHLoginActivity.this, "请去除空格", Toast.LENGTH_LONG).show();
	                }
				if (names !=null) {
					 if(!names.contains(s.toString())){								
							// Clearing the field fires the password watcher, which sets
							// LoginModel's password to the MD5 of "".
							password.setText("");								
					 } else {
						if(getIsAutoLogin(s.toString())==0){
							autoLogin.setChecked(true);
							remberPwd.setEnabled(false);
						}else {
							autoLogin.setChecked(false);
							remberPwd.setEnabled(true);
						}
						if(getIsRememberPassword(s.toString())==0){
							remberPwd.setChecked(true);
							// setText fires the password watcher, which hashes the stored value
							// again. The next line must run after it to put the stored value back
							// into LoginModel.
							password.setText(getPassword(s.toString()));
							LoginModel.getInstance().setPassword(getPassword(s.toString()));
						}else {
							remberPwd.setChecked(false);
							password.setText("");
						}
					 }
					}
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});
		password.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before,	int count) {
				
								
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
				
			@Override
			public void afterTextChanged(Editable s) {
				// LoginModel always holds the MD5 of the field's text after an edit. That hash is
				// what saveUserInfos stores and later restores into the field as plain text.
				LoginModel.getInstance().setPassword(MD5Util.getMD5String(password.getText()+""));				
			}
		});
	}
	/**
	 * Lists names in the dropdown. Each row has a name that picks the account and a close button
	 * that deletes it. getItem returns the position rather than the name.
	 */
	class myAdapter extends BaseAdapter {
		LayoutInflater mInflater = LayoutInflater.from(YHLoginActivity.this);

		public myAdapter() {
		}

		public int getCount() {
			return names.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are reused through a Holder kept in the view's tag. The click and touch listeners
		 * are rebuilt on every call, so they always use this call's position and name.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			Holder holder;
			final String name = names.get(position);
			if (convertView == null) {
				convertView = mInflater.inflate(MResource.getIdByName("layout", "username_popu"), null);
				holder = new Holder();

				holder.view = (TextView) convertView.findViewById(MResource.getIdByName("id", "mName"));
				holder.view.setHeight((int) (70*YHDeviceManager.getInstance().heightScale_IMG));
				holder.button = (ImageButton) convertView.findViewById(MResource.getIdByName("id", "mNameDelete"));
				RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) holder.button.getLayoutParams();
				buttonParams.width=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_close", 1).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
				buttonParams.height=(int)(YHImageManager.getYHImageManager().getButtonBitmap("pririzo_login_button_close", 1).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}

			if (holder != null) {
				// Both the row and its child views take the position as their id.
				convertView.setId(position);
				holder.setId(position);
				holder.view.setText(name);
				
				holder.button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_close", 1));
				// Dismisses the popup, puts the account in the username field, then applies its
				// flags. An auto flag of 0 checks everything, whatever the remember flag says.
				// Both flags at 1 clear the account. Remember 0 with auto 1 keeps only the
				// password. Values other than 0 or 1 match no branch.
				holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        // This setText also fires the username watcher, which applies the same
                        // flags once before the branches below apply them again.
                        username.setText(name);
						if(getIsAutoLogin(name)==0){
							// The stored password goes into the field first and into LoginModel
							// afterwards, so LoginModel ends up with the stored value rather than
							// the watcher's rehash.
							password.setText(getPassword(name));
							remberPwd.setChecked(true);
							autoLogin.setChecked(true);
							remberPwd.setEnabled(false);
							LoginModel.getInstance().setPassword(getPassword(name));
						} else if(getIsAutoLogin(name)==1&&getIsRememberPassword(name)==1){
							password.setText("");
							remberPwd.setChecked(false);
							remberPwd.setEnabled(true);
							autoLogin.setChecked(false);
						} else if(getIsRememberPassword(name)==0&&getIsAutoLogin(name)==1){
							password.setText(getPassword(name));
							LoginModel.getInstance().setPassword(getPassword(name));
							remberPwd.setChecked(true);
							remberPwd.setEnabled(true);
							autoLogin.setChecked(false);
						}

                    }
                });
				// Removing by position from both names and YHLoginDataManager relies on the two
				// lists sharing one order. If the deleted name is the saved username, the new
				// first name takes over the saved username, password and flags, or all saved
				// values are cleared when none remain.
				holder.button.setOnTouchListener(new View.OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == event.ACTION_DOWN)
							{
								holder.button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_close", 2));
							}
							else if(event.getAction() == event.ACTION_UP)
							{
								holder.button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_login_button_close", 1));
								if(YHDataManager.getYHDataManager().getStringData("username", "").equals(names.get(position))){
									names.remove(position);

									YHLoginDataManager.getYHLoginDataManager().RemoveUserInfo(position);
									nameAdapter.notifyDataSetChanged();
									if(names.size()>0){
										// Example: with names [a, b, c], deleting a while a is
										// saved leaves [b, c], and b becomes the saved username
										// with its own password and flags.
										YHDataManager.getYHDataManager().setStringData("username", names.get(0));
										YHDataManager.getYHDataManager().setStringData("password", getPassword(names.get(0)));
										if(getIsRememberPassword(names.get(0))==0){
											YHDataManager.getYHDataManager().setBooleanData("remember", true);
										}else YHDataManager.getYHDataManager().setBooleanData("remember", false);
										if(getIsAutoLogin(names.get(0))==0){
											YHDataManager.getYHDataManager().setBooleanData("auto", true);
										}else YHDataManager.getYHDataManager().setBooleanData("auto", false);
									}else {
										YHDataManager.getYHDataManager().setStringData("username", "");
										YHDataManager.getYHDataManager().setStringData("password", "");
										YHDataManager.getYHDataManager().setBooleanData("isVisitor", false);
										YHDataManager.getYHDataManager().setBooleanData("remember", false);
										YHDataManager.getYHDataManager().setBooleanData("auto", false);
									}
								}else {
									names.remove(position);
									YHLoginDataManager.getYHLoginDataManager().RemoveUserInfo(position);
								}
								nameAdapter.notifyDataSetChanged();
							}
							return false;
					}
				});
			}
			return convertView;
		}

		/**
		 * Holds one row's name label and close button so a reused row skips the findViewById
		 * lookups.
		 */
		class Holder {
			TextView view;
			ImageButton button;

			void setId(int position) {
				view.setId(position);
				button.setId(position);
			}
		}
	}
	/**
	 * Public so code outside this screen can close the reload dialog. The null check covers
	 * screens where the dialog was never created.
	 */
	public void CancelIpAdressDialog(){
		// 首先要取消掉对话框
		if (ipLoadingProgress != null && ipLoadingProgress.isShowing()) {
			ipLoadingProgress.dismiss();
		 }
	}
	/**
	 * The base class handles the message first, then this screen reacts. LOGIN_SUCCEED only saves
	 * the account and does not close loadProgress, and SERVER_IS_BUSY shows a toast while leaving
	 * the dialog up.
	 */
	@Override
	protected void HandPostOfficeMessage(int msgId) {
		super.HandPostOfficeMessage(msgId);
		switch(msgId){
		    case DIALOG_DISMISS:
		    	loadProgress.dismiss();
		    	break;
		    // The update check's reply triggers another autoLogin try. autoLoginTried stops a
		    // second login if onResume already made one.
		    case APP_UPDATE_CHECK_MAILID:
		    	autoLogin();
		    	break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_PHONE:
					loadProgress.dismiss();
					mUiMgr.GotoPhoneValidataActivity();
				break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_NEED_CARD:
				mUiMgr.GotoCardValidataActivity();
				loadProgress.dismiss();
				break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_SUCCEED:
				 saveUserInfos();
				break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_LOGIN_FAILED:
				loadProgress.dismiss();
				int value=mControlMgr.GameLogin_GetLoginFailedResultCode();
				// Resetting the flag means a later normal login's success saves the account
				// instead of clearing it.
				if(isFastLogin)
					isFastLogin=false;
				// Codes 1 to 8 each have their own toast. Any other code just closes the dialog.
				if(value==1)
				{
					
					Toast.makeText(YHLoginActivity.this, "用户名不存在", Toast.LENGTH_LONG).show();
				}else if(value==2)
				{
					
					Toast.makeText(YHLoginActivity.this, "密码错误", Toast.LENGTH_LONG).show();
				}else if(value==3)
				{
					
					Toast.makeText(YHLoginActivity.this, "IP禁止", Toast.LENGTH_LONG).show();
				}else if(value==4)
				{
				
					Toast.makeText(YHLoginActivity.this, "账号游戏被封", Toast.LENGTH_LONG).show();
				}else if(value==5)
				{
					
					Toast.makeText(YHLoginActivity.this, "密码错误超过三次暂停登录15分钟", Toast.LENGTH_LONG).show();
				}else if(value==6)
				{
					
					Toast.makeText(YHLoginActivity.this, "用户名不能为空", Toast.LENGTH_LONG).show();
				}else if(value==7)
				{
					
					Toast.makeText(YHLoginActivity.this, "账号非法", Toast.LENGTH_LONG).show();
				}else if(value==8)
				{
					
					Toast.makeText(YHLoginActivity.this, "未激活新平台", Toast.LENGTH_LONG).show();
				}
				
				break;
			case PostOfficeProtocl.YH_GAME_LOGIN_MAIL_ID_SERVER_IS_BUSY:
				Toast.makeText(YHLoginActivity.this, "服务器", Toast.LENGTH_LONG).show();

				break;
		}
		
	}
	/**
	 * Dismissing any showing dialog before the window goes away avoids Android's leaked-window
	 * error.
	 */
	@Override
	protected void onDestroy() {
		// both are made only by ACT_onCreate, which a restored screen skips
		if(loadProgress != null && loadProgress.isShowing())
		 loadProgress.dismiss();
		if(ipLoadingProgress != null && ipLoadingProgress.isShowing())
		 ipLoadingProgress.dismiss();
		super.onDestroy();
	}
}
