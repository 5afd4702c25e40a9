/*
 * Plays short frame animations, one per seat (left, self, right), through a single drawable on
 * Constant.EXPRESSION_LAYER. showExpressionView reads ThreeDiggerModel's expressionID array. For
 * each seat whose id lies in 1-15, it resets that seat's frame counter, copies the frame list from
 * getBitmapsByName into the seat's own list and sets the seat's draw flag. Frame lists are cached
 * per id behind soft references, so memory pressure can drop them and they are reloaded on the
 * next request. Each onDraw advances every active seat by one tick, and once no seat is active the
 * view takes itself off the layer until the next showExpressionView adds it again.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PririZoExpressionView implements MainSurface.Drawable
{

	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static PririZoExpressionView mInstance = null;
	/**
	 * Per-seat flags: 0 left, 1 self, 2 right. showExpressionView sets them and onDraw clears them
	 * when an animation ends.
	 */
	boolean isOndraw0,isOndraw1,isOndraw2;
	int width, hieght;
	int id;
	/**
	 * Per-seat draw counters; the frame shown is the counter divided by 3.
	 */
	private int picId0,picId1,picId2;
	ArrayList<Bitmap> allbitmapForleft = new ArrayList<Bitmap>();
	ArrayList<Bitmap> allbitmapFormyself = new ArrayList<Bitmap>();
	ArrayList<Bitmap> allbitmapForright = new ArrayList<Bitmap>();
	/**
	 * Cache from expression id to its frame list. Once the garbage collector reclaims the bitmaps,
	 * get() returns null and the list is loaded again.
	 */
	private HashMap<Integer, SoftReference<ArrayList<Bitmap>>> mSoftBitmapsTemp = new HashMap<Integer, SoftReference<ArrayList<Bitmap>>>();

	public static PririZoExpressionView getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PririZoExpressionView();
		}
		return mInstance;
	}

	private PririZoExpressionView()
	{

	}

	/**
	 * Loads frames 1..n from "pririzo_game_face_<id>/pririzo_game_face_<id>_<j>.png". Id 2 gives
	 * frames _2_1 to _2_10. Ids outside 1-15 yield an empty list.
	 */
	private ArrayList<Bitmap> getBitmapsByName(int id)
	{
		Log.i("chengxzhong", id + "");
		ArrayList<Bitmap> allBitmap = new ArrayList<Bitmap>();
		StringBuffer full = new StringBuffer();
		int numberofPic = 0;

		// A present key can still hold a cleared reference, which leaves allBitmap null here.
		if (mSoftBitmapsTemp.get(id) != null)
		{
			allBitmap = mSoftBitmapsTemp.get(id).get();
			Log.i("PririZoExpressionView", "mSoftBitmapsTemp hava id = " + id);
		}
		// An empty list counts as a miss. Each seat takes its own copy of the cached list and
		// clears that copy when its animation ends or is replaced.
		if (allBitmap == null || allBitmap.size() == 0)
		{
			Log.i("PririZoExpressionView", "getBitmapsByName id = " + id
				+ " is new");
			ArrayList<Bitmap> newBitmaps = new ArrayList<Bitmap>();
			if (id == 1) numberofPic = 19;
			else if (id == 2) numberofPic = 10;
			else if (id == 3) numberofPic = 16;
			else if (id == 4) numberofPic = 37;
			else if (id == 5) numberofPic = 6;
			else if (id == 6) numberofPic = 16;
			else if (id == 7) numberofPic = 8;
			else if (id == 8) numberofPic = 10;
			else if (id == 9) numberofPic = 9;
			else if (id == 10) numberofPic = 24;
			else if (id == 11) numberofPic = 9;
			else if (id == 12) numberofPic = 7;
			else if (id == 13) numberofPic = 15;
			else if (id == 14) numberofPic = 15;
			else if (id == 15) numberofPic = 8;

			// 加载失败的图片跳过，不重试
			for (int j = 1; j <= numberofPic && numberofPic > 0; j++)
			{
				try
				{
					Log.i("chengzhong",numberofPic+"玩家所发表情的图片数");
					// The buffer is reused for every frame, so it is emptied before each name is
					// built.
					full.delete(0, full.length());
					full.append("pririzo_game_face_");
					full.append(id);
					full.append("_");
					full.append(j);
					full.append(".png");
					Log.i("xiaoz","pririzo_game_face_"+id+"/"+full.toString());
					// A frame that is skipped makes the list shorter than numberofPic, and the
					// animation is shortened to match.
					newBitmaps.add(YHImageManager.getYHImageManager()
						.getBitmapByAssets("pririzo_game_face_"+id+"/"+full.toString()));
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// The fresh list replaces any cleared or empty entry for the id.
			mSoftBitmapsTemp.put(id, new SoftReference<ArrayList<Bitmap>>(
				newBitmaps));
			allBitmap = newBitmaps;
		} else
		{
			Log.i("PririZoExpressionView", "getBitmapsByName id = " + id
				+ " is old");

		}

		return allBitmap;
	}

	public void showExpressionView()
	{
		// Index j is the seat. An id outside 1-15 leaves that seat's running animation untouched,
		// while a valid id restarts the seat from its first frame even mid-animation.
		for (int j = 0; j < ThreeDiggerModel.getInstance().expressionID.length; j++)
		{
			Log.i("chengzhong", "玩家表情 = " + (int) ThreeDiggerModel.getInstance().expressionID[j]);
			if(j==0&&ThreeDiggerModel.getInstance().expressionID[0]>0&&ThreeDiggerModel.getInstance().expressionID[0]<=15) 
			{
				picId0=0;					
				// This clears the seat's old copy before a copy of the new list is taken.
				allbitmapForleft.clear();
				allbitmapForleft = new ArrayList<Bitmap>(getBitmapsByName(ThreeDiggerModel.getInstance().expressionID[0]));
				isOndraw0 = true;
			}
			if(j==1&&ThreeDiggerModel.getInstance().expressionID[1]>0&&ThreeDiggerModel.getInstance().expressionID[1]<=15) 
			{
				picId1=0;
				allbitmapFormyself.clear();
				allbitmapFormyself = new ArrayList<Bitmap>(getBitmapsByName(ThreeDiggerModel.getInstance().expressionID[1]));
				isOndraw1 = true;
			}
			if(j==2&&ThreeDiggerModel.getInstance().expressionID[2]>0&&ThreeDiggerModel.getInstance().expressionID[2]<=15) 
			{
				picId2=0;
				allbitmapForright.clear();
				allbitmapForright = new ArrayList<Bitmap>(getBitmapsByName(ThreeDiggerModel.getInstance().expressionID[2]));
				isOndraw2 = true;
			}
		}
		// Added on every call, even when no seat was started.
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER, this);
	}
	
	

	public void remove()
	{
		YHDrawableManager.getInstance().removeDrawable(Constant.EXPRESSION_LAYER, this);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint)
	{
		
		if(isOndraw0)
		{
			// Post-increment picks the frame with the old counter, so each frame shows for three
			// draws. Ten frames take counter values 0-29 and end on the 30th draw.
			Bitmap bitMap0 = allbitmapForleft.get(picId0++/3);
			// The destination box is sized from the first frame, scaled by widthScale_IMG and
			// heightScale_IMG, and placed at 1/12 of the screen width and 11/160 of its height.
			// Every frame is stretched into that box.
			int width0 = allbitmapForleft.get(0).getWidth();
			int height0 = allbitmapForleft.get(0).getHeight();
			Rect rect0 = new Rect(0, 0, width0,height0);
			int x0 = 0+YHGamingInfo.getYHGamingInfo().getScreenWidth()*1/12;
			int y0 = 0+YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160;
			int width_two0 = YHGamingInfo.getYHGamingInfo().getScreenWidth()*1/12+(int)(allbitmapForleft.get(0).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
			int height_two0 = 0+YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160+(int)(allbitmapForleft.get(0).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
			Rect rect_two0 = new Rect(x0, y0, width_two0, height_two0);
			canvas.drawBitmap(bitMap0, rect0, rect_two0, paint);
			// The animation ends after size*3 draws. The seat's own copy is cleared; the cached
			// list stays.
			if(picId0==allbitmapForleft.size()*3)
			{
				picId0 = 0;
				isOndraw0 = false;
				allbitmapForleft.clear();
			}
		}
		
		if(isOndraw1)
		{
			Bitmap bitMap1 = allbitmapFormyself.get(picId1++/3);
			int width1 = allbitmapFormyself.get(0).getWidth();
			int height1 = allbitmapFormyself.get(0).getHeight();
			Rect rect1 = new Rect(0, 0, width1,height1);
			// The own seat uses the same x as the left seat but sits at half the screen height.
			int x1 = YHGamingInfo.getYHGamingInfo().getScreenWidth()*1/12;
			int y1 = YHGamingInfo.getYHGamingInfo().getScreenHight()/2;
			int width_two1 = YHGamingInfo.getYHGamingInfo().getScreenWidth()*1/12+(int)(allbitmapFormyself.get(0).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
			int height_two1 = YHGamingInfo.getYHGamingInfo().getScreenHight()/2+(int)(allbitmapFormyself.get(0).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
			Rect rect_two1 = new Rect(x1, y1, width_two1, height_two1);
			canvas.drawBitmap(bitMap1, rect1, rect_two1, paint);
			if(picId1==allbitmapFormyself.size()*3)
			{
				picId1 = 0;
				isOndraw1 = false;
				Log.i("chenxiaoz","isOndraw1"+isOndraw1);
				allbitmapFormyself.clear();
			}
		}
		
		if(isOndraw2)
		{
			Bitmap bitMap2 = allbitmapForright.get(picId2++/3);
			int width2 = allbitmapForright.get(0).getWidth();
			int height2 = allbitmapForright.get(0).getHeight();
			Rect rect2 = new Rect(0, 0, width2,height2);
			// The right seat starts at 383/480 of the width, e.g. 766 on a 960-pixel screen, at
			// the same height as the left seat.
			int x2 = YHGamingInfo.getYHGamingInfo().getScreenWidth()*383/480;
			int y2 = YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160;
			int width_two2 = YHGamingInfo.getYHGamingInfo().getScreenWidth()*383/480+(int) (allbitmapForright.get(0).getWidth()*YHDeviceManager.getInstance().widthScale_IMG);
			int height_two2 =YHGamingInfo.getYHGamingInfo().getScreenHight()*11/160+(int)(allbitmapForright.get(0).getHeight()*YHDeviceManager.getInstance().heightScale_IMG);
			Rect rect_two2 = new Rect(x2, y2, width_two2, height_two2);
			canvas.drawBitmap(bitMap2, rect2, rect_two2, paint);
			
			if(picId2==allbitmapForright.size()*3)
			{
				picId2 = 0;
				isOndraw2 = false;
				allbitmapForright.clear();
			}
		}
		
		// The layer entry is dropped only after all three seats have finished.
		if (!isOndraw0 && !isOndraw1 && !isOndraw2)
			{
			
				
				remove();
			}
	}
	
	
}
