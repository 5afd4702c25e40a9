/*
 * Shows a single tip bitmap on the expression layer for 60 frames, then removes itself and resets
 * its counter so the next show() runs for another 60.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.surface.MainSurface;

public class PririZoBubbleView implements MainSurface.Drawable {

	private static PririZoBubbleView mInstance;	
	Bitmap bitmap = null;
	int drawCount = 0;
	
	/**
	 * Top-left corner of the bitmap as a fraction of the screen, 165/480 of the width and 180/320
	 * of the height; e.g. an 800-pixel-wide screen gives x = 275.
	 */
	int x=YHGamingInfo.getYHGamingInfo().getScreenWidth()*165/480;
	int y=YHGamingInfo.getYHGamingInfo().getScreenHight()*180/320;

	public static PririZoBubbleView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoBubbleView();
		}
		return mInstance;
	}

	private PririZoBubbleView() {
		try {
			bitmap = YHImageManager.getYHImageManager().getBitmapByAssetsAndBig("pririzo_game_tips_word1.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show() {
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER, this);
	}

	private void remove() {
		YHDrawableManager.getInstance().removeDrawable(Constant.EXPRESSION_LAYER, this);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// The bitmap is drawn from (x, y) at its own size times the image scale factors, anchored
		// at its corner rather than centered.
		canvas.drawBitmap(bitmap, new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()), 
				new RectF(x,y,x + (int) (bitmap.getWidth()* YHDeviceManager.getInstance().widthScale_IMG),
						y + (int) (bitmap.getHeight()* YHDeviceManager.getInstance().heightScale_IMG)), paint);
		drawCount++;
		
		if(drawCount>=60){
			remove();
			drawCount = 0;
		}
	}
}
