/*
 * Builds, shows and returns a message dialog with two image buttons, sized by the YHDeviceManager
 * scale factors and drawn with bitmaps the caller passes. The dialog is registered with the
 * YHActivity and shown before its window gets the custom layout, because AlertDialog installs its
 * own content the first time it is shown and would replace a layout set earlier. An optional
 * countdown reposts itself on the activity's mYHhandler about once a second and shows the
 * remaining seconds in the second text view. When the count reaches zero it runs leftAction and
 * dismisses the dialog, and any dismissal removes the pending tick. Each button shows its pressed
 * image on touch down, then on touch up shows its normal image again, runs its action and
 * dismisses the dialog.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

public class PririZoDialogFactory {
	
	/**
	 * Same dialog with no countdown: a sec of 0 skips the timer block.
	 */
	public static  AlertDialog MakeAlerDialog(final YHActivity mcontext, String msg, Runnable leftAction,Runnable rightAction,Bitmap bg,Bitmap leftNormal,Bitmap leftPressed,Bitmap rightNormal,Bitmap rightPressed)
	{
		return MakeAlerDialog(mcontext, msg, leftAction, rightAction, bg, leftNormal, leftPressed, rightNormal, rightPressed,0);
	}
	/**
	 * leftAction backs the left button and countdown expiry, rightAction the right button;
	 * leftNormal/leftPressed and rightNormal/rightPressed are the normal and pressed images. A null
	 * rightNormal hides the right button.
	 */
	public static  AlertDialog MakeAlerDialog(final YHActivity mcontext, String msg, Runnable leftAction,Runnable rightAction,Bitmap bg,Bitmap leftNormal,Bitmap leftPressed,Bitmap rightNormal,Bitmap rightPressed,final int sec)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
		// A cancelable dialog can be closed with the back key without running either action; the
		// dismiss listener still removes any pending countdown tick.
		builder.setCancelable(true);
		final AlertDialog mDialog = builder.create();
		mcontext.AddDialog(mDialog);
		YHLog.i("YHLog",	"对话框 msg = "+ msg);
		mDialog.show();
		// The outer window size uses widthScale/heightScale, while the inner views below use the
		// separate *_IMG scale factors.
		mDialog.getWindow().setLayout( (int) (335*YHDeviceManager.getInstance().widthScale),  (int) (222*YHDeviceManager.getInstance().heightScale)); 
		mDialog.getWindow().setContentView(MResource.getIdByName("layout", "pririzo_game_dialog"));
		LinearLayout linear_bg = (LinearLayout)mDialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_layout"));
		// The cast only works if the parent of getcoinother_layout in pririzo_game_dialog is a
		// FrameLayout; otherwise it throws ClassCastException.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)linear_bg.getLayoutParams();
		params.width =  (int) (574*YHDeviceManager.getInstance().widthScale_IMG);
		params.height =  (int) (340*YHDeviceManager.getInstance().heightScale_IMG);
		linear_bg.setBackgroundDrawable(new BitmapDrawable(bg));
		
		LinearLayout textlay = (LinearLayout)mDialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinotherword_layout"));
		LinearLayout.LayoutParams param2 =  (LinearLayout.LayoutParams) textlay.getLayoutParams();
		param2.height = (int) (260*YHDeviceManager.getInstance().heightScale_IMG);
        final TextView tv_1 = (TextView)mDialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinword_1"));
        final TextView tv_2 = (TextView)mDialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinword_2"));
        tv_1.setText(msg);
        
        if(sec > 0)
        {
        	// The start time is taken once, and each tick measures elapsed time from it, so late
        	// handler posts never make the count drift.
        	final long millis = System.currentTimeMillis();
        	final Runnable postrun = new Runnable(){
				@Override
				public void run() {
					long millistemp = System.currentTimeMillis();
					// Integer division truncates, so with sec = 5 a tick at 1.9 s gives 5 - 1 = 4
					// and shows "4", and a tick at 5.0 s gives 0, which ends the countdown.
					int sec_temp = (int) ((millistemp - millis)/1000);
					sec_temp = sec - sec_temp;
					if(sec_temp  <= 0)
					{
						// When time runs out, leftAction fires and the dialog closes, the same as a
						// left-button press.
						if(leftAction != null)
							leftAction.run();
						mDialog.dismiss();
					}
					else
					{
						tv_2.setText(""+sec_temp);
						// The tick finds itself through tv_2's tag and reposts itself; if the tag
						// were cleared, the countdown would freeze on the last number shown.
						Object obj = tv_2.getTag();
						if(obj != null)
						{
							Runnable run_temp = (Runnable)obj;
							mcontext.mYHhandler.postDelayed(run_temp,1000);
						}
					}
				}};
        	// The tag holds postrun so the tick can find and repost itself.
        	tv_2.setTag(postrun);
			// The first tick comes after one second, so the value sec itself is never shown, and
			// tv_2 keeps its earlier text until then.
			mcontext.mYHhandler.postDelayed(postrun,1000);
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// This stops the countdown after a button press or cancel, so leftAction can't
					// also fire later from the timer.
					mcontext.mYHhandler.removeCallbacks(postrun);
				}
			});
        }

        tv_1.setPadding(0,(int) (10*YHDeviceManager.getInstance().heightScale_IMG),0,0);
        tv_1.setHeight((int) (150*YHDeviceManager.getInstance().heightScale_IMG));
       
        
        LinearLayout.LayoutParams param21 =  (LinearLayout.LayoutParams) tv_1.getLayoutParams();
        param21.topMargin = (int) (53*YHDeviceManager.getInstance().heightScale_IMG);
        param21.leftMargin = (int) (47*YHDeviceManager.getInstance().widthScale_IMG);
        param21.rightMargin = (int) (38*YHDeviceManager.getInstance().widthScale_IMG);
        // tv_1's params are set back explicitly, while the other views' params are only changed in
        // place.
        tv_1.setLayoutParams(param21);
        
        
        LinearLayout.LayoutParams param22 =  (LinearLayout.LayoutParams) tv_2.getLayoutParams();
        param22.width =  (int) (470*YHDeviceManager.getInstance().widthScale_IMG);
        param22.leftMargin  = (int) (47*YHDeviceManager.getInstance().widthScale_IMG);
        param22.rightMargin = (int) (38*YHDeviceManager.getInstance().widthScale_IMG);
        
        
        final ImageButton btn_left = (ImageButton)mDialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_left"));
        LinearLayout.LayoutParams param23 =  (LinearLayout.LayoutParams) btn_left.getLayoutParams();
        param23.height = (int) (62*YHDeviceManager.getInstance().heightScale_IMG);
        param23.width = (int) (162*YHDeviceManager.getInstance().widthScale_IMG);
        btn_left.setBackgroundDrawable(new BitmapDrawable(leftNormal));
        // ACTION_UP reaches the view that got ACTION_DOWN even if the finger is lifted outside it,
        // so the action runs wherever the touch ends.
        btn_left.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_left.setBackgroundDrawable(new BitmapDrawable(leftPressed));
				} 
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_left.setBackgroundDrawable(new BitmapDrawable(leftNormal));
					if(leftAction != null)
					{ 
						leftAction.run();
					}
					mDialog.dismiss();
				}
				// Returning false leaves the event unconsumed, so the ImageButton's own touch
				// handling still runs.
				return false;
			}});

        final ImageButton btn_right = (ImageButton)mDialog.getWindow().findViewById(MResource.getIdByName("id", "getcoinother_right"));

        LinearLayout.LayoutParams param24 =  (LinearLayout.LayoutParams) btn_right.getLayoutParams();
        // Without rightNormal the right button is hidden and gets no left margin.
        if(rightNormal == null)
        {
        	btn_right.setVisibility(View.GONE);
        }
        else
        {
        	param24.leftMargin = (int) (133*YHDeviceManager.getInstance().widthScale_IMG);
        }
        param24.height = (int) (62*YHDeviceManager.getInstance().heightScale_IMG);
        param24.width = (int) (162*YHDeviceManager.getInstance().widthScale_IMG);
        // With a null rightNormal the button is already GONE, so the drawable set here is never
        // seen.
        btn_right.setBackgroundDrawable(new BitmapDrawable(rightNormal));
        btn_right.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					btn_right.setBackgroundDrawable(new BitmapDrawable(rightPressed));
				} 
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					btn_right.setBackgroundDrawable(new BitmapDrawable(rightNormal));
					if(rightAction != null)
					{
						rightAction.run();
					}
					mDialog.dismiss();
				}
				return false;
			}
        });
        
		// The dialog is already showing and registered when it is returned.
		return mDialog;
	}
}
