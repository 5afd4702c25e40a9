/*
 * Draws a slide-out side bar in the top tool layer with two toggles, one for sleep and one for
 * automatic coin collection, and passes touches on it to the control manager. Collapsed, only the
 * tab bitmap is drawn. A touch on the tab sets isDown and isMove, and each onDraw then moves
 * centerW left by move_speed until it reaches the open stop; a second touch sets isMoveBack, which
 * slides the bar right until centerW is back at its start and the bar collapses. Each onDraw ends
 * with setViewPos, so every draw and hit rectangle follows centerW and OnTouchEvent tests the
 * positions from the last drawn frame.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.pririzo.activity.PririZoActivity;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;

public class PririZoRightBarView implements MainSurface.Drawable,OntouchEvent{
	/**
	 * Single shared instance; Release clears it, and getInstance then builds a new one.
	 */
	private static PririZoRightBarView mIntance = null;
	private Rect matchNameRect;
	private Rect moveBarRect;
	private Rect wantWaitSelectRect,wantWaitSelectRectTouch;
	private Rect wantCoinSelectRect,wantCoinSelectRectTouch;
	private Rect moveTouchRect;
	/**
	 * isDown stays true while the bar is out or sliding; isMove is set while it slides in and
	 * isMoveBack while it slides back.
	 */
	private boolean isBar,isDown,isMove,isMoveBack;
	/**
	 * w equals the starting value of centerW, and onDraw uses it as the collapsed position.
	 */
	private int w = (int)(912*YHDeviceManager.getInstance().widthScale_IMG);
	private int h = (int)(368*YHDeviceManager.getInstance().heightScale_IMG);
	public static PririZoRightBarView getInstance(){
		if(mIntance == null){
			mIntance = new PririZoRightBarView();
		}
		return mIntance;
	}
	/**
	 * Field initializers such as centerW and the icon rectangles run before this body even though
	 * they are declared below it, so setViewPos can use them here. Asset load exceptions are
	 * printed and swallowed.
	 */
	private PririZoRightBarView(){
		try{
			mathName = YHImageManager.getYHImageManager().getCutBitmap(YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_RightBarView_MatchName.png"), 1);
			mathNameDown = YHImageManager.getYHImageManager().getCutBitmap(YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_RightBarView_MatchName.png"), 2);
			moveBar = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_rightBar_moveBar.png");
			waitWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_rightBarView_wantWait.png");
			coinWord = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_rightBarView_wantWait.png");
			selectButton = YHImageManager.getYHImageManager().getBitmapByAssets("PririZo_rightBar_selectButton.png");
			img_icon = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_setting_icon.png");
		}catch(Exception e){
			e.printStackTrace();
		}
		setViewPos();
	}

	public void show(){
		YHDrawableManager.getInstance().addDrawable(Constant.TOP_TOOL_LAYER, this);
	}

	public void remove(){
		YHDrawableManager.getInstance().removeDrawable(Constant.TOP_TOOL_LAYER, this);
	}
	/**
	 * Scales by the integer from getmDpi; for example, with a value of 2, getRect(28, 4, 56, 29)
	 * gives (56, 8, 112, 58).
	 */
	public Rect getRect(int x1,int y1,int x2,int y2){
		return new Rect(YHDeviceManager.getInstance().getmDpi()*x1, YHDeviceManager.getInstance().getmDpi()*y1, YHDeviceManager.getInstance().getmDpi()*x2, YHDeviceManager.getInstance().getmDpi()*y2);
	}
	private Bitmap mathName,mathNameDown,moveBar,waitWord,coinWord,selectButton,img_icon;
	private int centerW = (int)(912*YHDeviceManager.getInstance().widthScale_IMG),centerH = (int)(368*YHDeviceManager.getInstance().heightScale_IMG);

	/**
	 * These are source regions of img_icon: the left 28-unit cell is drawn when a toggle is off
	 * and the right cell when it is on.
	 */
	private Rect rect_icon_no_select = getRect(0, 4, 28, 29);
	private Rect rect_icon_select = getRect(28, 4, 56, 29);
	private int move_speed = (int)(20*YHDeviceManager.getInstance().heightScale);

	/**
	 * Overwrites both toggle flags with the control manager's state. onDraw calls it on every
	 * frame while the bar is out, so a flag flipped in OnTouchEvent is replaced by the manager's
	 * value on the next frame.
	 */
	public void Update(){
		isWantCoin = YHControlManager.getInstance().ThreeDiggers_IsAutoGetCoins();
		isWantWait = YHControlManager.getInstance().ThreeDiggers_IsSleep();
	}
	private boolean isWantCoin,isWantWait;
	/**
	 * The tab and bar are left-aligned at centerW and vertically centred on centerH, and the
	 * toggles sit at fixed offsets from that point. All of them are rebuilt on each call.
	 */
	private void setViewPos(){
		matchNameRect = new Rect(centerW, centerH-(int)(mathName.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2),
				centerW+(int)(mathName.getWidth()*YHDeviceManager.getInstance().widthScale_IMG),
				centerH+(int)(mathName.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2)
		);
		moveBarRect = new Rect(centerW, centerH-(int)(moveBar.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2),
				centerW+(int)(moveBar.getWidth()*YHDeviceManager.getInstance().widthScale_IMG),
				centerH+(int)(moveBar.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2)
		);
		wantWaitSelectRect = new Rect((int)(centerW + 80*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH-75*YHDeviceManager.getInstance().heightScale_IMG),
				(int)(centerW +118*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH-40*YHDeviceManager.getInstance().heightScale_IMG)
		);
		wantCoinSelectRect = new Rect((int)(centerW + 80*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH+15*YHDeviceManager.getInstance().heightScale_IMG),
				(int)(centerW +118*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH+50*YHDeviceManager.getInstance().heightScale_IMG)
		);
		// The touch rectangles reach 318 units right of centerW, while the drawn icons reach only
		// 118, so touching the area beside an icon also flips that toggle.
		wantWaitSelectRectTouch = new Rect((int)(centerW + 80*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH-75*YHDeviceManager.getInstance().heightScale_IMG),
				(int)(centerW +318*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH-40*YHDeviceManager.getInstance().heightScale_IMG)
		);
		wantCoinSelectRectTouch = new Rect((int)(centerW + 80*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH+15*YHDeviceManager.getInstance().heightScale_IMG),
				(int)(centerW +318*YHDeviceManager.getInstance().widthScale_IMG),(int)(centerH+50*YHDeviceManager.getInstance().heightScale_IMG)
		);
		moveTouchRect = new Rect((int)(340*YHDeviceManager.getInstance().widthScale_IMG),centerH,
				(int)(340*YHDeviceManager.getInstance().widthScale_IMG+mathName.getWidth()*YHDeviceManager.getInstance().widthScale_IMG/2),
				(int)(centerH+mathName.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2)
		);
	}
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		// Only ACTION_DOWN is handled, and the method returns false on every path.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A touch on the tab while the bar is out starts the slide back; otherwise it
				// opens the bar.
				if(matchNameRect.contains(x, y)){
					if(isDown){
						isMoveBack = true;
					}else{
						isDown = true;
						isMove = true;
					}
				}else if(wantWaitSelectRectTouch.contains(x,y)){
					// Flips the sleep toggle and tells the control manager to either resume or
					// enter sleep.
					if(isWantWait){
						isWantWait = false;
						YHControlManager.getInstance().ThreeDiggers_GobackContinue();
					}else{
						isWantWait = true;
						YHControlManager.getInstance().ThreeDiggers_JoinSleep();
					}
					Log.i("zhadan","isWantWait="+isWantWait);
				}else if(wantCoinSelectRectTouch.contains(x,y)){
					if(isWantCoin){
						isWantCoin = false;
						YHControlManager.getInstance().ThreeDiggers_CancelGetCoins();
					}else{
						isWantCoin = true;
						// Turning coin collection on goes through a UI manager message, while
						// turning it off calls the control manager directly.
						YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Auto_addCoin);
					}
				}
				break;
		}
		return false;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if(!isDown){
			canvas.drawBitmap(mathName, new Rect(0,0,mathName.getWidth(),mathName.getHeight()), matchNameRect, paint);
		}else{
			Update();
			if(isMove){
				// For example, with both scales at 1, centerW starts at 912 and moves 20 per
				// frame, so after 13 frames it is 652, which is at or below 664 and stops the
				// slide. Thirteen frames back return it to 912, which is at or above w and
				// collapses the bar.
				centerW-=move_speed;
			}else if(isMoveBack){
				centerW+=move_speed;
			}
			if(centerW<=664*YHDeviceManager.getInstance().widthScale_IMG){
				isMove = false;
			}else if(centerW>=w){
				isDown=false;
				isMoveBack=false;
			}
			canvas.drawBitmap(moveBar, new Rect(0,0,moveBar.getWidth(),moveBar.getHeight()), moveBarRect, paint);
			canvas.drawBitmap(img_icon, isWantWait ? rect_icon_select : rect_icon_no_select, wantWaitSelectRect, paint);
			canvas.drawBitmap(img_icon, isWantCoin ? rect_icon_select : rect_icon_no_select, wantCoinSelectRect, paint);
		}
		// Recomputes the rectangles from the centerW just updated, so the next touch and the next
		// frame use the new position.
		setViewPos();
	}

	/**
	 * Only drops the static reference; this does not remove the instance from the drawable layer.
	 */
	public static void Release(){
		mIntance = null;
	}

}
