/*
 * Draws one background bitmap, decoded from a drawable resource, stretched from its full size
 * (pos) onto a screen-sized rectangle (show_pos). The bitmap is held only through a SoftReference,
 * so each onDraw goes through getBG, which decodes the same resource again whenever the reference
 * has been cleared.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririzo.YHGamingInfo;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.MResource;

import java.lang.ref.SoftReference;

public class GamebgView implements MainSurface.Drawable {
	SoftReference<Bitmap> softbg;
	Rect pos;
	Rect show_pos;

	public GamebgView() {
		if(YHGamingInfo.getYHGamingInfo().getActivity()!=null){
			Bitmap mbg =BitmapFactory.decodeResource(YHGamingInfo.getYHGamingInfo().getActivity().getApplicationContext().getResources(),
					MResource.getIdByName("drawable", "pririzo_game_bg2"));
			if(mbg!=null){
				pos =new Rect(0, 0, mbg.getWidth(), mbg.getHeight());
				show_pos =new Rect(0, 0, YHGamingInfo.getYHGamingInfo().getScreenWidth(),YHGamingInfo.getYHGamingInfo().getScreenHight());
			}
			softbg =new SoftReference<Bitmap>(mbg);
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(getBG(), pos,show_pos, null);
	}

	/**
	 * Returns the cached bitmap, or decodes it again if the system reclaimed it and stores a new
	 * soft reference to the fresh copy.
	 */
	private Bitmap getBG(){
		Bitmap bg=softbg.get();
		if(bg==null){
			bg=BitmapFactory.decodeResource(YHGamingInfo.getYHGamingInfo().getActivity().getApplicationContext().getResources(),
					MResource.getIdByName("drawable", "pririzo_game_bg2"));
			softbg =new SoftReference<Bitmap>(bg);
		}
		return bg;
	}
 
}
