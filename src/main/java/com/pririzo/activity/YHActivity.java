/*
 * Base activity for the app's screens. On create it registers itself with the shared YHGamingInfo,
 * YHUiManager and PostOffice singletons, and it receives PostOffice mail only between onResume and
 * onPause. Each mail id is posted to YHhandler and passed to HandPostOfficeMessage. The base class
 * reacts to the update-check id by building the version-update dialog from YHGamingInfo's
 * VarCodeInfo. Dialogs registered through AddDialog are dismissed in onDestroy. Subclasses hook in
 * through ACT_onCreate and ACT_onDestroy, which run only when the activity starts without saved
 * state.
 */
package com.pririzo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.info.VarCodeInfo;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.postoffice.YHMailReceiver;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

public class YHActivity extends Activity  implements YHMailReceiver 
{


	public YHhandler mYHhandler;//消息处理
	/**
	 * Mail ids are also used as Handler what codes, so this and APP_NET_CLOSE must differ from
	 * each other and from any other mail id.
	 */
	public static final int APP_UPDATE_CHECK_MAILID = 987654;//检测游戏是否需要跟新
	public static final int APP_NET_CLOSE = 987655;//网络连接失败
  	protected  YHControlManager mControlMgr;          // 控制管理器
  	protected  YHUiManager mUiMgr;	                   // 界面管理器
	Bundle mSavedInstanceState;
	
	PowerManager.WakeLock wakeLock = null;
	private AlertDialog mUpdateDialog;
	private AlertDialog mNetCloseDialog;
	/**
	 * Filled by AddDialog and emptied by RemoveDialog in onDestroy.
	 */
	private ArrayList<AlertDialog> mDialogcache = new ArrayList<AlertDialog>();
	private ImageButton updateBtn;
	private ImageButton cancelupdateBtn;
	/**
	 * Read by the update dialog's cancel listener when the dialog is cancelled.
	 */
	private boolean isMustUpdate = false;  //是否是强制更新
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The application is stored before anything else runs, so code reached from the steps
		// below can read it.
		YHGamingInfo.getYHGamingInfo().setApplication(getApplication());
		YHLog.i("YHLogJava", "onCreate : " + this.getLocalClassName());

		mSavedInstanceState = savedInstanceState;
		
		mControlMgr = YHControlManager.getInstance();
		mUiMgr = YHUiManager.getInstance();
		//添加Dialog框
		mYHhandler = new YHhandler();

		// Compares exact classes, so subclasses of PririZoActivity do not keep the screen on.
		if (this.getClass() == PririZoActivity.class)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// The most recently created activity becomes the shared context.
		YHGamingInfo.getYHGamingInfo().setActivity(this);
		
		YHUiManager.getInstance().addActivity(this);
		YHUiManager.getInstance().init();
		
		//通知注册
		PostOffice.getInstance().SetReceiver(this);
		
