/*
 * Overlays per-seat status word images (pass, the two dig-state words, no-bid, and
 * one/two/three-point bids) on the component layer of the main surface, at three fixed positions
 * indexed 0, 1 and 2. Each show method copies state from ThreeDiggerModel's arrays into per-seat
 * boolean flags and sets a group flag. Each remove method clears only that group flag. onDraw then
 * draws every group whose group flag is set, using the per-seat flags to pick positions. A single
 * instance is created lazily; creating it loads the bitmaps and registers it for drawing, and
 * release unregisters it.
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
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

//黑色倍二字，四倍二字
public class YHWordView implements MainSurface.Drawable{

	/**
	 * Lazily created by getInstance and cleared by release, so a later getInstance builds a fresh
	 * instance that reloads the bitmaps and registers again.
	 */
	private static YHWordView mInstance;
	/**
	 * Screen width and height are read once, when the instance is created; every target rectangle
	 * below is computed from these cached values.
	 */
	int x = YHDeviceManager.getInstance().getScreenWidth();
	int y = YHDeviceManager.getInstance().getScreenHeight();
	Rect rect;
	Rect rectPow;

	public static YHWordView getInstance() {
		if (mInstance == null) {
			mInstance = new YHWordView();
		}
		return mInstance;
	}

	public static void release() {
		if (mInstance != null) {
			YHDrawableManager.getInstance().removeDrawable(Constant.COMPONET_LAYER,
					mInstance);
			mInstance = null;
		}
	}

	private YHWordView() {
		try {
			// Each load happens in order inside one try, so an exception stops the later loads and
			// leaves those bitmaps null. The registration after the catch runs either way.
			backPotholingWorid= YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_word1_four_times_dig_text.png");
			//无黑色抠等字
			noBackPotholingWrod= YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_word1_no_black_potholing.png");
			//"过"等字
			wordNoOut= YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_word1_no_out_long.png");
			//"一分"
			onePointWord = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_1_point.png");
			//"二分"
			twoPointWord = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_2_point.png");
			//"三分"
			threePointWord = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_3_point.png");
			//"不叫"
			noJiao = YHImageManager.getYHImageManager().getBitmapByAssetsAndBig("pririzo_game_word1_no_point.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registration puts this object on Constant.COMPONET_LAYER so the surface calls onDraw;
		// release removes the same instance from that layer.
		YHDrawableManager.getInstance().addDrawable(Constant.COMPONET_LAYER,
				this);
	}
	// 四倍抠字
	private Bitmap backPotholingWorid;
	//无黑色抠等字
	private Bitmap noBackPotholingWrod;
	//"过"等字
	private Bitmap wordNoOut;
	//"一分"
	private Bitmap onePointWord;
	//"二分"
	private Bitmap twoPointWord;
	//"三分"
	private Bitmap threePointWord;
	//"不叫"
	private Bitmap noJiao;

	/**
	 * The group flag is set by showPassWord and cleared by removePassword. The three numbered
	 * flags select seats 0, 1 and 2 and keep their last values until the next show call.
	 */
	private boolean isDrawWordNoOut;
	private boolean isDrawWordNoOut0;
	private boolean isDrawWordNoOut1;
	private boolean isDrawWordNoOut2;

	private boolean isdrawBlackPotholingWrod;
	private boolean isdrawBlackPotholingWrod0;
	private boolean isdrawBlackPotholingWrod1;
	private boolean isdrawBlackPotholingWrod2;
	
	/**
	 * Set when the model's digData_didNotDig value for that seat is 1. The
	 * isdrawBlackPotholingWrod flags above are set when the value is 0, so at most one of the two
	 * words is drawn per seat.
	 */
	private boolean isDrawbackPotholingWorid0;
	private boolean isDrawbackPotholingWorid1;
	private boolean isDrawbackPotholingWorid2;

	private boolean isdrawNoPoint;
	private boolean isdrawNoPoint0;
	private boolean isdrawNoPoint1;
	private boolean isdrawNoPoint2;
	
	private boolean isdrawPoint1;
	private boolean isdrawPoint2;
	private boolean isdrawPoint3;

	private boolean isdrawPointWord1for0;
	private boolean isdrawPointWord1for1;
	private boolean isdrawPointWord1for2;
	private boolean isdrawPointWord2for0;
	private boolean isdrawPointWord2for1;
	private boolean isdrawPointWord2for2;
	private boolean isdrawPointWord3for0;
	private boolean isdrawPointWord3for1;
	private boolean isdrawPointWord3for2;

	/**
	 * Builds the source rectangle covering the whole bitmap, so drawBitmap always draws the full
	 * image into the scaled target.
	 */
	private Rect returnRect(Bitmap bitmap) {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	/**
	 * Target rectangle for seat 0, placed at 13/120 of the width and 3/10 of the height and scaled
	 * by the device image scales. For a 1200x800 screen, a 200x60 bitmap and scales of 1.0, it
	 * gives (130, 240, 330, 300).
	 */
	private Rect returnRectPowfor0(Bitmap bitmap) {
		return new Rect(x * 13 / 120, y * 3 / 10, x * 13 / 120
				+ (int) (bitmap.getWidth() * YHDeviceManager.getInstance().widthScale_IMG), y * 3
				/ 10 + (int) (bitmap.getHeight() * YHDeviceManager.getInstance().heightScale_IMG));
	}

	/**
	 * Target rectangle for seat 1, centered horizontally at 53/80 of the height. For a 1200x800
	 * screen, a 200-wide bitmap and scale 1.0, left is (1200-200)/2 = 500, right is 700 and top is
	 * 530.
	 */
	private Rect returnRectPowfor1(Bitmap bitmap) {
		return new Rect((x - (int) (bitmap.getWidth() * YHDeviceManager.getInstance().widthScale_IMG)) / 2,
				y * 53 / 80, (x + (int) (bitmap.getWidth() * YHDeviceManager.getInstance().widthScale_IMG)) / 2,
				y * 53 / 80 + (int)(bitmap.getHeight()*YHDeviceManager.getInstance().heightScale_IMG));
	}

	/**
	 * Target rectangle for seat 2, with its left edge at 3/4 of the width and the same top as seat
	 * 0. For a 1200x800 screen, that is left 900 and top 240.
	 */
	private Rect returnRectPowfor2(Bitmap bitmap) {
		return new Rect(x * 3 / 4, y * 3 / 10, x * 3 / 4
				+ (int) (bitmap.getWidth() * YHDeviceManager.getInstance().widthScale_IMG), y * 3
				/ 10 + (int)(bitmap.getHeight()*YHDeviceManager.getInstance().heightScale_IMG));
	}

	//"过"等字
	public void showPassWord() {
		// The group flag is only ever set to true here, never cleared, so it stays on after a
		// previous show until removePassword runs. The per-seat flags are rewritten on every call.
		if (ThreeDiggerModel.getInstance().runData_bPass[0]) {
			isDrawWordNoOut = true;
			isDrawWordNoOut0= true;
		}else {
				isDrawWordNoOut0= false;
		}
		if (ThreeDiggerModel.getInstance().runData_bPass[1]) {
			isDrawWordNoOut = true;
			isDrawWordNoOut1= true;
		}else {
			isDrawWordNoOut1= false;
		}
		if (ThreeDiggerModel.getInstance().runData_bPass[2]) {
			isDrawWordNoOut = true;
			isDrawWordNoOut2= true;
		}else {
			isDrawWordNoOut2= false;
		}
	}
	public void removePassword(){
		isDrawWordNoOut = false;
	}
	//抠与不抠的文字
	public void showBackPotholingWrod() {
		// The group flag is set on every call. A seat whose didNotDig value is neither 0 nor 1
		// gets both of its flags false and shows nothing.
		isdrawBlackPotholingWrod = true;
		if (ThreeDiggerModel.getInstance().digData_didNotDig[0] == 0) {
			isdrawBlackPotholingWrod0 = true;
		}else {
			isdrawBlackPotholingWrod0 = false;
		}
		if (ThreeDiggerModel.getInstance().digData_didNotDig[1] == 0) {
			isdrawBlackPotholingWrod1 = true;
		}else {
			isdrawBlackPotholingWrod1 = false;
		}
		if (ThreeDiggerModel.getInstance().digData_didNotDig[2] == 0) {
			isdrawBlackPotholingWrod2 = true;
		}else {
			isdrawBlackPotholingWrod2 = false;
		}
		if (ThreeDiggerModel.getInstance().digData_didNotDig[0] == 1) {
			isDrawbackPotholingWorid0 = true;
		}else {
			isDrawbackPotholingWorid0 = false;
		}
		if (ThreeDiggerModel.getInstance().digData_didNotDig[1] == 1) {
			isDrawbackPotholingWorid1 = true;
		}else {
			isDrawbackPotholingWorid1 = false;
		}
		if (ThreeDiggerModel.getInstance().digData_didNotDig[2] == 1) {
			isDrawbackPotholingWorid2 = true;
		}else {
			isDrawbackPotholingWorid2 = false;
		}
	}
	/**
	 * Clears only the group flag, so the per-seat choices from the last showBackPotholingWrod stay
	 * and reappear if the group is shown again.
	 */
	public void removePotholingWrod() {
		isdrawBlackPotholingWrod = false;
	}

	//什么分的文字以及不叫
	public void showPointWord(){
		// The value is compared with the model's Three_Diggers_Something_Is_Invalid constant. A
		// match shows the noJiao bitmap for that seat.
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[0] == ThreeDiggerModel.Three_Diggers_Something_Is_Invalid){
			isdrawNoPoint = true;
			isdrawNoPoint0 = true;
		}else{
			isdrawNoPoint0 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[1] == ThreeDiggerModel.Three_Diggers_Something_Is_Invalid){
			// Only seat 1 triggers this extra call into PririZoHandCardView when it matches; seats
			// 0 and 2 just set flags.
			PririZoHandCardView.getInstance().Show();
			isdrawNoPoint = true;
			isdrawNoPoint1 = true;
		}else{
			isdrawNoPoint1 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[2] == ThreeDiggerModel.Three_Diggers_Something_Is_Invalid){
			isdrawNoPoint = true;
			isdrawNoPoint2 = true;
		}else{
			isdrawNoPoint2 = false;
		}
		
		// Each seat's value is checked against 1, 2 and 3 in turn, and a value can match at most
		// one of them. A value outside these and the invalid constant leaves every point flag for
		// that seat false.
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[0] == 1){
			isdrawPoint1 = true;
			isdrawPointWord1for0 = true;
		}else{
			isdrawPointWord1for0 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[1] == 1){
			isdrawPoint1 = true;
			isdrawPointWord1for1 = true;
		}else{
			isdrawPointWord1for1 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[2] == 1){
			isdrawPoint1 = true;
			isdrawPointWord1for2 = true;
		}else{
			isdrawPointWord1for2 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[0] == 2){
			isdrawPoint2 = true;
			isdrawPointWord2for0 = true;
		}else{
			isdrawPointWord2for0 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[1] == 2){
			isdrawPoint2 = true;
			isdrawPointWord2for1 = true;
		}else{
			isdrawPointWord2for1 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[2] == 2){
			isdrawPoint2 = true;
			isdrawPointWord2for2 = true;
		}else{
			isdrawPointWord2for2 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[0] == 3){
			isdrawPoint3 = true;
			isdrawPointWord3for0 = true;
		}else{
			isdrawPointWord3for0 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[1] == 3){
			isdrawPoint3 = true;
			isdrawPointWord3for1 = true;
		}else{
			isdrawPointWord3for1 = false;
		}
		if(ThreeDiggerModel.getInstance().pointData_playerPoints[2] == 3){
			isdrawPoint3 = true;
			isdrawPointWord3for2 = true;
		}else{
			isdrawPointWord3for2 = false;
		}
		
	}
	
	/**
	 * Clears the four group flags together but leaves the nine per-seat point flags and the three
	 * no-bid seat flags untouched.
	 */
	public void removePointWord(){
		isdrawPoint1 = false;
		isdrawPoint2 = false;
		isdrawPoint3 = false;
		isdrawNoPoint = false;
	}
	

	/**
	 * The groups are drawn in a fixed order: pass, dig words, no-bid, then one, two and three
	 * points. Where two images share a seat position, the later one is drawn on top.
	 */
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if (isDrawWordNoOut) {
			if (isDrawWordNoOut0) {
				canvas.drawBitmap(wordNoOut, returnRect(wordNoOut),
						returnRectPowfor0(wordNoOut), paint);
			}
			if (isDrawWordNoOut1) {
				canvas.drawBitmap(wordNoOut, returnRect(wordNoOut),
						returnRectPowfor1(wordNoOut), paint);
			}
			if (isDrawWordNoOut2) {
				canvas.drawBitmap(wordNoOut, returnRect(wordNoOut),
						returnRectPowfor2(wordNoOut), paint);
			}
		}

		// The group flag gates both dig words. The 0-value image and the 1-value image share the
		// same three seat positions.
		if (isdrawBlackPotholingWrod) {
			if (isdrawBlackPotholingWrod0) {
				canvas.drawBitmap(noBackPotholingWrod,
						returnRect(noBackPotholingWrod),
						returnRectPowfor0(noBackPotholingWrod), paint);
			}
			if (isdrawBlackPotholingWrod1) {
				canvas.drawBitmap(noBackPotholingWrod,
						returnRect(noBackPotholingWrod),
						returnRectPowfor1(noBackPotholingWrod), paint);
			}
			if (isdrawBlackPotholingWrod2) {
				canvas.drawBitmap(noBackPotholingWrod,
						returnRect(noBackPotholingWrod),
						returnRectPowfor2(noBackPotholingWrod), paint);
			}
			if (isDrawbackPotholingWorid0) {
				canvas.drawBitmap(backPotholingWorid,
						returnRect(backPotholingWorid),
						returnRectPowfor0(backPotholingWorid), paint);
			}
			if (isDrawbackPotholingWorid1) {
				canvas.drawBitmap(backPotholingWorid,
						returnRect(backPotholingWorid),
						returnRectPowfor1(backPotholingWorid), paint);
			}
			if (isDrawbackPotholingWorid2) {
				canvas.drawBitmap(backPotholingWorid,
						returnRect(backPotholingWorid),
						returnRectPowfor2(backPotholingWorid), paint);
			}
		}
		
		if (isdrawNoPoint) {
			if (isdrawNoPoint0) {
				canvas.drawBitmap(noJiao,
						returnRect(noJiao),
						returnRectPowfor0(noJiao), paint);
			}
			if (isdrawNoPoint1) {
				canvas.drawBitmap(noJiao,
						returnRect(noJiao),
						returnRectPowfor1(noJiao), paint);
			}
			if (isdrawNoPoint2) {
				canvas.drawBitmap(noJiao,
						returnRect(noJiao),
						returnRectPowfor2(noJiao), paint);
			}
		}
		
		// The three point groups are separate checks, so different seats can show different point
		// images in the same frame.
		if (isdrawPoint1) {
			if (isdrawPointWord1for0) {
				canvas.drawBitmap(onePointWord,
						returnRect(onePointWord),
						returnRectPowfor0(onePointWord), paint);
			}
			if (isdrawPointWord1for1) {
				canvas.drawBitmap(onePointWord,
						returnRect(onePointWord),
						returnRectPowfor1(onePointWord), paint);
			}
			if (isdrawPointWord1for2) {
				canvas.drawBitmap(onePointWord,
						returnRect(onePointWord),
						returnRectPowfor2(onePointWord), paint);
			}
		}
	
		if (isdrawPoint2) {
			if (isdrawPointWord2for0) {
				canvas.drawBitmap(twoPointWord,
						returnRect(twoPointWord),
						returnRectPowfor0(twoPointWord), paint);
			}
			if (isdrawPointWord2for1) {
				canvas.drawBitmap(twoPointWord,
						returnRect(twoPointWord),
						returnRectPowfor1(twoPointWord), paint);
			}
			if (isdrawPointWord2for2) {
				canvas.drawBitmap(twoPointWord,
						returnRect(twoPointWord),
						returnRectPowfor2(twoPointWord), paint);
			}
		}
		
		if (isdrawPoint3) {
			if (isdrawPointWord3for0) {
				canvas.drawBitmap(threePointWord,
						returnRect(threePointWord),
						returnRectPowfor0(threePointWord), paint);
			}
			if (isdrawPointWord3for1) {
				canvas.drawBitmap(threePointWord,
						returnRect(threePointWord),
						returnRectPowfor1(threePointWord), paint);
			}
			if (isdrawPointWord3for2) {
				canvas.drawBitmap(threePointWord,
						returnRect(threePointWord),
						returnRectPowfor2(threePointWord), paint);
			}
		}
	}
}
