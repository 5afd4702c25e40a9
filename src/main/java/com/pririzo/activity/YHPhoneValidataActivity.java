/*
 * Shows a phone validation screen with a 60-second countdown and three image buttons. ACT_onCreate
 * loads the layout, starts a timer that ticks each second, then sizes the views and attaches touch
 * handlers. Each tick runs on the UI thread, lowers recLen and writes it into safetyTv. The timer
 * cancels itself once the count drops below 1, and is also cancelled when the activity is
 * destroyed. Buttons swap image frames on press and release, and the go-back button finishes the
 * activity on release.
 */
package com.pririzo.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.util.MResource;

import java.util.Timer;
import java.util.TimerTask;

public class YHPhoneValidataActivity extends YHActivity{

    private ImageButton phoneBack;
    private ImageButton backToLogin;
    private ImageButton goOnLogin;
    private TextView safetyTv;
    /**
     * Seconds left on the countdown: the first tick shows 59 and the 60th shows 0, then cancels
     * the timer.
     */
    private int recLen = 60;

    @Override
    protected void ACT_onCreate(Bundle savedInstanceState) {
        setContentView(MResource.getIdByName("layout", "login_phonevalidate"));
        // Starting the timer before setUpView works because the first tick is a second away. Its
        // update is also posted to the UI thread, which is busy in this method until safetyTv has
        // been assigned.
        timer.scheduleAtFixedRate(task, 1000, 1000);
        setUpView();
        setListener();
    }

    @Override
    protected void ACT_onDestroy() {
        // Cancelling stops the timer from scheduling further ticks that would write into this
        // activity's views after it is gone.
        timer.cancel();
    }

    /**
     * Image buttons are sized from frame 1 of their button bitmaps, and the fixed sizes are design
     * pixels. Both are multiplied by the device scale factors and truncated to int.
     */
    public void setUpView() {
        phoneBack = (ImageButton) findViewById(MResource.getIdByName("id", "phoneback"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) phoneBack.getLayoutParams();
        params.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
        params.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
        // The margins are 10 scaled pixels at the top and 28 at the right; the other sides are 0.
        params.setMargins(0, (int) (10 * YHDeviceManager.getInstance().heightScale_IMG), (int) (28 * YHDeviceManager.getInstance().widthScale_IMG), 0);

        RelativeLayout title_layout = (RelativeLayout) findViewById(MResource.getIdByName("id", "title_layout"));
        LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) title_layout.getLayoutParams();
        param.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);

        ImageView title = (ImageView) findViewById(MResource.getIdByName("id", "title_img"));
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) title.getLayoutParams();
        params1.width = (int) (236 * YHDeviceManager.getInstance().widthScale_IMG);
        params1.height = (int) (40 * YHDeviceManager.getInstance().heightScale_IMG);

        TextView phoneNotice = (TextView) findViewById(MResource.getIdByName("id", "phonenotice"));
        LinearLayout.LayoutParams param1 = (android.widget.LinearLayout.LayoutParams) phoneNotice.getLayoutParams();
        param1.width = (int) (540 * YHDeviceManager.getInstance().widthScale_IMG);

        safetyTv = (TextView) findViewById(MResource.getIdByName("id", "safetytimertv"));

        LinearLayout text_layout = (LinearLayout) findViewById(MResource.getIdByName("id", "text_layout"));
        LinearLayout.LayoutParams param2 = (android.widget.LinearLayout.LayoutParams) text_layout.getLayoutParams();
        param2.topMargin = (int) (60 * YHDeviceManager.getInstance().heightScale_IMG);
        text_layout.setPadding(0, (int) (20 * YHDeviceManager.getInstance().heightScale_IMG), 0, 0);


        LinearLayout loginLayout = (LinearLayout) findViewById(MResource.getIdByName("id", "backorgoon"));
        LinearLayout.LayoutParams param3 = (android.widget.LinearLayout.LayoutParams) loginLayout.getLayoutParams();
        param3.setMargins(0, (int) (65 * YHDeviceManager.getInstance().heightScale_IMG), 0, 0);
        backToLogin = (ImageButton) findViewById(MResource.getIdByName("id", "backtologin"));
        android.widget.LinearLayout.LayoutParams param4 = (android.widget.LinearLayout.LayoutParams) backToLogin.getLayoutParams();
        param4.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_phone_backtologin", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
        param4.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_phone_backtologin", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);

        goOnLogin = (ImageButton) findViewById(MResource.getIdByName("id", "goonlogin"));
        android.widget.LinearLayout.LayoutParams param5 = (android.widget.LinearLayout.LayoutParams) goOnLogin.getLayoutParams();
        param5.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_phone_gotologin", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
        param5.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_phone_gotologin", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
        param5.setMargins((int) (90 * YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
        // Frame 1 is the resting image; the touch handlers switch to a pressed frame and back.
        backToLogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_phone_backtologin", 1));
        goOnLogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_phone_gotologin", 1));
        phoneBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
    }

    protected void setListener() {
        // UP goes to the view that received DOWN, so releasing anywhere after pressing this button
        // restores frame 1 and finishes the activity. Returning false leaves each event to the
        // button's own touch handling.
        phoneBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    phoneBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 2));
                }else if(event.getAction() ==MotionEvent. ACTION_UP){
                    phoneBack.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_button_goback", 1));
                    finish();
                }
                return false;
            }
        });

        // These two buttons use frame 3 as their pressed image, while the go-back button uses
        // frame 2. This handler only swaps images and starts no other action.
        backToLogin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    backToLogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_phone_backtologin", 3));
                }else if(event.getAction() ==MotionEvent. ACTION_UP){
                    backToLogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_phone_backtologin", 1));
                }
                return false;
            }
        });

        goOnLogin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    goOnLogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_phone_gotologin", 3));
                }else if(event.getAction() ==MotionEvent. ACTION_UP){
                    goOnLogin.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_phone_gotologin", 1));
                }
                return false;
            }
        });
    }

    /**
     * Created with the activity instance, before ACT_onCreate schedules it. A Timer runs its tasks
     * on its own background thread, hence the runOnUiThread hop below.
     */
    Timer timer = new Timer();
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                public void run() {
                    recLen--;
                    safetyTv.setText("(" + recLen + "秒)");
                    // Cancelling from inside a tick is allowed, and this stops the timer once the
                    // count shows 0.
                    if (recLen < 1)
                        timer.cancel();
                }
            });
        }
    };
}
