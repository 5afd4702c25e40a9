/*
 * Builds and shows a cancelable dialog that profiles the player at index 1 of ThreeDiggerModel and
 * pages through that player's task texts. MakeAlerDialog fetches the task strings, shows the
 * dialog and swaps in the task layout. It then looks up each view by name through MResource and
 * rescales its layout params from design pixels by the YHDeviceManager width and height factors.
 * Level badges are built into static bitmap fields that the later sizing steps read. A ViewPager
 * holds one text page per three task strings, and two static indicator images track the current
 * page through a scroll listener.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririzo.duobaoqinbing.R;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.util.MResource;
import com.pririzo.view.PririZoPlayerInfoView;

import java.util.ArrayList;

/**
 * All state is static, so each call to MakeAlerDialog overwrites the indicator views and level
 * bitmaps left by the previous dialog.
 */
public class PririZoTaskDialog {
	/**
	 * These are the page indicator views of the latest dialog. The page listener reads them at
	 * callback time, so they must be assigned before the first scroll callback.
	 */
	private static ImageView point1;
	private static ImageView point2;
	/**
	 * These hold the level badge bitmaps built in MakeAlerDialog. The badge views there size
	 * themselves from these fields, so the fields must hold a bitmap before that code runs.
	 */
	static Bitmap YHLevelBitmap;
	static Bitmap PririZoLevelBitmap;
	
