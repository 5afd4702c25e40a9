package com.pririzo.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.surface.MainSurface;

/**
 * Singleton drawable that moves one of two fixed lines upward, swapping the text each pass.
 */
public class PririZoWordDetailes implements MainSurface.Drawable{
	private static PririZoWordDetailes mInstance;
	private boolean isShow,ischange;
	public static PririZoWordDetailes getInstance(){
		if(mInstance == null)
			mInstance = new PririZoWordDetailes();
		return mInstance;
	}
	
	
	private int move_speed = Math.max(1, (int)(1 * YHDeviceManager.getInstance().heightScale));
	/**
	 * On a 640-pixel-high screen the text starts at 143 and each pass ends at 92, which takes 51
	 * frames at speed 1. The speed is the height scale, and at least 1.
	 */
	private int startY = YHGamingInfo.getYHGamingInfo().getScreenHight()*143/640;
	private int startX = YHGamingInfo.getYHGamingInfo().getScreenWidth()/2;
	private int endX = YHGamingInfo.getYHGamingInfo().getScreenWidth()/2;
	private int endY = YHGamingInfo.getYHGamingInfo().getScreenHight()*92/640;
	private Paint mPaint;
	private PririZoWordDetailes(){
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(5);
		mPaint.setTextSize(12 * YHDeviceManager.getInstance().widthScale);
		mPaint.setFakeBoldText(true);
	}
	/**
	 * Adds itself to the drawable manager under key 30 and starts drawing.
	 */
	public void show(){
		isShow = true;
		YHDrawableManager.getInstance().addDrawable(Constant.PROMPTVIEW_LAYER,
				this);
	}
	/**
	 * Removes itself from the drawable manager under key 30 and stops drawing.
	 */
	public void remove(){
		YHDrawableManager.getInstance().removeDrawable(Constant.PROMPTVIEW_LAYER,
				this);
		isShow = false;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		
		if(isShow){
			if(startY >= endY){
				startY -= move_speed;
			}
			// Reaching or passing endY restarts from the start height and flips the text.
			if(startY <= endY){
				startY = YHGamingInfo.getYHGamingInfo().getScreenHight()*143/640;
				ischange = !ischange;
			}
			if(ischange){
			YHGLFontManager.getYHGLFontManager().drawlines(
					"demousertongxuelaile", startX, startY,(int)(100 * YHDeviceManager.getInstance().widthScale_IMG) ,canvas, mPaint);
			}else{
				YHGLFontManager.getYHGLFontManager().drawlines(
						"hahhahhahahah", startX, startY,(int)(100 * YHDeviceManager.getInstance().widthScale_IMG) ,canvas, mPaint);
			}
		}
	}
	
}
