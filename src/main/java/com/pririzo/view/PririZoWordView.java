/*
 * Draws short-lived word banners over the game surface when a seat plays a single 3, double 3,
 * triple 3, JQK or bomb hand, or when the next hand has nothing unmasked by the prompt. show()
 * reads the current actor and out-card type from ThreeDiggerModel, turns the actor into a seat
 * slot 0–2 and calls the matching showX method. Each showX method raises a per-type flag and a
 * per-seat flag, resets that seat's frame counter and registers this instance on the expression
 * layer. Each onDraw call paints every active banner at its seat position and advances its
 * counter. At 70 frames a seat's banner stops, and once all flags are down the view unregisters
 * itself, so all state lives in the fields of the single shared instance.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.pririzo.constant.Constant;
import com.pririzo.define.PririZoCardType;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.surface.MainSurface;

public class PririZoWordView implements MainSurface.Drawable
{

	// 单例
	private static PririZoWordView mInstance;
	/**
	 * Creates the instance on first call without locking; that first call also runs the
	 * constructor, which loads all six bitmaps from assets.
	 */
	public static PririZoWordView getInstance()
	{
		if (null == mInstance)
		{
			mInstance = new PririZoWordView();
		}
		return mInstance;
	}
	
	/**
	 * playPos holds the seat slot last computed by show(); the showX methods take their slot as a
	 * parameter instead.
	 */
	int playPos , playPosforBig ;
	/**
	 * Frame counters, one per banner type and seat: each counts onDraw calls since the banner
	 * started and returns to 0 at start and on reaching 70.
	 */
	int bomb0 = 0 , bomb1 = 0 , bomb2 = 0 , noMoreCardBigCount = 0 ;
	/**出三**/
	int three0 = 0 , three1 = 0 , three2 = 0 ;
	/**出双3**/
	int twothree0 = 0 , twothree1 = 0 , twothree2 = 0 ;
	/**出三3**/
	int santhree0 = 0 , santhree1 = 0 , santhree2 = 0 ;
	/**出钩钩板**/
	int jqk0 = 0 , jqk1 = 0 , jqk2 = 0 ;
	private Bitmap bomb,three,doubleThree,threeThree,jqk,noMoreCardBig;
	/**
	 * Screen size is read once when the instance is built; onDraw scales positions laid out for a
	 * 480x320 screen by these values.
	 */
	private int x = YHDeviceManager.getInstance().getScreenWidth();
	private int y = YHDeviceManager.getInstance().getScreenHeight();
	/**
	 * Per-type flags: true while at least one seat's banner of that type may still be running;
	 * onDraw skips the whole block for a type when it is false.
	 */
	private boolean isShowDoubleThree,isShowThree,isShowThreeThree,isShowJQK,isDrawBomb,isNoMoreCardBig;
	/**
	 * Per-seat flags, suffix 0 = left slot, 1 = centre slot, 2 = right slot, matching the
	 * positions onDraw uses.
	 */
	private boolean isShowDoubleThree0,isShowDoubleThree1,isShowDoubleThree2;
	private boolean isShowThree0,isShowThree1,isShowThree2;
	private boolean isShowThreeThree0,isShowThreeThree1,isShowThreeThree2;
	private boolean isShowJQK0,isShowJQK1,isShowJQK2;
	private boolean isDrawBomb0,isDrawBomb1,isDrawBomb2;

	private PririZoWordView()
	{
		// Loading stops at the first asset that throws, so every bitmap after it stays null.
		try {
			bomb = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_bomb.png");
			three = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_3.png");
			doubleThree = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_3_3.png");
			threeThree = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_3_3_3.png");
			jqk = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_jqk.png");
			noMoreCardBig = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_no_more_big_card.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void show()
	{
		Log.i("logplayer", "进入到show");
		// Nothing is shown while the model marks the current actor as invalid.
		if (ThreeDiggerModel.getInstance().bCurrentActor != ThreeDiggerModel.Three_Diggers_Something_Is_Invalid)
		{
			// Shifts the actor index by two modulo 3 to get the drawing slot: actor 0 maps to slot
			// 2, actor 1 to slot 0 and actor 2 to slot 1.
			playPos = (ThreeDiggerModel.getInstance().bCurrentActor + 2) % 3;
			Log.i("logplayer", "玩家打出的牌型是"+ThreeDiggerModel.getInstance().m_concreteOutCardType);
			switch (ThreeDiggerModel.getInstance().m_concreteOutCardType)
			{
			case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_3:
				Log.i("logplayer", "有人出单3了");
				PririZoWordView.getInstance().showThree(playPos);
				break;
			case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_SHUANG_3:
				Log.i("logplayer", "有人出双3了");
				PririZoWordView.getInstance().showDoubleThree(playPos);
				break;
			case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GUAI_3_GE_3:
				Log.i("logplayer", "有人出三3了");
				PririZoWordView.getInstance().showThreeThree(playPos);
				break;
			case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_GOU_DAN_BAN:
				Log.i("logplayer", "有人出勾蛋板了");
				PririZoWordView.getInstance().showJQK(playPos);
				break;
			case PririZoCardType.Three_Diggers_Concrete_Card_Type_Number_ZHA_DAN:
				Log.i("logplayer", "有人出炸弹了");
				// A bomb also starts the separate PririZoBoomView effect before the word banner.
				PririZoBoomView.getInstance().show();
				PririZoWordView.getInstance().showBomb(playPos);
				break;
			// Any other card type shows no banner.
			default:
				Log.i("logplayer", "进入switch");
				break;
			}
		}
	}
	
	/**
	 * Calling again for a slot already showing restarts its 70-frame count. A pos outside 0–2 sets
	 * only the type flag, which onDraw clears on the next frame because no seat flag is up.
	 */
	public void showBomb(int pos)
	{
		isDrawBomb = true;
		Log.i("testplayer", "playPos的值是："+playPos);
		if(pos==0){
			bomb0 = 0;
			isDrawBomb0 = true;
		}else if(pos==1){
			Log.i("testplayer", "======================");
			bomb1 = 0;
			isDrawBomb1 = true;
		}else if(pos==2){
			bomb2 = 0;
			isDrawBomb2 = true;
		}
		
		// Registration is repeated on every call, because onDraw unregisters the view once all
		// banners finish.
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER,this);
	}
	
	public void showThree(int pos)
	{
		isShowThree = true;
		// Separate ifs rather than else-if, with the same effect since pos can equal at most one
		// value.
		if(pos==0){
			three0 = 0;
			isShowThree0 = true;
		}
		if(pos==1){
			three1 = 0;
			isShowThree1 = true;
		}
		if(pos==2){
			three2 = 0;
			isShowThree2 = true;
		}
		
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER,this);
	}
	
	public void showDoubleThree(int pos)
	{
		isShowDoubleThree=true;
		if(pos==0){
			twothree0 = 0;
			isShowDoubleThree0 = true;
			
		}else if(pos==1){
			twothree1 = 0;
			isShowDoubleThree1 = true;
			
		}else if(pos==2){
			twothree2 = 0;
			isShowDoubleThree2 = true;
		}
		
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER,this);
	}
	
	public void showThreeThree(int pos)
	{
	    isShowThreeThree=true;
	    if(pos==0){
	    	santhree0 = 0;
	    	isShowThreeThree0 = true;
	    }else if(pos==1){
	    	santhree1 = 0;
	    	isShowThreeThree1 = true;
	    }else if(pos==2){
	    	santhree2 = 0;
	    	isShowThreeThree2 = true;
	    }
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER,this);
	}
	
	public void showJQK(int pos)
	{
		isShowJQK=true;
		if(pos==0){
			jqk0 = 0;
			isShowJQK0 = true;
		}else if(pos==1){
			jqk1 = 0;
			isShowJQK1 = true;
		}else if(pos==2){
			jqk2 = 0;
			isShowJQK2 = true;
		}
		YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER,this);
	}
	/**
	 * 描述：判断下家是否还有大牌可以要，如果有，就什么都不做，如果没有，显示 一条不要动画
	 * @return
	 */
	public boolean showNomoreCardBig()
	{
		// The counter is reset even when a playable card is found, which cuts short a banner
		// already on screen.
		noMoreCardBigCount = 0;
		boolean hasBigCard = false;
		for(int i=0;i<ThreeDiggerModel.getInstance().dealCardData_bCount[1];i++){
			if(!ThreeDiggerModel.getInstance().m_bMaskedByPrompt[i]){
				hasBigCard = true;
				break;
			}
		}
		if(!hasBigCard){
			isNoMoreCardBig = true;
			YHDrawableManager.getInstance().addDrawable(Constant.EXPRESSION_LAYER,this);
		}
		return hasBigCard;
	}
	
	public void remove()
	{
		// Undoes the addDrawable calls; the showX methods add the view back when a new banner
		// starts.
		YHDrawableManager.getInstance().removeDrawable(Constant.EXPRESSION_LAYER,this);
	}
	@Override
	public void onDraw(Canvas canvas, Paint p) {
		if(isDrawBomb) {
			Log.i("testdraw", "bomb0"+bomb0+",bomb1"+bomb1+"bomb2"+bomb2);
			
			if(isDrawBomb0){
				// Left slot: top-left at (82x/480, 71y/320), size = bitmap size times the image
				// scale factors; on an 800x480 screen the corner is (136, 106).
				canvas.drawBitmap(bomb, new Rect(0,0,bomb.getWidth(),bomb.getHeight()), new Rect(82*x/480,71*y/320,(int)(82*x/480+bomb.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+bomb.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				bomb0++;
				// On the 70th drawn frame the seat stops and its counter is rewound for the next
				// start.
				if(bomb0>=70){
					isDrawBomb0 = false;
					bomb0 = 0;
				}
			}
			if(isDrawBomb1){
				// Centre slot: left and right are (x - scaledWidth)/2 and (x + scaledWidth)/2, so
				// with x=800 and a scaled width of 200 the banner spans 300–500. The top is
				// 142y/320, which is 213 at y=480.
				canvas.drawBitmap(bomb, new Rect(0,0,bomb.getWidth(),bomb.getHeight()), new Rect((int)(x-bomb.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,142*y/320,(int)(x+bomb.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2, (int) (142*y/320+bomb.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
			    bomb1++;
				if(bomb1>=70){
					isDrawBomb1 = false;
					bomb1 = 0;
				}
			}
			if(isDrawBomb2){
				// Right slot: left edge at 370x/480, which is 616 on an 800-wide screen; otherwise
				// the same as the left slot.
				canvas.drawBitmap(bomb, new Rect(0,0,bomb.getWidth(),bomb.getHeight()), new Rect(370*x/480,71*y/320,(int)(370*x/480+bomb.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+bomb.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				bomb2++;
				if(bomb2>=70){
					isDrawBomb2 = false;
					bomb2 = 0;
				}
			}
			// The type flag drops only after every seat of this type has finished.
			if(!isDrawBomb0 && !isDrawBomb1 && !isDrawBomb2){
				isDrawBomb = false;
			}
			
		
		}
		
		// Same three-slot, 70-frame pattern as the bomb block, for the single-3 banner.
		if(isShowThree){
			if(isShowThree0){
				canvas.drawBitmap(three, new Rect(0,0,three.getWidth(),three.getHeight()), new Rect(82*x/480,71*y/320,(int)(82*x/480+three.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+three.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				three0++;
				if(three0>=70){
					isShowThree0 = false;
					three0 = 0;
				}
			}
			if(isShowThree1){
				canvas.drawBitmap(three, new Rect(0,0,three.getWidth(),three.getHeight()), new Rect((int)(x-three.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,142*y/320,(int)(x+three.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2, (int) (142*y/320+three.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				three1++;
				if(three1>=70){
					isShowThree1 = false;
					three1 = 0;
				}
			}
			if(isShowThree2){
				canvas.drawBitmap(three, new Rect(0,0,three.getWidth(),three.getHeight()), new Rect(370*x/480,71*y/320,(int)(370*x/480+three.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+three.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				three2++;
				if(three2>=70){
					isShowThree2 = false;
					three2 = 0;
				}
			}
			if(!isShowThree0 && !isShowThree1 && !isShowThree2){
				isShowThree = false;
			}
		}
		
		// Same pattern for the double-3 banner, counted by the twothree counters.
		if(isShowDoubleThree){
			if(isShowDoubleThree0){
				canvas.drawBitmap(doubleThree, new Rect(0,0,doubleThree.getWidth(),doubleThree.getHeight()), new Rect(82*x/480,71*y/320,(int)(82*x/480+doubleThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+doubleThree.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				twothree0++;
				if(twothree0>=70){
					isShowDoubleThree0 = false;
					twothree0 = 0;
				}
			}
			if(isShowDoubleThree1){
				canvas.drawBitmap(doubleThree, new Rect(0,0,doubleThree.getWidth(),doubleThree.getHeight()), new Rect((int)(x-doubleThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,142*y/320,(int)(x+doubleThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2, (int) (142*y/320+doubleThree.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				twothree1++;
				if(twothree1>=70){
					isShowDoubleThree1 = false;
					twothree1 = 0;
				}
			}
			if(isShowDoubleThree2){
				canvas.drawBitmap(doubleThree, new Rect(0,0,doubleThree.getWidth(),doubleThree.getHeight()), new Rect(370*x/480,71*y/320,(int)(370*x/480+doubleThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+doubleThree.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				twothree2++;
				if(twothree2>=70){
					isShowDoubleThree2 = false;
					twothree2 = 0;
				}
			}
			if(!isShowDoubleThree0 && !isShowDoubleThree1 && !isShowDoubleThree2){
				isShowDoubleThree = false;
			}
		}
		
		// Same pattern for the triple-3 banner, counted by the santhree counters.
		if(isShowThreeThree){
			if(isShowThreeThree0){
				canvas.drawBitmap(threeThree, new Rect(0,0,threeThree.getWidth(),threeThree.getHeight()), new Rect(82*x/480,71*y/320,(int)(82*x/480+threeThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+threeThree.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				santhree0++;
				if(santhree0>=70){
					isShowThreeThree0 = false;
					santhree0 = 0;
				}
			}
			if(isShowThreeThree1){
				canvas.drawBitmap(threeThree, new Rect(0,0,threeThree.getWidth(),threeThree.getHeight()), new Rect((int)(x-threeThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,142*y/320,(int)(x+threeThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2, (int) (142*y/320+threeThree.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				santhree1++;
				if(santhree1>=70){
					isShowThreeThree1 = false;
					santhree1 = 0;
				}
			}
			if(isShowThreeThree2){
				canvas.drawBitmap(threeThree, new Rect(0,0,threeThree.getWidth(),threeThree.getHeight()), new Rect(370*x/480,71*y/320,(int)(370*x/480+threeThree.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+threeThree.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				santhree2++;
				if(santhree2>=70){
					isShowThreeThree2 = false;
					santhree2 = 0;
				}
			}
			if(!isShowThreeThree0 && !isShowThreeThree1 && !isShowThreeThree2){
				isShowThreeThree = false;
			}
		}
		
		
		// Same pattern for the JQK banner.
		if(isShowJQK){
			if(isShowJQK0){
				canvas.drawBitmap(jqk, new Rect(0,0,jqk.getWidth(),jqk.getHeight()), new Rect(82*x/480,71*y/320,(int)(82*x/480+jqk.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+jqk.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				jqk0++;
				if(jqk0>=70){
					isShowJQK0 = false;
					jqk0 = 0;
				}
			}
			if(isShowJQK1){
				canvas.drawBitmap(jqk, new Rect(0,0,jqk.getWidth(),jqk.getHeight()), new Rect((int)(x-jqk.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,142*y/320,(int)(x+jqk.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2, (int) (142*y/320+jqk.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				jqk1++;
				if(jqk1>=70){
					isShowJQK1 = false;
					jqk1 = 0;
				}
			}
			if(isShowJQK2){
				canvas.drawBitmap(jqk, new Rect(0,0,jqk.getWidth(),jqk.getHeight()), new Rect(370*x/480,71*y/320,(int)(370*x/480+jqk.getWidth()*YHDeviceManager.getInstance().widthScale_IMG), (int) (71*y/320+jqk.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
				jqk2++;
				if(jqk2>=70){
					isShowJQK2 = false;
					jqk2 = 0;
				}
			}
			if(!isShowJQK0 && !isShowJQK1 && !isShowJQK2){
				isShowJQK = false;
			}
		}
		
		if(isNoMoreCardBig){
			// Uses the centre slot, so it overlaps any seat 1 banner drawn in the same frame.
			canvas.drawBitmap(noMoreCardBig, new Rect(0,0,noMoreCardBig.getWidth(),noMoreCardBig.getHeight()), new Rect((int)(x-noMoreCardBig.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2,142*y/320,(int)(x+noMoreCardBig.getWidth()*YHDeviceManager.getInstance().widthScale_IMG)/2, (int) (142*y/320+noMoreCardBig.getHeight()*YHDeviceManager.getInstance().heightScale_IMG)), p);
		
			noMoreCardBigCount ++;
			// Only one instance of this banner exists; it ends after 70 frames like the seat
			// banners.
			if(noMoreCardBigCount >= 70){
				isNoMoreCardBig = false;
				noMoreCardBigCount = 0;
			}
			
		}
	
		
		
		// The view unregisters only when all six type flags are down; any banner still running
		// keeps it on the layer.
		if(!isDrawBomb && !isShowThree && !isShowDoubleThree && !isShowThreeThree && !isShowJQK && !isNoMoreCardBig){
			remove();
		}
	}

}
