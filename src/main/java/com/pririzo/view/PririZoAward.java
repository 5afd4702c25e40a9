/*
 * Shows a match-result dialog as one drawable. show() reads the player and match names, rank, date
 * and award data from ThreeDiggerModel and builds the text lines into info, plus a currency,
 * experience and item summary into info2. It then adds itself to the touch-dialog layer. onDraw
 * paints the background and the info lines each frame and removes the dialog after 200 frames,
 * while OnTouchEvent reports whether a press fell outside the background. show() must run before
 * the first onDraw, since onDraw reads info entries 0 to 4 and timeStr.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.AwardDetailInfo;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class PririZoAward implements MainSurface.Drawable, OntouchEvent {
	private static PririZoAward mInstance;
	private Bitmap awardBg ;
	private Rect rectBg;
	private String text,text2,timeStr;
	private String[] awards = null;
	private String[] awards2=null;
	private Paint mPaint1,mPaint2;
	/**
	 * x and y are the screen center used to place rectBg; x1 and y1 are the scaled origin of the
	 * first text line, set in show().
	 */
	private int x,y,x1,y1,drawCount;
	private StringBuffer awardInfo,awardText;
	/**
	 * info holds the drawn lines in a fixed order: 0 greeting, 1 match line, 2 text before the
	 * rank, 3 the rank, 4 text after it, then any wrapped award lines; info2 holds the reward
	 * summary.
	 */
	private ArrayList<String> info,info2;
	private String textCoin = "" ;
	private int awardCount;
	private String textName, textAward, textExp = "";

	public static PririZoAward getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoAward();
		}
		return mInstance;
	}

	private PririZoAward() {
		mPaint1 = new Paint();
		mPaint1.setAntiAlias(true);
		mPaint1.setFilterBitmap(true);
		mPaint1.setColor(Color.BLACK);
		// Text size follows the device width scale, e.g. 13 at a scale of 1.5 gives 19.5.
		mPaint1.setTextSize(13.0f * YHDeviceManager.getInstance().widthScale);
		
		mPaint2 = new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setFilterBitmap(true);
		mPaint2.setColor(Color.RED);
		mPaint2.setTextSize(13.0f * YHDeviceManager.getInstance().widthScale);
		
		x=YHDeviceManager.getInstance().getScreenWidth()/2;
		y=YHDeviceManager.getInstance().getScreenHeight()/2;
		
		awardInfo=new StringBuffer();
		info=new ArrayList<String>();
		info2=new ArrayList<String>();
		try {
			awardBg = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_award_bg.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The dialog rectangle is the award background scaled by the image scale factors and
		// centered on the screen, e.g. a 400-pixel-wide image at widthScale_IMG 1.5 spans x-300 to
		// x+300; OnTouchEvent tests presses against it.
		rectBg = new Rect(
				x- (int) (awardBg.getWidth()* YHDeviceManager.getInstance().widthScale_IMG) / 2, 
				y- (int) (awardBg.getHeight()* YHDeviceManager.getInstance().heightScale_IMG) / 2, 
				x+ (int) (awardBg.getWidth()* YHDeviceManager.getInstance().widthScale_IMG) / 2, 
				y+ (int) (awardBg.getHeight()* YHDeviceManager.getInstance().heightScale_IMG) / 2
				);
	}

	/**
	 * Rebuilds all text from the model on each call, clearing the lists and strings first so lines
	 * from an earlier result do not remain in the singleton.
	 */
	public void show() {
		try {
			awardText=new StringBuffer();
			awards=null;
			info.clear();
			info2.clear();
			textCoin = "" ;
			textExp = "";
			textAward = "";								
			// Origin of the first text line, scaled from layout coordinates 236 and 188.
			y1=(int)(188.0F*YHDeviceManager.getInstance().heightScale_IMG);
			x1=(int)(236.0F*YHDeviceManager.getInstance().widthScale_IMG);
			text2 =Integer.toString(ThreeDiggerModel.getInstance().Out_nRanking);
			// Parts are not zero-padded, e.g. month 3 gives "3".
			timeStr= Integer.toString(ThreeDiggerModel.getInstance().year)+ "-" +		
					 Integer.toString(ThreeDiggerModel.getInstance().month)+ "-" +	
			         Integer.toString(ThreeDiggerModel.getInstance().day);									
			// Player and match names arrive as GBK-encoded byte arrays; the catch below handles an
			// unsupported encoding.
			info.add("亲爱的"+new String(ThreeDiggerModel.getInstance().players[1].m_strName, "GBK")+":");
			info.add("        恭喜您再星河游戏中的"+new String(ThreeDiggerModel.getInstance().m_matchName, "GBK"));
			// Entries 2, 3 and 4 are drawn on one row, with the rank in the middle in red.
			info.add("中获得第 ");
			info.add(text2);
			if (ThreeDiggerModel.getInstance().m_awardMsg != null) {
				textAward = ThreeDiggerModel.getInstance().m_awardMsg;
				info.add("名的好成绩，奖励如下：");
				// entries are separated by "|||", name and amount by "**"
				awards = textAward.split("\\|\\|\\|");
				for(int i = 0;i<awards.length;i++){
					// Each entry's second part is appended before its first part. For example,
					// "A**1|||B**2" gives "1A，2B"; an entry without "**" is shown as it is.
					awards2 = awards[i].split("\\*\\*");
					if (awards2.length < 2) awards2 = new String[] { "", awards2[0] };
					if (i== awards.length-1){
						awardText.append(awards2[1]+awards2[0]);
					}else{
						awardText.append(awards2[1]+awards2[0]+"，");
					}
					YHLog.i("zhadan","分割后的："+awards2[1]+"+"+awards2[0]);
				}	
				// wrap the award text into lines of 20 characters
				if(awardText.toString().length()%20!=0){
				    awardCount =awardText.toString().length()/20+1;	
				}else{
					awardCount =awardText.toString().length()/20;
				}
				for(int i=0;i<awardCount;i++){					
					text="";
					YHLog.i("zhadan",awardCount+"");
				    if(i==awardCount-1){
				    	// The last line takes whatever remains, so for 45 characters it holds
				    	// characters 40 to 44.
				    	text=awardText.toString().substring(i*20,awardText.toString().length());
				    }else{
				    	YHLog.i("zhadan","i是多少"+i);
					    text=awardText.toString().substring(i*20,i*20+20);
					    YHLog.i("zhadan","textAward"+awardText.toString());
				    }
				    YHLog.i("zhadan", text);
					info.add(text);				
				}
			}else{
				info.add("名的好成绩。");
			}		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//规范化用户中奖显示
        //奖励提示信息
		int nGold=0, nYHGold=0;
		int nGameExp=0, nGamePoint=0, nGrowPoint=0, nBuyPoint=0,nAwardAttributeCount=0;		
		HashMap<Integer,Integer> props=new HashMap<Integer, Integer>();
		// The loop stops at the smaller of m_nCount and the array length, so a count larger than
		// the array cannot index past its end.
		for( int i=0; i<ThreeDiggerModel.getInstance().m_rankingMsg.m_nCount && i<ThreeDiggerModel.getInstance().m_rankingMsg.m_AwardDetail.length; ++i ){
			AwardDetailInfo oneDetail=ThreeDiggerModel.getInstance().m_rankingMsg.m_AwardDetail[i];
			// Types 1, 2 and 4 to 7 add to running totals, type 3 is an item keyed by m_nID, and
			// any other type is ignored.
			switch( oneDetail.m_nType ){
			case 1:
				nGold+=oneDetail.m_nCount;
				break;
			case 2:
				nYHGold+=oneDetail.m_nCount;
				break;
			case 3:
			{
				// Repeated item IDs are summed, e.g. two entries for the same ID with counts 2 and
				// 3 give 5.
				if( props.get(oneDetail.m_nID)==null ){
					props.put(oneDetail.m_nID, oneDetail.m_nCount);
				}else{
					props.put(oneDetail.m_nID, props.get(oneDetail.m_nID)+oneDetail.m_nCount);
				}
			}
				break;
			case 4:
				nGrowPoint+=oneDetail.m_nCount;
				++nAwardAttributeCount;
				break;
			case 5:
				nGameExp+=oneDetail.m_nCount;
				++nAwardAttributeCount;
				break;
			case 6:
				nGamePoint+=oneDetail.m_nCount;
				++nAwardAttributeCount;
				break;
			case 7:
				nBuyPoint+=oneDetail.m_nCount;
				++nAwardAttributeCount;
				break;
			default:
				break;
			}
		}
		// Nonzero currency totals are joined with "+" into one info2 line; experience, competitive
		// points and growth points are joined the same way into a second line.
		if( nGold>0 || nYHGold>0 || nGameExp>0 || nGamePoint>0 || nGrowPoint>0 || nBuyPoint>0 ){
			if( nGold>0 ){
				textCoin += Integer.toString(nGold) + " 金豆";
			}
			if( nYHGold>0 ){
				if( textCoin.length()>0 ){
					textCoin += "+";
				}
				textCoin += Integer.toString(nYHGold) + " 星河币";
			}
			if(textCoin.length()>0){
				info2.add(textCoin);
			}
			if( nGameExp>0 ){
				textExp += Integer.toString(nGameExp) + " 游戏经验值";
			}
			if( nGamePoint>0 ){
				if( textExp.length()>0 ){
					textExp += "+";
				}
				textExp += Integer.toString(nGamePoint) + " 游戏竞技积分";
			}			
			if( nGrowPoint>0 ){
				if( textExp.length()>0 ){
					textExp += "+";
				}
				textExp += Integer.toString(nGrowPoint) + " 成长点数";
			}
			info2.add(textExp);
		}
		//道具列表
       if( props!=null && props.size()>0  ){
			// Item names come from the property map, and IDs with no entry there are left out of
			// info2.
			for( Integer i: props.keySet() ){
				if(YHPropertyManager.getYHPropertyManager().getPropertyMap().get(i)!=null){
					info2.add(YHPropertyManager.getYHPropertyManager().getPropertyMap().get(i).getItemName()+" * "+props.get(i));
				}
			}
		} 
		YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}

	/**
	 * Takes the dialog off its layer; drawCount keeps its current value here.
	 */
	public void Remove(){
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		// Raw coordinates are relative to the screen, matching rectBg, which is built from the
		// screen size.
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		// Only a press (ACTION_DOWN) outside the background returns true; a press inside it and
		// every other action return false.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!rectBg.contains(x, y)) {
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
	    // drawCount is the frame counter that ends the display.
	    drawCount++;
	    
		// The whole background bitmap is scaled into rectBg.
		canvas.drawBitmap(awardBg, new Rect(0,0,awardBg.getWidth(), awardBg.getHeight()), rectBg, paint);
	    
	    canvas.drawText(info.get(0), x1, y1, mPaint1);
	    // Rows are 40 scaled units apart, and the row step is cast to int before multiplying, so
	    // every row uses the same rounded step.
	    canvas.drawText(info.get(1), x1, y1+(int)(YHDeviceManager.getInstance().heightScale_IMG*40), mPaint1);
	    canvas.drawText(info.get(2), x1, y1+(int)(YHDeviceManager.getInstance().heightScale_IMG*40)*2, mPaint1);
	    // The rank (entry 3) is drawn in red, 105 scaled units right of x1, and entry 4 follows at
	    // 135.
	    canvas.drawText(info.get(3), x1+(int)(105.0F*YHDeviceManager.getInstance().widthScale_IMG),
	    		y1+(int)(YHDeviceManager.getInstance().heightScale_IMG*40)*2, mPaint2);
	    canvas.drawText(info.get(4), x1+(int)(135.0F*YHDeviceManager.getInstance().widthScale_IMG),
	    		y1+(int)(YHDeviceManager.getInstance().heightScale_IMG*40)*2, mPaint1);

	    // Award lines from index 5 onward are drawn in red from row 3 downward; with no award
	    // message info has exactly five entries and this loop draws nothing.
	    for(int i = 0;i<info.size()-5;i++){	
		    canvas.drawText(info.get(i+5), (int)(236.0F*YHDeviceManager.getInstance().widthScale_IMG),
		    		y1+(i+3)*(int)(YHDeviceManager.getInstance().heightScale_IMG*40), mPaint2);			
	     }
	    // The date sits at the fixed scaled layout position 609, 466.
	    canvas.drawText(timeStr, (int)(609.0F*YHDeviceManager.getInstance().widthScale_IMG),
	    		(int)(466.0F*YHDeviceManager.getInstance().heightScale_IMG), mPaint1);
	    // At 200 frames the dialog removes itself and resets the counter, so the next show after
	    // an automatic close starts a fresh 200-frame count.
	    if(drawCount>=200){
	    	drawCount=0;
	    	YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	    
	    }
       
	}
}
