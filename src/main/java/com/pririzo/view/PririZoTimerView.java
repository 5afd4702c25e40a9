/*
 * A singleton countdown overlay showing a clock, the remaining seconds and one of three direction
 * arrows. startTimer restarts PririZoTimerManager with this view as its TimerLink and records the
 * seconds and arrow position. Through the TimerLink callbacks, BindTimer sets isShow and adds the
 * view to the timer layer, UpdateUI stores the remaining seconds, and UnBindTimer hides it again.
 * onDraw is a no-op until BindTimer has run.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.constant.Constant;
import com.pririzo.interfaces.TimerLink;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.PririZoTimerManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

public class PririZoTimerView implements MainSurface.Drawable,TimerLink{

	public static PririZoTimerView mInstance;
	
	public static PririZoTimerView getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PririZoTimerView();
		}
		
		return mInstance;
	}
	
	private PririZoTimerView()
	{
		try {
			img_Num = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_numbers_red_num.png");
		} catch (Exception e) {
			e.printStackTrace();
		}			
		try {
			img_clock = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_clock.png");
			img_next = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_direction_button.png");
		} catch (Exception e) {
			e.printStackTrace();
		}			
	}
	
	public void startTimer(int sec,int pos)
	{
		// 255 means stop the countdown
		if (sec == ThreeDiggerModel.Three_Diggers_Something_Is_Invalid)
		{
			stopTimer();
		}
		else
		{
			if (pos >= 0 && pos < 3)
			{
				// The manager restarts before second and current_pos are stored.
				PririZoTimerManager.GetInstance().Restart(sec,0,this);
				YHLog.i("devusertest", "startTimer  sec = " + sec + "   pos = " +pos);
				second = sec;
				current_pos = pos;
			}
		}
	}
	
	public void stopTimer()
	{
		PririZoTimerManager.GetInstance().Stop();
	}

	private int position_x = YHDeviceManager.getInstance().getScreenWidth() / 2;
	/**
	 * The centre sits two fifths of the way down the screen.
	 */
	private int position_y = YHDeviceManager.getInstance().getScreenHeight() * 2 / 5;
	private int current_pos;
	private Bitmap img_clock;
	private int second;	
	private Bitmap img_Num;
	private Bitmap img_next;
	private boolean isShow;
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if (!isShow)
		{
			return;
		}
		if (img_next !=null)
		{
			// Each case draws one third of the arrow strip: the right third to the left of the
			// clock, the middle third below it, and the left third to its right.
			switch (current_pos) {
			case 0:
				canvas.drawBitmap(img_next, new Rect(img_next.getWidth() * 2 / 3,0,img_next.getWidth(),img_next.getHeight()), new Rect(position_x - (int)(46 * YHDeviceManager.getInstance().widthScale) - (int)(18 * YHDeviceManager.getInstance().widthScale), position_y - (int)(19 * YHDeviceManager.getInstance().widthScale) / 2, position_x - (int)(46 * YHDeviceManager.getInstance().widthScale), position_y + (int)(19 * YHDeviceManager.getInstance().widthScale) / 2), null);
				break;
			case 1:
				canvas.drawBitmap(img_next, new Rect(img_next.getWidth() * 1 / 3,0,img_next.getWidth() * 2 / 3,img_next.getHeight()), new Rect(position_x - (int)(56 * YHDeviceManager.getInstance().widthScale / 6),position_y + (int)(46 * YHDeviceManager.getInstance().heightScale),position_x + (int)(56 * YHDeviceManager.getInstance().widthScale / 6),position_y + (int)(46 * YHDeviceManager.getInstance().heightScale) + (int)(19 * YHDeviceManager.getInstance().widthScale)), null);
				break;
			case 2:
				canvas.drawBitmap(img_next, new Rect(0,0,img_next.getWidth() / 3, img_next.getHeight()), new Rect(position_x + (int)(46 * YHDeviceManager.getInstance().widthScale),position_y - (int)(19 * YHDeviceManager.getInstance().widthScale)/2,position_x + (int)(46 * YHDeviceManager.getInstance().widthScale + (int)(18 * YHDeviceManager.getInstance().widthScale)),position_y + (int)(19 * YHDeviceManager.getInstance().widthScale)/2), null);
				break;

			default:
				break;
			}
		}
		if (img_clock!=null)
		{
			canvas.drawBitmap(img_clock, new Rect(0,0,img_clock.getWidth(),img_clock.getHeight()), new Rect(position_x - (int)(42 * YHDeviceManager.getInstance().widthScale),position_y - (int)(31 * YHDeviceManager.getInstance().heightScale),position_x + (int)(42 * YHDeviceManager.getInstance().widthScale),position_y + (int)(31 * YHDeviceManager.getInstance().heightScale)), null);
		}
		
		// If second is zero or negative, the digit count stays 0 and this three-zero array is
		// drawn, so the overlay shows 000.
		int[] int_array = new int[3];
		int time = second;
		int width = 0;
		// img_Num is a strip of ten equal glyphs, 0 through 9, so a digit d spans d to d+1 glyph
		// widths.
		float one_width = img_Num.getWidth() / 10.0f;
		int one_height = img_Num.getHeight();
		
		// count the digits of the remaining seconds
		int temp = time;
		while (temp > 0) {
			temp = temp / 10;
			width++;
		}
		if (width > 0)
		{
			int_array = new int[width];
			for (int j = 0; j < width; j++) {
				// Fills from the end so the array is most-significant first. Example: 45 gives
				// width 2 and array [4, 5].
				int_array[width - j - 1] = time % 10;
				time = time / 10;
			}
		}
		
		int x = position_x;
		
		int y = position_y;
		
		Rect rect_src = new Rect();
		Rect rect_dst = new Rect();
		for (int i = 0; i < int_array.length; i++) {
			rect_src = new Rect((int)(int_array[i] * one_width),0,(int)((int_array[i] + 1) * one_width),one_height);
			// The left edge subtracts half the total width of all digits, so the number is centred
			// on position_x. Example: strip width 200, widthScale_IMG 1, two digits gives glyphs
			// 20 wide starting at x - 20.
			rect_dst = new Rect((int)(x - img_Num.getWidth() * width * YHDeviceManager.getInstance().widthScale_IMG / 10.0f / 2.0F), (int)(y - img_Num.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2.0F), (int)(x - img_Num.getWidth() * width * YHDeviceManager.getInstance().widthScale_IMG / 10.0f / 2.0F + img_Num.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 10.0f), (int)(y + img_Num.getHeight() * YHDeviceManager.getInstance().heightScale_IMG / 2.0F));
			if (img_Num!=null)
			{
				canvas.drawBitmap(img_Num, rect_src, rect_dst, null);
			}
			// Advances by one scaled glyph width for the next digit.
			x += img_Num.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 10.0f;
		}
	}
	@Override
	public void UnBindTimer() {
		isShow = false;
		YHDrawableManager.getInstance().removeDrawable(Constant.TIMER_LAYER, this);
	}
	@Override
	public void UpdateUI(int currentsecond) {
		second = currentsecond;
		// Plays the countdown sound when the remaining time reaches 2.
		if (second == 2)
		{
			YHSoundManager.getInstance().playOhterSound("countDown_sound.ogg");
		}
	}
	@Override
	public void BindTimer() {
		isShow = true;
		YHDrawableManager.getInstance().addDrawable(Constant.TIMER_LAYER, this);
	}
}