		// A fresh start runs the subclass hook. If the activity is recreated from saved state, it
		// sends the user to the flash activity instead. onDestroy mirrors this check before it
		// calls ACT_onDestroy.
		if(savedInstanceState == null)
		{
			ACT_onCreate(savedInstanceState);
		}
		else
		{
			YHUiManager.getInstance().GotoFlashActivity();
		}
		
	}

	protected void onResume()
	{
		super.onResume();
		YHLog.i("YHLogJava", "onResume : " + this.getLocalClassName());
		// ShowUpdateDialog below picks up a check result that arrived while the activity was
		// paused. The activity registers as receiver again because onPause removed it.
		YHLog.i("YHLogJava", "Thread.currentThread().getId  : " + Thread.currentThread().getId());
		//判断如果需要升级则提示
		ShowUpdateDialog();
		//通知注册
		PostOffice.getInstance().SetReceiver(this);
		YHDeviceManager.getInstance().setScreenBrightness(YHDeviceManager.getInstance().getScreenBrightness());
	}
	
	public void AddDialog(AlertDialog mdialog)
	{
		mDialogcache.add(mdialog);
	}
	/**
	 * Dismisses only the dialogs still showing, then empties the cache.
	 */
	public void RemoveDialog()
	{
			for(AlertDialog mdialog : mDialogcache)
			{
				if(mdialog.isShowing())
				{
					mdialog.dismiss();
				}
			}
			mDialogcache.clear();
	}
	@Override
	protected void onPause()
	{
		
		super.onPause();
		//取消通知
		PostOffice.getInstance().RemoveReceiver(this);
		YHLog.i("devtrace1", "onPause : " + this.getLocalClassName());

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		YHUiManager.getInstance().removeActivity(this);
		YHLog.i("devtrace1", "onDestroy : " + this.getLocalClassName());
		// ACT_onDestroy runs only when ACT_onCreate ran, so the two hooks stay paired.
		if(mSavedInstanceState == null)
		{
			ACT_onDestroy();
		}
	//取消操作
		RemoveDialog();
		
		
	}
	
	/*****************************************************
	 * 检测更新是否执行成功  
	 * 如果更新完成 变量VarCodeInfo  为下发的版本信息
     * 检测对话框的弹出
	 *******************************************************/
	private void ShowUpdateDialog()
	{
		//检测更新是否执行成功  如果更新完成 变量VarCodeInfo  为下发的版本信息
		VarCodeInfo mVarCodeInfo = YHGamingInfo.getYHGamingInfo().getVarCodeInfo();
		if(mVarCodeInfo  == null)   //null  检测升级未执行
		{
			return ; 
		}
		//未从配置文件中获取到IP和端口
		if(YHGamingInfo.getYHGamingInfo().getIpAddress().size() != 6)
		{
			// If the list does not hold exactly six addresses, a warning is shown, except on the
			// flash activity. VarCodeInfo is left in place, so the warning appears again on every
			// resume.
			if(YHFlashActivity.class != this.getClass())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setTitle("警告");
				String   message = "检测网络失败，请确定网络连接正常！"; 
				builder.setMessage(message);
				//默认按钮
				builder.setPositiveButton("确定", 
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						
					}
				});
				builder.create().show();
			}
			return ;
		}

		// Set only after the address check passes.
		YHGamingInfo.getYHGamingInfo().setIsShowUpdated(true);
		
		// A failed check shows a toast and clears the result, so the toast is not repeated on the
		// next resume.
		if(!mVarCodeInfo.isUpdateDone)   //没有更新成功
		{
			Toast.makeText(this, "请检查网络是否连接，并重新进入游戏", Toast.LENGTH_LONG).show();
			YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
			return ;
		}
		// Stops a second dialog from stacking when a resume and an update mail both call this
		// method.
		if((mUpdateDialog != null) && mUpdateDialog.isShowing())
		{
			return ;
		}
		else
		{
			//如果不需要更新则删除该消息
			if(mVarCodeInfo.curVerCode >= mVarCodeInfo.newestVerCode)//不用显示更新
			{
				// For example, with curVerCode 12 and newestVerCode 12, nothing is shown and the
				// result is cleared.
				YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
				return ;
			}
			else    // 需要显示弹出对话框
			{
				
				isMustUpdate = false;
				// For example, with newest 10 and lowest 8, a current version of 5 forces the
				// update, while 9 makes it optional.
				if(mVarCodeInfo.curVerCode < mVarCodeInfo.lowestVerCode)
				{
					isMustUpdate = true;
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String   message = mVarCodeInfo.updateDes;
				builder.setCancelable(true);
				mUpdateDialog = builder.create();
				mUpdateDialog.setOnCancelListener(new OnCancelListener() {
					
					public void onCancel(DialogInterface dialog) {
						YHLog.e("DEVTAG", "1 you click cancel");
						if(isMustUpdate)
						{
							YHUiManager.getInstance().ExitAPP();
						}
					}
				});
				// The dialog is shown before setContentView is called on its window, because
				// AlertDialog installs its own content while it is first shown, and that would
				// replace the custom layout.
				mUpdateDialog.show();
				AddDialog(mUpdateDialog);
				
				// Sizes are scaled from a 335 by 222 base. For example, a widthScale of 2 gives a
				// window 670 px wide.
				mUpdateDialog.getWindow().setLayout((int)(335*YHDeviceManager.getInstance().widthScale), (int)(222*YHDeviceManager.getInstance().heightScale));
				mUpdateDialog.getWindow().setContentView(MResource.getIdByName("layout", "updatedialog"));
				TextView detailTv = (TextView) mUpdateDialog.getWindow().findViewById(MResource.getIdByName("id", "tv_updatedialog_textdetail"));
				detailTv.setText(message);
				// These casts require the views' parent in updatedialog to be a LinearLayout.
				LayoutParams lp = (LayoutParams) detailTv.getLayoutParams();
				lp.width = (int) (300*YHDeviceManager.getInstance().widthScale);
				lp.height = (int) (150*YHDeviceManager.getInstance().heightScale);
				
				updateBtn = (ImageButton) mUpdateDialog.getWindow().findViewById(MResource.getIdByName("id", "btn_updatedialog_notforce_update"));			
				LayoutParams lp1 = (LayoutParams) updateBtn.getLayoutParams();
				// The button size comes from the unpressed (state 1) bitmap, scaled by the image
				// scales.
				lp1.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("updatedialog_update_btn", 1).getHeight()
						* YHDeviceManager.getInstance().heightScale_IMG);
				lp1.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("updatedialog_update_btn", 1).getWidth()
						* YHDeviceManager.getInstance().widthScale_IMG);	
				updateBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_update_btn", 1));
				updateBtn.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The action fires on press, not release. Bitmap state 2 shows the pressed
						// look, and state 1 is restored on up or cancel.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
								updateBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_update_btn", 2));	
								YHLog.e("DEVTAG", "you click the update");
								// With linkType 1 the url opens in the browser. With linkType 0
								// the app joins url, a "/" if needed, and apkName, so "files" and
								// "game.apk" give "files/game.apk", and passes the result to
								// YHUpdateActivity as DOWNLOADURL. Any other linkType does
								// nothing. This path leaves VarCodeInfo set, so the dialog returns
								// on the next resume.
								if(YHGamingInfo.getYHGamingInfo().getVarCodeInfo().linkType == 1)
								{
									Intent intent = new Intent();        
								    intent.setAction("android.intent.action.VIEW");   
								        
								    //用浏览器打开下载链接
								    Uri uri_content =  Uri.parse(YHGamingInfo.getYHGamingInfo().getVarCodeInfo().url);          
								    intent.setData(uri_content);                     
								    startActivity(intent);
								}
								else if(YHGamingInfo.getYHGamingInfo().getVarCodeInfo().linkType == 0)
								{
									String url = YHGamingInfo.getYHGamingInfo().getVarCodeInfo().url;
									if(!url.endsWith("/"))
									{
										url =  url+"/";
									}
									String apkName = YHGamingInfo.getYHGamingInfo().getVarCodeInfo().apkName;
									url =  url + apkName;
									Intent intent = new Intent(YHActivity.this, YHUpdateActivity.class);
									intent.putExtra("DOWNLOADURL", url);
									mUpdateDialog.getContext().startActivity(intent);
								}
						} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
							updateBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_update_btn", 1));	
						}
					// Returning false leaves the touch unconsumed.
					return false;
					}
				});
				
				cancelupdateBtn =  (ImageButton) mUpdateDialog.getWindow().findViewById(MResource.getIdByName("id", "btn_updatedialog_notforce_cancel"));						
				// Cancelling a forced update with the back key still goes through onCancel, which
				// exits the app.
				if(isMustUpdate)  //如果是强制更新 则隐藏取消按钮
				{
					cancelupdateBtn.setVisibility(View.GONE);
					lp1.leftMargin = 0;
				}
				cancelupdateBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_cancel_btn", 1));
				LayoutParams lp2 = (LayoutParams) cancelupdateBtn.getLayoutParams();
				lp2.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("updatedialog_cancel_btn", 1).getHeight()
						* YHDeviceManager.getInstance().heightScale_IMG);
				lp2.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("updatedialog_cancel_btn", 1).getWidth()
						* YHDeviceManager.getInstance().widthScale_IMG);	
				
				cancelupdateBtn.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							cancelupdateBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_cancel_btn", 2));	
							YHLog.e("DEVTAG", "you click the cancel");
							// dismiss() does not call the cancel listener, so this never exits the
							// app. Clearing VarCodeInfo stops the dialog from reappearing on the
							// next resume.
							mUpdateDialog.dismiss();
							YHGamingInfo.getYHGamingInfo().setVarCodeInfo(null);
						} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
							cancelupdateBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("updatedialog_cancel_btn", 1));	
						}
					return false;
					}
				});
				
				return ;
			}
		}
		
	}
	/*****************************************************
	 * 弹出网络断开提示框 
	 *******************************************************/
	public void ShowNetDialog(final Runnable job,String message)
	{
		// The builder is passed through the handler so the dialog is created on the thread that
		// built mYHhandler in onCreate. This lets callers on other threads request it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("提示");
		builder.setMessage(message);
		//默认按钮
		builder.setPositiveButton("OK", 
		new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// job may be null, in which case OK only closes the dialog.
				if(job != null)
				{
					job.run();
				}
				
			}
		});
		Message msg = mYHhandler.obtainMessage();
		msg.what = APP_NET_CLOSE;
		msg.obj = builder;
		mYHhandler.sendMessage(msg);
		
	}
	
	/**
	 * The base class handles only the update-check id. Subclasses override this to handle other
	 * mail ids.
	 */
	protected void HandPostOfficeMessage(int msgId)
	{
		YHLog.i("YHLogJava YHActivity", "收到mailId is " + msgId);
		if(APP_UPDATE_CHECK_MAILID == msgId)
		{
			ShowUpdateDialog();
		}
	}
	//在Handler中处理AlertDialog,showDialog()
	class YHhandler extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// APP_NET_CLOSE carries a dialog builder in obj. Any other what value is treated as a
			// mail id.
			if(APP_NET_CLOSE == msg.what)
			{
				AlertDialog.Builder mBuilder = (AlertDialog.Builder) msg.obj;
				AlertDialog mDialog = mBuilder.create();
				mDialog.show();
				AddDialog(mDialog);
			}
			else
				HandPostOfficeMessage(msg.what);
		}
		
	}
	/**
	 * Removing pending messages with the same id first collapses repeated mail into a single
	 * delivery.
	 */
	public void ReceiveMaill(int nMailID)
	{
		if(mYHhandler != null)
		{
			mYHhandler.removeMessages(nMailID);
			mYHhandler.sendEmptyMessage(nMailID);
		}
	}
	

	//子类重写
	protected void ACT_onCreate(Bundle savedInstanceState)
	{
		
	}

	/**
	 * An empty hook. It runs only when the activity was created without saved state.
	 */
	protected void ACT_onDestroy()
	{
		
	}
	
}
