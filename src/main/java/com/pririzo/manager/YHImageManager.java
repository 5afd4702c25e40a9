/*
 * Loads, caches and cuts game bitmaps from the app's assets. When the singleton is built, it reads
 * an XML config of named sub-image rectangles, scaled by the device DPI factor, into two maps: one
 * for card entries and one for all other entries. Lookups decode a source PNG through
 * getSrcBitmap, cut a rectangle from it with Bitmap.createBitmap, and keep both the source and the
 * cut result in soft-reference maps, so the garbage collector may reclaim them and a later lookup
 * decodes again. Other public methods scale, rotate, overlay or join bitmaps that the caller
 * passes in, and release clears every map and drops the singleton.
 */
package com.pririzo.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.pririzo.YHGamingInfo;
import com.pririzo.model.YHImageInfo;
import com.pririzo.util.YHLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class YHImageManager {
	/**
	 * Direction codes for potoMix: LEFT and RIGHT join the two bitmaps side by side, TOP and
	 * BOTTOM stack them vertically.
	 */
	public final static int BOTTOM = 4;
	public final static int TOP = 3;
	public final static int RIGHT = 1;
	public final static int LEFT = 0;
	private static YHImageManager yHImageManager;
	/**
	 * Zero-length array used only as the monitor for lazy creation in getYHImageManager.
	 */
	private static byte[] lock = new byte[0];
	
	/**
	 * Sub-image rectangles keyed by image name, excluding card entries; filled once per instance
	 * by initImageInfo.
	 */
	private HashMap<String, YHImageInfo> yHImageInfos = new HashMap<String, YHImageInfo>();
	/**
	 * Decoded source sheets keyed by source name; when a soft reference has been cleared,
	 * getSrcBitmap decodes the sheet again.
	 */
	private HashMap<String, SoftReference<Bitmap>> src_images = new HashMap<String, SoftReference<Bitmap>>();
	private HashMap<String, YHImageInfo> yHCardImageInfos = new HashMap<String, YHImageInfo>();
	BitmapFactory.Options opt = new BitmapFactory.Options();
	/**
	 * Base size multiplied by the DPI factor in init; only bigOrSmall reads these fields.
	 */
	private int res_img_w = 1;
    private int res_img_h = 1;
    /**
     * One soft cache shared by several methods with different key forms: the bare image name, the
     * name followed by the x and y digits, an asset path, or an asset path plus "_big".
     */
    private HashMap<String, SoftReference<Bitmap>> cutBitmap = new HashMap<String, SoftReference<Bitmap>>();
    private HashMap<String, SoftReference<Bitmap>> allSoftCardBitmaps = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * The first null check avoids locking once the instance exists; the second stops two threads
	 * that both passed the first check from each creating an instance.
	 */
	public static YHImageManager getYHImageManager() {
		if (null == yHImageManager) {
			synchronized (lock) {
				if (null == yHImageManager) {
					yHImageManager = new YHImageManager();
				}
			}
		}
		return yHImageManager;
	}
	
	   
	private YHImageManager() {
		Log.i("devuserlaile","private YHImageManager()");
		// Because init runs here, the config is parsed again whenever release has dropped the
		// instance and a later getYHImageManager call builds a new one.
		init();
	}
	
	private void init() {
		// These options must be set before initImageInfo and any decode, because decodeStream
		// passes this same object to every decode.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		initImageInfo("imageInfo");
		// Example: with DPI factor 2 the base size becomes 960 by 640.
		res_img_w = 480
				* YHDeviceManager.getInstance().getmDpi();
		res_img_h = 320
				* YHDeviceManager.getInstance().getmDpi();
	}
    /**
     * On a cache miss this decodes "image/<name>.png" when the DPI factor is 2 and
     * "imageSmall/<name>.png" for any other factor, then caches the result; on IOException it
     * prints the trace and returns null with nothing cached.
     */
    private Bitmap getSrcBitmap(final String name){
		Bitmap pic = null;
		// A key can still map to a cleared reference, so pic stays null and the decode path runs.
		if(src_images.get(name)!=null){
			pic = src_images.get(name).get();
		}
		if (pic == null) {
			Log.i("bitmaptest","new devuser name = "+name);
			try {
				if(YHDeviceManager.getInstance().getmDpi() == 2){
					pic = decodeStream(YHGamingInfo
							.getYHGamingInfo().getActivity().getAssets()
							.open("image/" + name
									+ ".png"));
				}else{
					pic = decodeStream(YHGamingInfo
							.getYHGamingInfo().getActivity().getAssets()
							.open("imageSmall/" + name
									+ ".png"));
				}
				
				SoftReference<Bitmap> softbitmap = new SoftReference<Bitmap>(pic);
				src_images.put(name, softbitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			Log.i("bitmaptest","old devuser name = "+name);
		}
		return pic;
	}
	
	/**
	 * Reads the config as repeated groups: a key tag holding the image name, then the next four
	 * integer tags taken in order as x, y, width and height, then a string tag naming the source
	 * sheet. Each integer is multiplied by the DPI factor, so with factor 2 the values 10, 20, 30,
	 * 40 become 20, 40, 60, 80. A later entry with the same name replaces the earlier one, and the
	 * loop ends once the search for a key tag returns false.
	 */
	private void initImageInfo(String configFileName) {

		XmlPullParser xml = YHXmlManager.getXmlParser(configFileName, "UTF-8");
		while (YHXmlManager.gotoTagByTagName(xml, "key")) {
			String imageName = YHXmlManager.getValueByCurrentTag(xml);
			YHImageInfo yHImageInfo = new YHImageInfo();
			YHXmlManager.gotoTagByTagName(xml, "integer");
			yHImageInfo
					.setX(YHDeviceManager.getInstance().getmDpi()
							* Integer.parseInt(YHXmlManager
									.getValueByCurrentTag(xml)));
			YHXmlManager.gotoTagByTagName(xml, "integer");
			yHImageInfo
					.setY(YHDeviceManager.getInstance().getmDpi()
							* Integer.parseInt(YHXmlManager
									.getValueByCurrentTag(xml)));
			YHXmlManager.gotoTagByTagName(xml, "integer");
			yHImageInfo
					.setWidth(YHDeviceManager.getInstance().getmDpi()
							* Integer.parseInt(YHXmlManager
									.getValueByCurrentTag(xml)));
			YHXmlManager.gotoTagByTagName(xml, "integer");
			yHImageInfo
					.setHight(YHDeviceManager.getInstance().getmDpi()
							* Integer.parseInt(YHXmlManager
									.getValueByCurrentTag(xml)));
			YHXmlManager.gotoTagByTagName(xml, "string");
			yHImageInfo.setOriginalPIc(YHXmlManager.getValueByCurrentTag(xml));

			// Names with this prefix go only to the card map, so getCardBitmap can find them and
			// getBitmapByImageName cannot.
			if (imageName.startsWith("pririzo_game_card_big_normal")) {
				yHCardImageInfos.put(imageName, yHImageInfo);
			} else {
				yHImageInfos.put(imageName, yHImageInfo);
			}

		}
		
		System.out.println("9999999999999999"+ yHImageInfos.size());
		System.out.println("888888888888888"+ yHCardImageInfos.size());
	
	
	
	}	
    
	
	 /**
	  * Returns a non-card sub-image, cached in cutBitmap under the bare name; on a miss it loads
	  * the source sheet through getSrcBitmap and cuts the configured rectangle from it.
	  */
	 private Bitmap getBitmapByImageName(String imageName){
			Bitmap newBitmap =null;
			
			if(cutBitmap.get(imageName)!=null){
				newBitmap = cutBitmap.get(imageName).get();
			}
			
			if(newBitmap == null){
				YHImageInfo info = yHImageInfos.get(imageName);
				if(info == null){
					Log.i("otherdevimage","info是空的");
					Log.i("otherdevimage","imageName = "+imageName);
					}
				Bitmap pic =  getSrcBitmap(info.getOriginalPIc());
				newBitmap = Bitmap.createBitmap(pic,
						info.getX(), info.getY(),
						info.getWidth(),
						info.getHight());
				SoftReference<Bitmap> softbitmap = new SoftReference<Bitmap>(newBitmap);
				cutBitmap.put(imageName, softbitmap);
			}
				return newBitmap;
			}	
		
	
	 /**
	  * Cuts one column from an entry: x is the column index, width is the column count, and hight
	  * divides the entry's height; y is used only in the cache key, so every tile's top edge is
	  * info.getY(). Example: entry x 0, width 400, width argument 4, x 2: left edge 0 + 400*2/4 =
	  * 200, tile width 100.
	  */
	 private Bitmap getGameBitmapByImageName(String imageName,int x,int y,int width,int hight){
			Bitmap newBitmap =null;
			
			if(cutBitmap.get(imageName+Integer.toString(x)+Integer.toString(y))!=null){
				newBitmap = cutBitmap.get(imageName+Integer.toString(x)+Integer.toString(y)).get();
			}
			
			if(newBitmap == null){
				YHImageInfo info = yHImageInfos.get(imageName);
					Bitmap pic =  getSrcBitmap(info.getOriginalPIc());
					newBitmap = Bitmap.createBitmap(pic, info.getX()+(((info.getWidth()-info.getX()))*x)/width, info.getY(),
							(info.getWidth() -info.getX())/width,
							(info.getHight() -info.getY())/hight);
					
					SoftReference<Bitmap> softbitmap = new SoftReference<Bitmap>(newBitmap);
					cutBitmap.put(imageName+Integer.toString(x)+Integer.toString(y), softbitmap);
				}
					return newBitmap;
			}	

	/**
	 * Builds the asset name as name + "_0" + n + ".png", so "start" with n 1 gives "start_01.png",
	 * and loads it through getBitmapByAssets under the device image prefix; any exception is
	 * printed and null returned.
	 */
	public Bitmap getButtonBitmap(String name, int n) {
		final String mBmName = name + "_0" + n + ".png";
		YHLog.i("DevTest", "mBmName = " + mBmName);
		Bitmap mCreatBm = null;
		try {
			mCreatBm = getBitmapByAssets(mBmName);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return mCreatBm;
	}
	
	public Drawable getButtonDrawable(String name, int n){
		return bitmapToDrawable(getButtonBitmap(name, n));
	}

	/**
	 * Decodes "image/<name>.png" without caching and regardless of DPI factor, then returns column
	 * m of n equal-width columns, counting m from 1. Example: width 300, n 3, m 2 gives w 100 and
	 * a cut starting at x 100.
	 */
	public Bitmap getButtonBitmaps(String name, int m, int n) {
		Bitmap mBitmap = null;
		try {
			Bitmap bmp = decodeStream((YHGamingInfo
					.getYHGamingInfo().getActivity().getAssets()
					.open("image/" + name
							+ ".png")));
			int w = bmp.getWidth() / n;
			int h = bmp.getHeight();
			mBitmap = Bitmap.createBitmap(bmp, (m - 1) * w, 0, w, h);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mBitmap;
	}
	
	public Drawable getButtonDrawable(String name, int m, int n){
		return bitmapToDrawable(getButtonBitmaps(name, m, n));
	}


	/**
	 * Returns one quarter-width column chosen by x from 1 to 4, left to right; any other x returns
	 * null. Example: width 200, x 3 gives a cut starting at 100, 50 pixels wide.
	 */
	public Bitmap getCutBitmap(Bitmap bitmap, int x) {
		Bitmap cutBitmap = null;
		
		if (x == 1)
			cutBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth()/4,bitmap.getHeight());
		else if (x == 2) 
			cutBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/4, 0, bitmap.getWidth()/4,bitmap.getHeight());
	    else if (x == 3) 
	        cutBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/2, 0, bitmap.getWidth()/4,bitmap.getHeight());
		else if (x == 4)
			cutBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()*3/4, 0, bitmap.getWidth()/4,bitmap.getHeight());

		return cutBitmap;
	}	
	
	
	
	
	/**
	 * A cache hit requires both a stored entry and an uncleared reference; otherwise the rectangle
	 * from yHCardImageInfos is cut from its source sheet and cached. Unknown names return null.
	 */
	public Bitmap getCardBitmap(final String cardname) {
		Bitmap bitmap = null;
		YHImageInfo info;
		YHLog.e("Landlordtest", "111  name = " + cardname);
		if(allSoftCardBitmaps.get(cardname) != null && allSoftCardBitmaps.get(cardname).get() != null){
			YHLog.e("Landlordtest", "222  name = " + cardname);
			bitmap = allSoftCardBitmaps.get(cardname).get();
		}else{
			info = yHCardImageInfos.get(cardname);
			if (null == info) {
				YHLog.e("Landlordtest", "333  name = " + cardname);
				return bitmap;
			} else {
				Bitmap img = getSrcBitmap(info.getOriginalPIc());
				YHLog.e("Landlordtest", "name = " + info.getOriginalPIc());
				YHLog.e("Landlordtest", "img = " + (img == null));
				YHLog.e("Landlordtest", "info.getX() = " + info.getX());
				YHLog.e("Landlordtest", "info.getY() = " + info.getY());
				YHLog.e("Landlordtest", "info.getWidth() = " + info.getWidth());
				YHLog.e("Landlordtest", "info.getHight() = " + info.getHight());
				bitmap = Bitmap.createBitmap(img, info.getX(), info.getY(),
						info.getWidth(), info.getHight());
				allSoftCardBitmaps.put(cardname, new SoftReference<Bitmap>(bitmap));
				return bitmap;
			}
		}
		return bitmap;
	}


	public Bitmap createBitmapBySize_1(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public Drawable bitmapToDrawable(Bitmap bitmap) {
		final Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	private Drawable getDrawableWithName(String pngname) {
		return new BitmapDrawable(getBitmapByImageName(pngname));
	}

	/**
	 * Rotates about the centre; createBitmap with a matrix sizes the result to the rotated bounds,
	 * so angles that are not multiples of 90 give a larger bitmap.
	 */
	public Bitmap rotateImage(int angle, Bitmap newImage) {
		Matrix m = new Matrix();
		m.preRotate(angle, newImage.getWidth() / 2, newImage.getHeight() / 2);
		Bitmap mBitmap = Bitmap.createBitmap(newImage, 0, 0,
				newImage.getWidth(), newImage.getHeight(), m, true);
		return mBitmap;
	}

	/**
	 * Stretches each axis separately to the screen size; the float casts keep fractional ratios,
	 * so a 480-wide source on an 800-wide screen scales by about 1.667, not 1.
	 */
	public Bitmap scaleImageByScreen(Bitmap src) {

		Matrix m = new Matrix();
		m.postScale((float) YHGamingInfo.getYHGamingInfo()
				.getScreenWidth() / src.getWidth(), (float) YHGamingInfo.getYHGamingInfo()
				.getScreenHight() / src.getHeight());
		Bitmap mBitmap = Bitmap.createBitmap(src, 0, 0,
				src.getWidth(), src.getHeight(), m, true);
		return mBitmap;
	}

	/**
	 * Same lookup as getBitmapByAssets but keyed with "_big", so the two methods decode and cache
	 * separate copies of the same file; an IOException is printed and rethrown, not turned into
	 * null.
	 */
	public Bitmap getBitmapByAssetsAndBig(String mName) throws Exception {
		final String imageName = YHDeviceManager.getInstance().getImageUri()
		+ mName;
		Bitmap newBitmap = null;
		
		if(cutBitmap.get(imageName+"_big")!=null){
			newBitmap = cutBitmap.get(imageName+"_big").get();
		}
		
		if (newBitmap == null) {
			try {
				newBitmap = decodeStream(YHGamingInfo
						.getYHGamingInfo().getActivity().getAssets()
						.open(imageName));
				SoftReference<Bitmap> softbitmap = new SoftReference<Bitmap>(newBitmap);
				cutBitmap.put(imageName+"_big", softbitmap);
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
		return newBitmap;
	}
	
	/**
	 * Loads the asset at the device image prefix plus mName, caching it in cutBitmap under that
	 * full path; an IOException is printed and rethrown.
	 */
	public Bitmap getBitmapByAssets(String mName) throws Exception{
		final String imageName = YHDeviceManager.getInstance().getImageUri()
				+ mName;
		Bitmap newBitmap = null;
		
		if(cutBitmap.get(imageName)!=null){
			newBitmap = cutBitmap.get(imageName).get();
		}
		
		if (newBitmap == null) {
			try {
				newBitmap = decodeStream(YHGamingInfo
						.getYHGamingInfo().getActivity().getAssets()
						.open(imageName));
				SoftReference<Bitmap> softbitmap = new SoftReference<Bitmap>(newBitmap);
				cutBitmap.put(imageName, softbitmap);
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
			return newBitmap;
	}

	/**
	 * Every decode shares opt, so all decoded bitmaps are purgeable and input-shareable. The
	 * stream is closed after it is read.
	 */
	private Bitmap decodeStream(InputStream is) throws IOException{
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			is.close();
		}
	}
	
	public Bitmap createBitmapBySize(Bitmap bitmap, int width, int height) {

		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Draws mark over src from the top-left corner on a new ARGB_8888 bitmap the size of src, so
	 * any part of mark beyond src's bounds is clipped. A null src returns null.
	 */
	public Bitmap createBitmapForOn(Bitmap src, Bitmap mark) {
		if (src == null) {
			return null;
		}

		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		cv.drawBitmap(src, 0, 0, null);
		cv.drawBitmap(mark, 0, 0, null);
		cv.save(Canvas.ALL_SAVE_FLAG);
		cv.restore();
		return newb;
	}
	
	public Bitmap potoMix(final int direction,
			final Bitmap b1, final Bitmap b2) {
		return createBitmapForFotoMix(b1, b2, direction);
	}

	/**
	 * Joins the two bitmaps on a new ARGB_8888 canvas; the join axis gets the sum of both sizes
	 * and the other axis the larger size. Example: RIGHT with 100x50 and 60x80 gives 160x80, with
	 * second drawn at x 100. A direction matching none of the four constants returns null.
	 */
	private static Bitmap createBitmapForFotoMix(Bitmap first, Bitmap second,
			int direction) {
		if (first == null) {
			return null;
		}
		// without a second image the first one is returned unchanged
		if (second == null) {
			return first;
		}
		int fw = first.getWidth();
		int fh = first.getHeight();
		int sw = second.getWidth();
		int sh = second.getHeight();
		Bitmap newBitmap = null;
		if (direction == LEFT) {
			newBitmap = Bitmap.createBitmap(fw + sw, fh > sh ? fh : sh,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			canvas.drawBitmap(first, sw, 0, null);
			canvas.drawBitmap(second, 0, 0, null);
		} else if (direction == RIGHT) {
			newBitmap = Bitmap.createBitmap(fw + sw, fh > sh ? fh : sh,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			canvas.drawBitmap(first, 0, 0, null);
			canvas.drawBitmap(second, fw, 0, null);
		} else if (direction == TOP) {
			newBitmap = Bitmap.createBitmap(sw > fw ? sw : fw, sh + fh,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			canvas.drawBitmap(first, 0, sh, null);
			canvas.drawBitmap(second, 0, 0, null);
		} else if (direction == BOTTOM) {
			newBitmap = Bitmap.createBitmap(sw > fw ? sw : fw, sh + fh,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			canvas.drawBitmap(first, 0, 0, null);
			canvas.drawBitmap(second, 0, fh, null);
		}
		return newBitmap;
		
		
	}

	
	/**
	 * Scales by screen size over the DPI-scaled base size. Example: DPI factor 2 (base 960x640) on
	 * a 1920x1080 screen gives factors 2.0 and 1.6875.
	 */
	private Bitmap bigOrSmall(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) YHGamingInfo.getYHGamingInfo()
				.getScreenWidth() / res_img_w,
				(float) YHGamingInfo.getYHGamingInfo().getScreenHight()
						/ res_img_h);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

	}
	/**
	 * Clearing the maps only drops references and recycles no bitmap; the next getYHImageManager
	 * call builds a fresh instance that re-reads the config, and System.gc only requests a
	 * collection.
	 */
	public  static void release(){
		if(yHImageManager != null){
			yHImageManager.yHImageInfos.clear();
			yHImageManager.src_images.clear();
			yHImageManager.yHCardImageInfos.clear();
			yHImageManager.cutBitmap.clear();
			yHImageManager.allSoftCardBitmaps.clear();
			yHImageManager = null;
			System.gc();
		}
	}
}
