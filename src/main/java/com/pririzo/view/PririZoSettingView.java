/*
 * A singleton settings dialog drawn on the touch dialog layer, with a mute checkbox, a vibrate
 * checkbox and a volume slider. Show re-reads the mute flag and registers the view; DisableShow
 * unregisters it. Sprite source rectangles come from getRect, and getShowPosRect turns each into
 * an on-screen rectangle centred on a given point. onDraw and OnTouchEvent share the position
 * rectangles and the isMute, isVibrate and pos_sound_bar state. Mute and volume changes are pushed
 * straight to YHSoundManager, while isVibrate only drives the checkbox drawn here.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

public class PririZoSettingView implements MainSurface.Drawable,OntouchEvent{

	private static PririZoSettingView mInstance;	
	
	/**
	 * Lazily creates the single instance; the construction check is not synchronized.
	 */
	public static PririZoSettingView getInstance()
	{
		if (mInstance == null) {
			mInstance = new PririZoSettingView();
		}
		
		return mInstance;
	}
	
	public void Show()
	{
		// Refreshes the checkbox from the sound manager each time the dialog opens, since the
		// field value was read only once at construction.
		isMute = YHSoundManager.getInstance().getMute();
		YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}
	
	private void DisableShow()
	{
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}

	boolean isVibrate = true;
	/**
	 * Field initializers run before the constructor body, so the scales and screen centre below
	 * are ready when setViewPos runs.
	 */
	boolean isMute = YHSoundManager.getInstance().getMute();

	float widthScale = YHDeviceManager.getInstance().widthScale;
	float heightScale = YHDeviceManager.getInstance().heightScale;

	int position_x = YHDeviceManager.getInstance().getScreenWidth() / 2;
	int position_y = YHDeviceManager.getInstance().getScreenHeight() / 2;
	
	Rect rect_pos_bg;
	Rect rect_pos_off_vibrate;
	Rect rect_pos_off_mute;
	Rect rect_pos_word_sound;
	Rect rect_pos_word_vibrate;
	Rect rect_pos_word_mute;
	Rect rect_pos_mute;
	Rect rect_pos_sound;
	Rect rect_pos_scroll_bar_1;
	Rect rect_pos_scroll_button_1;
	
	/**
	 * Atlas coordinates in img_icon, multiplied by getmDpi; getShowPosRect divides that factor
	 * back out, so on-screen size depends only on the scales.
	 */
	Rect rect_icon_mute = getRect(118, 1, 138, 29);
	Rect rect_icon_sound = getRect(141, 4, 168, 29);
	Rect rect_icon_scroll_bar = getRect(194, 10, 308, 23);
	Rect rect_icon_scroll_button = getRect(169, 4, 192, 29);
	Rect rect_icon_no_select = getRect(0, 4, 28, 29);
	Rect rect_icon_select = getRect(28, 4, 56, 29);
	Rect rect_bg;
	
	Rect rect_word_sound = getRect(2, 70, 37, 87);
	Rect rect_word_vibrate = getRect(41, 70, 100, 87);
	Rect rect_word_mute = getRect(106,70,137,87);
	Rect rect_word_prompt_pass = getRect(5,92,62,109);
	Rect rect_word_prompt_newplayer = getRect(75,92,135,110);
	
	Bitmap img_bg;
	Bitmap img_icon;
	Bitmap img_word;
	Bitmap vibrate;
	Bitmap mute;
	
	/**
	 * Volume in the 0-100 range the slider maps onto; it is read from and written to
	 * YHSoundManager.
	 */
	int pos_sound_bar;
	
	private PririZoSettingView()
	{
		try
		{
			img_bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bg_setting.png");
			img_icon = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_setting_icon.png");
			img_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_sound_word.png");
			vibrate = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_vibrate_word.png");
			mute = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_mute_word.png");
		}catch (Exception e) {
			e.printStackTrace();
			try
			{
				img_bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bg_setting.png");
				img_icon = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_setting_icon.png");
				img_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_sound_word.png");
				vibrate = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_vibrate_word.png");
				mute = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_mute_word.png");
			}catch (Exception e1) {
				e1.printStackTrace();
			}
		}				
		// Unlike the getRect rectangles, this is in raw bitmap pixels, so getShowPosRect shrinks
		// the background by getmDpi as well as scaling it.
		rect_bg = new Rect(0,0,img_bg.getWidth(),img_bg.getHeight());
		
		setViewPos();
		
		pos_sound_bar = YHSoundManager.getInstance().getSoundVolume();
	}
	
	private void setViewPos()
	{
		// Offsets are unscaled units times widthScale or heightScale, measured from the screen
		// centre; the knob rectangle here is only a start value, replaced on every draw.
		rect_pos_bg = getShowPosRect(position_x, position_y,rect_bg);
		rect_pos_scroll_button_1 = getShowPosRect(position_x, position_y, rect_icon_scroll_button);
		rect_pos_mute = getShowPosRect(position_x - (int)(57 * widthScale), position_y - (int)(26 * heightScale), rect_icon_mute);
		rect_pos_scroll_bar_1 = getShowPosRect(position_x + (int)(15 * widthScale), position_y - (int)(26 * heightScale), rect_icon_scroll_bar);
		rect_pos_sound = getShowPosRect(position_x + (int)(89 * widthScale), position_y - (int)(26 * heightScale), rect_icon_sound);
		rect_pos_word_sound = getShowPosRect(position_x - (int)(88 * widthScale), position_y - (int)(26 * heightScale), rect_word_sound);
		rect_pos_off_mute = getShowPosRect(position_x + (int)(35 * widthScale), position_y + (int)(14 * heightScale), rect_icon_select);
		rect_pos_off_vibrate = getShowPosRect(position_x - (int)(89 * widthScale), position_y + (int)(14 * heightScale), rect_icon_select);
		rect_pos_word_vibrate = getShowPosRect(position_x - (int)(42 * widthScale), position_y + (int)(14 * heightScale), rect_word_vibrate);
		rect_pos_word_mute = getShowPosRect(position_x + (int)(74 * widthScale),position_y + (int)(14 * heightScale), rect_word_mute);
	}
	
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Nothing is drawn unless all five bitmaps loaded; otherwise only an error is logged each
		// frame.
		if (img_bg != null && img_icon != null && img_word !=null && vibrate != null && mute != null)
		{
			canvas.drawBitmap(img_bg, rect_bg, rect_pos_bg, null);
			canvas.drawBitmap(img_icon, rect_icon_mute, rect_pos_mute, null);
			canvas.drawBitmap(img_icon, rect_icon_scroll_bar, rect_pos_scroll_bar_1, null);
			canvas.drawBitmap(img_icon, rect_icon_sound, rect_pos_sound, null);
			// The same screen slot shows the selected or unselected sprite, depending on the flag.
			canvas.drawBitmap(img_icon, isMute ? rect_icon_select : rect_icon_no_select, rect_pos_off_mute, null);
			canvas.drawBitmap(img_icon, isVibrate ? rect_icon_select : rect_icon_no_select, rect_pos_off_vibrate, null);
			// Word bitmaps are drawn whole; their rect_word_* sizes only set the destination box.
			canvas.drawBitmap(img_word, new Rect(0, 0, img_word.getWidth(), img_word.getHeight()), rect_pos_word_sound, null);
			canvas.drawBitmap(vibrate, new Rect(0, 0, vibrate.getWidth(), vibrate.getHeight()), rect_pos_word_vibrate, null);
			canvas.drawBitmap(mute, new Rect(0, 0, mute.getWidth(), mute.getHeight()), rect_pos_word_mute, null);
			
			// place the slider knob along the bar according to the current volume (0-100)
			rect_pos_scroll_button_1 = getShowPosRect(rect_pos_scroll_bar_1.left + (int)(10 * YHDeviceManager.getInstance().widthScale) + (rect_pos_scroll_bar_1.right - rect_pos_scroll_bar_1.left - (int)(20 * YHDeviceManager.getInstance().widthScale)) * pos_sound_bar / 100, position_y - (int)(26 * heightScale), rect_icon_scroll_button);
			// Example: with bar left 100, width 228 and widthScale 2, the inset is 20 and the
			// travel is 188, so volume 50 puts the knob centre at 100 + 20 + 94 = 214.
			canvas.drawBitmap(img_icon, rect_icon_scroll_button, rect_pos_scroll_button_1, null);
		}
		else
		{
			YHLog.E("PririZoSettingView is null");
		}
	}	

	/**
	 * Scales r by the width and height scales over getmDpi, then centres the result on (x, y).
	 * Example: mute icon getRect(118,1,138,29) with scales 2 becomes 40 by 56 pixels, giving
	 * (x-20, y-28, x+20, y+28).
	 */
	public Rect getShowPosRect(int x,int y,Rect r)
	{
		Rect rr = new Rect();
		rr.right = (int) (r.right * YHDeviceManager.getInstance().widthScale / YHDeviceManager.getInstance().getmDpi());
		rr.top = (int) (r.top * YHDeviceManager.getInstance().heightScale / YHDeviceManager.getInstance().getmDpi());
		rr.left = (int) (r.left * YHDeviceManager.getInstance().widthScale / YHDeviceManager.getInstance().getmDpi());
		rr.bottom = (int) (r.bottom * YHDeviceManager.getInstance().heightScale / YHDeviceManager.getInstance().getmDpi());
		return new Rect(x-(rr.right - rr.left)/2,y-(rr.bottom - rr.top)/2,(rr.right - rr.left)/2 + x,(rr.bottom - rr.top)/2 + y);
	}
	
	public Rect getRect(int left,int top,int right,int buttom)
	{
		return new Rect(YHDeviceManager.getInstance().getmDpi() * left, YHDeviceManager.getInstance().getmDpi() * top, YHDeviceManager.getInstance().getmDpi() * right, YHDeviceManager.getInstance().getmDpi() * buttom);
	}
	
	/**
	 * Set when a press starts on the volume bar, and cleared on release; only then do move events
	 * adjust the volume.
	 */
	boolean isSound_touch;
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		boolean result = false;
		int x = (int)event.getX();
		int y = (int)event.getY();
		YHLog.E("devuser 响应。。。。。");
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Tests run in order, so a press outside the background closes the dialog, and a press
			// inside hits at most one control.
			if (!rect_pos_bg.contains(x, y))
			{
				DisableShow();
			}
			else if (rect_pos_off_mute.contains(x, y))
			{
				isMute = !isMute ? true : false;
				YHSoundManager.getInstance().setMute(isMute);
			}
			else if (rect_pos_off_vibrate.contains(x, y))
			{
				isVibrate = !isVibrate ? true : false;
			}
			else if (rect_pos_scroll_bar_1.contains(x,y))
			{
				isSound_touch = true;
				// Maps the press across the bar's full width to 0-100, with no inset. Example: x
				// 214, left 100, width 228 gives 114 * 100 / 228 = 50.
				pos_sound_bar = (int) ((event.getX() - rect_pos_scroll_bar_1.left) * 100.0F / (rect_pos_scroll_bar_1.right - rect_pos_scroll_bar_1.left));
				YHSoundManager.getInstance().setSoundVolume(pos_sound_bar);
			}
			// Every press is reported as handled, even one that closed the dialog or missed all
			// controls; move and up events return false.
			result = true;
		}
		else
		{
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				if (isSound_touch)
				{
					// Strict bounds keep the computed volume inside 0-100 while dragging;
					// positions at or past the ends are ignored rather than clamped.
					if (rect_pos_scroll_bar_1.left < x && x < rect_pos_scroll_bar_1.right)
					{
						pos_sound_bar = (int) ((event.getX() - rect_pos_scroll_bar_1.left) * 100.0F / (rect_pos_scroll_bar_1.right - rect_pos_scroll_bar_1.left));
						YHSoundManager.getInstance().setSoundVolume(pos_sound_bar);
					}
				}
			}else{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					isSound_touch = false;
				}
			}			
		}
		return result;
	}
}
