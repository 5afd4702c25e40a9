/*
 * Plays a one-shot explosion animation centered on the screen. show() resets the frame counter,
 * loads the frames if pic is empty and adds the view to the expression layer. onDraw then advances
 * one frame every three draws until the sequence ends, and the view removes itself. The frames are
 * cached through a SoftReference to the same list that pic holds.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.surface.MainSurface;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class PririZoBoomView implements MainSurface.Drawable {

	private static PririZoBoomView mInstance;	
	private ArrayList<Bitmap> pic = new ArrayList<Bitmap>();
	private int x, y;
	private Bitmap mbitmap;
	private int picId;		
	private SoftReference<ArrayList<Bitmap>> softBitmapTemp;
	/**
	 * Loads zhadan_1.png to zhadan_19.png in order from the zhadan asset folder, reusing the
	 * cached list while the soft reference still holds a non-empty one. A frame that fails to load
	 * is skipped, so the list can hold fewer than 19 bitmaps.
	 */
	private ArrayList<Bitmap> getBitmaps() {
		ArrayList<Bitmap> allBitmap = new ArrayList<Bitmap>();
		if (softBitmapTemp != null) {
			allBitmap = softBitmapTemp.get();
		}

		if (allBitmap == null || allBitmap.size() == 0) {
			allBitmap = new ArrayList<Bitmap>();
			StringBuffer fullName = new StringBuffer();
			for (int BitmapIndex = 1; BitmapIndex <= 19; BitmapIndex++) {
				try {

					fullName.delete(0, fullName.length());
					fullName.append("zhadan");
					fullName.append("_");
					fullName.append(BitmapIndex);
					fullName.append(".png");

					allBitmap.add(YHImageManager.getYHImageManager()
							.getBitmapByAssets("zhadan/" + fullName.toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			softBitmapTemp = new SoftReference<ArrayList<Bitmap>>(allBitmap);
			return allBitmap;
		} else {
			return allBitmap;
		}
	}
   
	public static PririZoBoomView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoBoomView();
		}
		return mInstance;
	}

	private PririZoBoomView() {
		x=YHDeviceManager.getInstance().getScreenWidth()/2;
		y=YHDeviceManager.getInstance().getScreenHeight()/2;
	}

	public void show() {
		picId=0;
		if (pic.size() == 0) {
			pic = getBitmaps();
		}
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER, this);
	}

	public void remvoe() {
		YHDrawableManager.getInstance().removeDrawable(Constant.EXPRESSION_LAYER, this);
		// pic is the same list object that softBitmapTemp refers to, so clearing it also empties
		// the cache, and the next show reloads every frame.
		pic.clear();
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if(pic.size()!=0){			
		// each frame is shown for three draw calls
		mbitmap=pic.get((picId++)/3);
		canvas.drawBitmap(mbitmap, new Rect(0,0,mbitmap.getWidth(), mbitmap.getHeight()), 
				new Rect(
						x - (int) (mbitmap.getWidth()* YHDeviceManager.getInstance().widthScale_IMG / 2f), 
						y - (int) (mbitmap.getHeight()* YHDeviceManager.getInstance().heightScale_IMG / 2f), 
						x + (int) (mbitmap.getWidth()* YHDeviceManager.getInstance().widthScale_IMG / 2f), 
						y +(int)(mbitmap.getHeight()* YHDeviceManager.getInstance().heightScale_IMG / 2f)), paint);
		// The last frame index is (size*3-1)/3 = size-1, so with 19 frames the view removes itself
		// after 57 draws.
		if(picId==pic.size()*3){
			picId=0;
			remvoe();
		}
		}
	}
}