	/**
	 * Returns the dialog already shown. Sizes in the body are design pixels times the device
	 * scale, truncated by the int cast: 513 at widthScale_IMG 1.5 gives 769.5, stored as 769.
	 */
	public static AlertDialog MakeAlerDialog(YHActivity mcontext){
		AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
		// The back key and a touch outside both dismiss the dialog.
		builder.setCancelable(true);
		final AlertDialog mDialog = builder.create();
		mDialog.setCanceledOnTouchOutside(true);		
		 // The task strings are read before showing. A null list skips page building and leaves
		 // the indicator visibility as the layout sets it.
		 ArrayList<String> tasks = PririZoPlayerInfoView.getInstance().updataTask();
		 // show() must come first: showing an AlertDialog installs its own layout in the window,
		 // which would replace a content view set earlier.
		 mDialog.show();
		 mDialog.getWindow().setContentView(R.layout.pririzo_info_task_dialog);
		 LinearLayout linear_bg=(LinearLayout) mDialog.getWindow().findViewById(MResource.getIdByName("id", "infolayout"));
		 FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) linear_bg.getLayoutParams();
		 param.width=(int) (513*YHDeviceManager.getInstance().widthScale_IMG);
		 param.height=(int) (380*YHDeviceManager.getInstance().heightScale_IMG);
		 ImageView playerPic = (ImageView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "playerimage"));
		 LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) playerPic.getLayoutParams();
		 param2.width=(int) (116*YHDeviceManager.getInstance().widthScale_IMG);
		 param2.height=(int) (116*YHDeviceManager.getInstance().heightScale_IMG);
		 param2.leftMargin=(int) (28*YHDeviceManager.getInstance().widthScale_IMG);
		 param2.topMargin=(int) (28*YHDeviceManager.getInstance().heightScale_IMG);
		 // For the avatar, m_bBoy picks the boy or girl head asset. A failed asset load only
		 // prints the trace and leaves the background unchanged.
		 if (ThreeDiggerModel.getInstance().players[1].m_bBoy) {
			try {
				playerPic.setBackgroundDrawable(new BitmapDrawable(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_boy.png")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				playerPic.setBackgroundDrawable(new BitmapDrawable(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 LinearLayout infolayout = (LinearLayout) mDialog.getWindow().findViewById(MResource.getIdByName("id", "playerinfo"));
		 LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) infolayout.getLayoutParams();
		 param21.leftMargin = (int) (150*YHDeviceManager.getInstance().widthScale_IMG);
		 param21.topMargin = (int) (18*YHDeviceManager.getInstance().heightScale_IMG);
		 param21.height = (int) (120*YHDeviceManager.getInstance().heightScale_IMG);
		 TextView nicheng = (TextView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "nicheng"));
		LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) nicheng.getLayoutParams();
		 param22.height = (int) (27*YHDeviceManager.getInstance().heightScale_IMG);
		 nicheng.setText(new String(ThreeDiggerModel.getInstance().players[1].m_strName));
		TextView IDNumber = (TextView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "playerid"));
		LinearLayout.LayoutParams param23 = (LinearLayout.LayoutParams) IDNumber.getLayoutParams();
		 param23.height = (int) (27*YHDeviceManager.getInstance().heightScale_IMG);
		 param23.topMargin = (int) (5*YHDeviceManager.getInstance().heightScale_IMG);
		 IDNumber.setText(ThreeDiggerModel.getInstance().players[1].m_nOutPlayerID+"");
		 TextView playerSex = (TextView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "playersex"));
		 LinearLayout.LayoutParams param24 = (LinearLayout.LayoutParams) playerSex.getLayoutParams();
		 param24.height = (int) (27*YHDeviceManager.getInstance().heightScale_IMG);
		 param24.topMargin = (int) (5*YHDeviceManager.getInstance().heightScale_IMG);
		 // The sex label follows the same m_bBoy flag as the avatar.
		 if (ThreeDiggerModel.getInstance().players[1].m_bBoy) {
			playerSex.setText("男");
		}else {
			playerSex.setText("女");
		}
		 TextView huiyuan = (TextView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "huiyuan"));
		 // Member levels 0 to 7 print as VIP plus the number. Anything outside that range, e.g. 9
		 // or -1, falls back to VIP0.
		 if (ThreeDiggerModel.getInstance().players[1].m_byteMember<=7&&ThreeDiggerModel.getInstance().players[1].m_byteMember>=0) {		
			 huiyuan.setText("VIP"+(int)ThreeDiggerModel.getInstance().players[1].m_byteMember);			
		}else {
			huiyuan.setText("VIP"+0);				
		}
		 LinearLayout.LayoutParams param25 = (LinearLayout.LayoutParams) huiyuan.getLayoutParams();
		 param25.height = (int) (27*YHDeviceManager.getInstance().heightScale_IMG);
		 param25.topMargin = (int) (5*YHDeviceManager.getInstance().heightScale_IMG);
		
		
		// This inverts growth points to a level: floor((sqrt(100 + 8g) - 10) / 4). For g = 300,
		// sqrt(2500) = 50 and (50 - 10) / 4 = 10; g = 0 gives level 0.
		int YHLevel = (int) Math.floor((Math.sqrt(100.0+8.0*ThreeDiggerModel.getInstance().players[1].m_nGrowPoint)-10.0)/4.0);
		PririZoPlayerInfoView.GameLevelPicModel GameLevel = PririZoPlayerInfoView.calculateGameLevel(
				ThreeDiggerModel.getInstance().players[1].m_nGameExperience,
				ThreeDiggerModel.getInstance().players[1].m_nGameSportsPoint);
        // Both badges are produced by PririZoPlayerInfoView from a level and the same rank sheet
        // asset, and the results go to the static fields read below. An exception here is only
        // printed, so the fields then keep whatever they held before.
        try {
        	Log.i("zhadan", "PririZoTaskDiaLog YHLevel="+YHLevel);
        	YHLevelBitmap = PririZoPlayerInfoView.getYHLevelImg(YHLevel, YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_hall_rank_pic.png"));
        	Log.i("zhadan", "PririZoTaskDiaLog YHLevelBitmap="+YHLevelBitmap.getWidth());
			PririZoLevelBitmap = PririZoPlayerInfoView.getGameLevelImg(
					GameLevel,
					YHImageManager.getYHImageManager().getBitmapByAssets(
							"pririzo_hall_rank_pic.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
        ImageView yhlevel = (ImageView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "yhlevel"));
        LinearLayout.LayoutParams param26 = (LinearLayout.LayoutParams) yhlevel.getLayoutParams();
        param26.leftMargin = (int) (168*YHDeviceManager.getInstance().widthScale_IMG);
        // Badge views take the badge bitmap size, scaled like the fixed sizes.
        param26.width = (int) (YHLevelBitmap.getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
        param26.height = (int) (YHLevelBitmap.getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
        yhlevel.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(YHLevelBitmap));
        ImageView gamelevel = (ImageView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "gamelevel"));
         LinearLayout.LayoutParams param27 = (LinearLayout.LayoutParams) gamelevel.getLayoutParams();
        // The margin shrinks as the first badge widens, keeping that badge's width plus this
        // margin at 271 scaled pixels; a 100-pixel badge at scale 1.0 leaves 171.
        param27.leftMargin = (int)(271*YHDeviceManager.getInstance().widthScale_IMG-YHLevelBitmap.getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
        param27.width = (int) (PririZoLevelBitmap.getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
        param27.height = (int) (PririZoLevelBitmap.getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
        gamelevel.setBackgroundDrawable(YHImageManager.getYHImageManager().bitmapToDrawable(PririZoLevelBitmap));
        ArrayList<View> listViews = new ArrayList<View>();
 
       // Integer division makes one page per full group of three strings and drops any remainder:
       // 7 strings give 2 pages. Page 0 shows strings 0 to 2 and page 1 shows strings 3 to 5, one
       // per line.
       if (tasks!=null) {
		 for (int i = 0; i < tasks.size()/3;i++) {
			 TextView taskText = new TextView(mcontext);
			 // The scrolling movement method lets a page scroll text taller than the pager.
			 taskText.setMovementMethod(ScrollingMovementMethod.getInstance());
			 taskText.setTextSize(15);
			 if (i==0) {
				taskText.setText(tasks.get(0)+"\n"+tasks.get(1)+"\n"+tasks.get(2)); 
			}else if (i==1) {
				taskText.setText(tasks.get(3)+"\n"+tasks.get(4)+"\n"+tasks.get(5));
			}
			 taskText.setTextColor(Color.WHITE);
			listViews.add(taskText);
		 }	
	}
         
        ViewPager game_taks = (ViewPager) mDialog.getWindow().findViewById(MResource.getIdByName("id", "game_taks"));
        LinearLayout.LayoutParams param28 = (LinearLayout.LayoutParams) game_taks.getLayoutParams();
        param28.width = (int) (289*YHDeviceManager.getInstance().widthScale_IMG);
        param28.height = (int) (112*YHDeviceManager.getInstance().heightScale_IMG);
        param28.leftMargin = (int) (110*YHDeviceManager.getInstance().widthScale_IMG);
        param28.rightMargin = (int) (110*YHDeviceManager.getInstance().widthScale_IMG);
        param28.topMargin = (int) (54*YHDeviceManager.getInstance().heightScale_IMG);
        game_taks.setAdapter(new YHMyPageAdapter(listViews));
        // Opening on page 0 matches the initial indicator frames set below.
        game_taks.setCurrentItem(0);
        // The listener is attached before point1 and point2 are looked up. This works because it
        // reads the static fields only when a scroll is reported, after this method has assigned
        // them.
        game_taks.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float arg1,
					int arg2) {
				   // position is the leftmost visible page, so swiping back from page 1 switches the
				   // highlight as soon as the drag starts. Frame 1 marks the current page and
				   // frame 2 the other.
				   if (position==0) {
					   point1.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_info_point", 1, 2));
					   point2.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_info_point", 2, 2));
				   }else {
					   point1.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_info_point", 2, 2));
					   point2.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_info_point", 1, 2));
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
       point1=(ImageView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "point1"));
       LinearLayout.LayoutParams param29 = (LinearLayout.LayoutParams) point1.getLayoutParams();
       param29.height = (int) (20*YHDeviceManager.getInstance().heightScale_IMG);
       param29.width = (int) (20*YHDeviceManager.getInstance().widthScale_IMG);
       param29.leftMargin = (int) (206*YHDeviceManager.getInstance().widthScale_IMG);
       point1.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_info_point", 1, 2));
       point2=(ImageView) mDialog.getWindow().findViewById(MResource.getIdByName("id", "point2"));
       LinearLayout.LayoutParams param210 = (LinearLayout.LayoutParams) point2.getLayoutParams();
       param210.height = (int) (20*YHDeviceManager.getInstance().heightScale_IMG);
       param210.width = (int) (20*YHDeviceManager.getInstance().widthScale_IMG);
       param210.leftMargin = (int) (40*YHDeviceManager.getInstance().widthScale_IMG);
       point2.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("PririZo_info_point", 2, 2));
      // More than three strings means a second page exists, so both indicators show; three or
      // fewer hides them.
      if (tasks!=null) {
		if (tasks.size()>3) {
			point2.setVisibility(View.VISIBLE);
			point1.setVisibility(View.VISIBLE);		
		}else {					
			point2.setVisibility(View.GONE);
			point1.setVisibility(View.GONE);
		}
	}
      
		return mDialog;
	}
}
