/*
 * Shows the end-of-round result dialog for three players: a background panel, a big win or lose
 * title, an animated icon, the own player's avatar, each player's name and score drawn with sprite
 * digits, and the base, multiplier and bomb lines. The constructor loads every bitmap once and
 * precomputes the fixed screen rectangles around the screen centre. Show() must run before
 * drawing: it copies names, scores and multipliers from ThreeDiggerModel, decides isSelfWin and
 * registers the view on the touch-dialog layer. onDraw and OnTouchEvent close the dialog through
 * Disable(), which also drops the singleton so the next getInstance() reloads everything.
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
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHRecomeManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;

import java.io.UnsupportedEncodingException;

/**
 * @description 游戏结束时弹出的玩家最终得分等类 
 */
public class PririZoGameOverWinView implements MainSurface.Drawable,OntouchEvent{	
	/**
	 * Lazily created singleton; Disable() sets it back to null, so each dialog after a close gets
	 * freshly loaded bitmaps and fresh rectangles.
	 */
	private static PririZoGameOverWinView mInstance = null;
	
	/**
	 * Indexed by seat 0..2; seat 1 is drawn as the own player (mPaint3, top row, avatar), seats 0
	 * and 2 as the others.
	 */
	private  String[] str_names = new String[3];			//各个游戏玩家的名字
	private  String[] str_points= new String[3];			//基数、倍数、炸弹信息
    /**
     * Signed scores, whose sign picks the win or lose artwork. A slot keeps its previous value
     * when the model's point array is null or shorter than three.
     */
    private  int[] winPoints   = new int[3];				//玩家的得分
    
	/**
	 * Fixed once at construction, so every layout rectangle assumes the screen size at that
	 * moment.
	 */
	private  int x=YHDeviceManager.getInstance().getScreenWidth()/2;		// 屏幕中点
	private  int y=YHDeviceManager.getInstance().getScreenHeight()/2;		//  
    
    private  Paint mPaint1 = new Paint();				// 基数、倍数信息画笔
    private  Paint mPaint2;							// 其他玩家名字画笔

    private  Paint mPaint3;							// 自己名字画笔

    private  Bitmap img_bg;							// 背景图片
    private Rect rect_bg;
    private  Rect rect_show_bg;
    
    private Bitmap img_big_win_word = null;						// 大的胜利/失败文字
    private Rect rect_win_word;
    private Rect rect_show_win_word;
    
    private Bitmap img_win_icon = null;						//跑动的小图片
    private Rect rect_win_icon;
    private Rect rect_show_win_icon;
    
    private Bitmap img_player = null;						//用户头像
    private Rect rect_show_player;
    private Rect rect_player;
    
    private Bitmap img_small_loss_word = null;					// 小的loss图片
    private Bitmap img_small_win_word = null;						// 小的win图片
    
    private Bitmap img_yellow_num = null;						// 加粗的数字图片
    private Bitmap img_blue_num = null;							// 加粗的数字图片
    
	/**
	 * frame selects one of four animation columns. frameTotal counts onDraw calls so the frame
	 * advances only every seventh call.
	 */
	private  int frame=0;									//图片的帧数
    private  int frameTotal=0;
    private  boolean isSelfWin;						//自己是否胜利
    
	
	private PririZoGameOverWinView() {
    	mPaint1.setAntiAlias(true);
    	mPaint1.setFilterBitmap(true);
    	mPaint1.setColor(0xffffffff);
    	mPaint1.setTextSize(11*YHDeviceManager.getInstance().widthScale);
    	
    	mPaint2 = new Paint();
    	mPaint2.setAntiAlias(true);
    	mPaint2.setFilterBitmap(true);
    	mPaint2.setColor(0xffffffff);
    	mPaint2.setTextSize(12*YHDeviceManager.getInstance().widthScale);
    	mPaint2.setColor(Color.rgb(136, 205, 50));
    	mPaint2.setFakeBoldText(true);
    	
    	mPaint3 = new Paint();
    	mPaint3.setAntiAlias(true);
    	mPaint3.setFilterBitmap(true);
    	mPaint3.setColor(0xffffffff);
    	mPaint3.setTextSize(12*YHDeviceManager.getInstance().widthScale);
    	mPaint3.setColor(Color.rgb(218, 189, 35));
    	mPaint3.setFakeBoldText(true);
    	
    	// Any failed asset load lands in the catch and leaves later bitmaps null. onDraw then
    	// bails out only when img_bg is null.
    	try {
    		img_bg = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_bg_win.png");
    	    rect_bg = new Rect(0, 0, img_bg.getWidth(), img_bg.getHeight());
    	    // Background is scaled by the image scale factors and centred on (x, y); this
    	    // rectangle is also the hit area that keeps the dialog open on touch.
    	    rect_show_bg = new Rect(x-(int) (img_bg.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
					 y-(int) (img_bg.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2),
					 x+(int) (img_bg.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
					 y+(int) (img_bg.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2));
			
		    img_big_win_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_win_big.png");
		    rect_win_word = new Rect(0, 0, img_big_win_word.getWidth(), img_big_win_word.getHeight());
		    // Title is centred 28 units left of and 60 units above the screen centre, in width and
		    // height scaled units.
		    rect_show_win_word = new Rect(x-(int)(28*YHDeviceManager.getInstance().widthScale+img_big_win_word.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
					 y-(int) (60*YHDeviceManager.getInstance().heightScale+img_big_win_word.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2),
					 x-(int) (28*YHDeviceManager.getInstance().widthScale-img_big_win_word.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
					 y-(int) (60*YHDeviceManager.getInstance().heightScale-img_big_win_word.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2));
			
			img_win_icon = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_animation1.png");
			// The animation sheet is a 4-column by 2-row grid; the initial source is the top-left
			// cell, replaced on every draw.
			rect_win_icon = new Rect(0, 0, img_win_icon.getWidth()/4, img_win_icon.getHeight()/2);
			// Fixed destination box, 70 scaled units wide, from 12.5 right of centre to 57.5
			// right. Its top also subtracts an unscaled 23 pixels.
			rect_show_win_icon = new Rect(x-(int)(-12.5f*YHDeviceManager.getInstance().widthScale),
					 y-(int) (23+66*YHDeviceManager.getInstance().heightScale),
					 x+(int)(57.5f*YHDeviceManager.getInstance().widthScale),
					 y+(int) (-43*YHDeviceManager.getInstance().heightScale));
			
			img_player = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png");
			rect_show_player = new Rect(x-(int)(101*YHDeviceManager.getInstance().widthScale+img_player.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
					 y-(int) (10*YHDeviceManager.getInstance().heightScale+img_player.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2),
					 x-(int) (101*YHDeviceManager.getInstance().widthScale-img_player.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
					 y-(int) (10*YHDeviceManager.getInstance().heightScale-img_player.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2));
			rect_player = new Rect(0, 0, img_player.getWidth(), img_player.getHeight());
			
			img_small_loss_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_fail_small.png");
			img_small_win_word = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_win_small.png");
			
			img_yellow_num = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_numbers_sign_num_yellow.png");
			img_blue_num = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_numbers_sign_num_blue.png");

		}catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public static PririZoGameOverWinView getInstance(){
		if(mInstance == null) {
			mInstance = new PririZoGameOverWinView();
		}
		return mInstance;
	}
	
	//显示本窗口
	public  void Show(){
		for (int i = 0; i < 3; i++) {			//一共3个用户
			try {
				// Names are stored as GBK-encoded bytes. On an encoding failure the slot keeps its
				// previous string, or null on a new instance.
				str_names[i] = new String(ThreeDiggerModel.getInstance().players[i].m_strName,"GBK");	//用户的昵称及分数
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(ThreeDiggerModel.getInstance().point != null && ThreeDiggerModel.getInstance().point.length>i){
				winPoints[i] = ThreeDiggerModel.getInstance().point[i];
			}			
		}		
		try {
			// Avatar is chosen from seat 1's gender flag, overwriting the one loaded in the
			// constructor.
			img_player = ThreeDiggerModel.getInstance().players[1].m_bBoy ? YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_boy.png") :  YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_head_girl.png");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		str_points[0]  = "基数：" + Integer.toString(ThreeDiggerModel.getInstance().iCurrentBasePoint);
		str_points[1]  = "倍数：" + Integer.toString(ThreeDiggerModel.getInstance().iCurrentTimes);
		// Without a bomb, str_points[2] is not refreshed, but onDraw then draws only the first two
		// lines, so a stale value is never shown.
		if ( ThreeDiggerModel.getInstance().m_bHasBomb ) {
			str_points[2]  = "炸弹：x"+ Integer.toString(ThreeDiggerModel.getInstance().timesByBombs) + "倍";
		}
		
		frameTotal = 0;
		frame = 0;
		
		// When seat 1 is the digger, it wins with a score of 0 or more. When another seat digs,
		// seat 1 wins unless the digger scored above 0. For an invalid digger, isSelfWin keeps its
		// earlier value.
		if(ThreeDiggerModel.getInstance().bCurrentDigger == 1) {
			isSelfWin = (winPoints[1] >= 0)?true:false;   //得分不小于0 win 
		}else if(ThreeDiggerModel.getInstance().bCurrentDigger != ThreeDiggerModel.Three_Diggers_Something_Is_Invalid) {
			isSelfWin = (winPoints[ThreeDiggerModel.getInstance().bCurrentDigger] > 0)?false:true;
		}
		
		try {
			img_big_win_word = isSelfWin?YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_win_big.png"):YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_game_word1_fail_big.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registering on the dialog layer is what makes the view receive onDraw and touch calls;
		// Disable() undoes it.
		YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}
	
	public void Disable(){
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
		// Clearing the singleton means this object is not reused, even if a caller still holds a
		// reference.
		mInstance = null;
	}
	
	@Override
	public void onDraw(Canvas canvas,Paint paint) {
		// The dialog closes itself as soon as the model leaves the finished state, for example
		// when a new round starts.
		if( ThreeDiggerModel.getInstance().m_pGameState!=YHRecomeManager.STATE_FINISH) {
			Disable();
			return;
        }
		if(img_bg==null) return;
		
		canvas.drawBitmap(img_bg, rect_bg, rect_show_bg, null);							//绘制背景图片
		canvas.drawBitmap(img_big_win_word, rect_win_word, rect_show_win_word, null);	//绘制胜利/失败大字
		
		//绘制动态帧
        if (frameTotal++%7==6){
	    	// frame runs 0,1,2,3,0… Example: calls with frameTotal 6, 13, 20 advance it to 1, 2,
	    	// 3.
	    	frame=++frame%4;  //绘制第四帧时 帧复原
		}
        // Each cell is width/4 wide (2·width/8). For frame 2 the source x runs from width/2 to
        // 3·width/4. The top row is used for a win and the bottom row for a loss.
        rect_win_icon = new Rect(frame*2*img_win_icon.getWidth()/8, isSelfWin?0:img_win_icon.getHeight()/2, (frame*2+2)*img_win_icon.getWidth()/8, isSelfWin?img_win_icon.getHeight()/2:img_win_icon.getHeight());
        
        canvas.drawBitmap(img_win_icon, rect_win_icon, rect_show_win_icon, null);
		
		//绘制玩家头像
		canvas.drawBitmap(img_player, rect_player, rect_show_player, null);
		
        //绘制玩家名字
        //玩家总分
        YHGLFontManager.getYHGLFontManager().drawlines(str_names[1], x - (int)(22*YHDeviceManager.getInstance().widthScale), y - (int)(10*YHDeviceManager.getInstance().heightScale), (int)(75*YHDeviceManager.getInstance().widthScale), canvas, mPaint3);
    	// Own score is centred 55 scaled units right of centre, on the same row as the own name.
    	drawPoints(canvas,x + (int) (55*YHDeviceManager.getInstance().widthScale), y - (int) (10*YHDeviceManager.getInstance().heightScale), winPoints[1]);
		
    	// Steps by 2 to visit only seats 0 and 2. Their rows sit at offsets 32 and 66 scaled units
    	// below centre.
    	for (int i = 0; i < 3; i = i+2) {	//其他两个玩家名字与分数
        	YHGLFontManager.getYHGLFontManager().drawlines(str_names[i], x - (int)(22*YHDeviceManager.getInstance().widthScale), y + (int)((17*i+32)*YHDeviceManager.getInstance().heightScale), (int)(75*YHDeviceManager.getInstance().widthScale), canvas, mPaint2);
        	//胜负小图标
    		canvas.drawBitmap(winPoints[i]>0?img_small_win_word:img_small_loss_word, 
    				new Rect(0, 0, img_small_win_word.getWidth(), img_small_win_word.getHeight()), 
    				new Rect(x+(int)(36*YHDeviceManager.getInstance().widthScale-img_small_loss_word.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
    						 y + (int)((17*i+35)*YHDeviceManager.getInstance().heightScale-img_small_loss_word.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2),
    						 x+(int)(36*YHDeviceManager.getInstance().widthScale+img_small_loss_word.getWidth()*YHDeviceManager.getInstance().widthScale_IMG /2),
    						 y + (int)((17*i+35)*YHDeviceManager.getInstance().heightScale+img_small_loss_word.getHeight()*YHDeviceManager.getInstance().heightScale_IMG /2)),
    				null);
    		
    		//绘制得分
    		drawPoints(canvas,x + (int) (90*YHDeviceManager.getInstance().widthScale), y + (int) ((17*i+33)*YHDeviceManager.getInstance().heightScale), winPoints[i]);			//绘制加粗数字
    	}
    	
    	// 绘制基数、倍数及炸弹信息
    	for (int i = 0; i < (ThreeDiggerModel.getInstance().m_bHasBomb ? 3 : 2); i++) {
    		// Info lines stack 17 scaled units apart. The count of 2 or 3 follows the model's bomb
    		// flag at draw time, not at Show() time.
    		YHGLFontManager.getYHGLFontManager().drawlines2(str_points[i], x - (int)(136*YHDeviceManager.getInstance().widthScale), y + (int)((17*i+34)*YHDeviceManager.getInstance().heightScale), (int)(68*YHDeviceManager.getInstance().widthScale), canvas, mPaint1);
    	}
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		// Raw coordinates are screen-based, which matches rect_show_bg, built from the screen
		// centre.
		int tmp_x = (int) event.getRawX();
		int tmp_y = (int) event.getRawY();
	   	// 点击窗口外时关闭窗口
	    if (event.getAction()==MotionEvent.ACTION_DOWN && !rect_show_bg.contains(tmp_x, tmp_y)) {
	    	Disable();
	    	return true;
	    }
	   	return false;
	}
		
	private void drawPoints(Canvas canvas,int pox_x,int pos_y,int num){
		// Zero counts as a win here (yellow digits), while the small icon in onDraw needs a score
		// above 0 to show win.
		boolean win = (num >= 0?true:false);
		Bitmap img_Num = (win?img_yellow_num:img_blue_num);		//图片资源
		num = Math.abs(num);					//去掉负号
		int [] num_array = new int[3];			//保存数字
		int colum_number = 1;					//数字的位数
		// The digit sheet has 11 equal cells: cell 0 is the sign mark, and cells 1–10 hold digits
		// 0–9.
		float one_width = img_Num.getWidth()/11.0f;		//每一个数字的宽度
		int one_height = img_Num.getHeight();			//每一个数字的高度
		int i = num;								//保存中间数据
		// colum_number ends as the digit count plus one for the sign cell. Example: 45 gives 3,
		// and 0 still gives 2.
		do
		{
			i=(i/10);
			colum_number++;
		}while(i>0);
		if(colum_number > 0) {
			num_array = new int[colum_number];
			num_array[0] = 0;			//win || loss
			for (int j = 0; j < (colum_number-1); j++) {
				// Digits fill from the right and are shifted by one to skip the sign cell.
				// Example: -45 becomes blue cells [0, 5, 6], a sign then "4" and "5".
				num_array[colum_number-j-1] = num%10+1;
				num = (num/10);
			}			
		}
		
		Rect rect_src = new Rect(); //win || loss 第一个
		Rect rect_dst = new Rect();
		
		for (int j = 0; j < num_array.length; j++) {			
			rect_src = new Rect((int)(num_array[j]*one_width), 0, (int)((num_array[j]+1)*one_width), one_height);
			// The whole run of cells is centred horizontally on pox_x and vertically on pos_y;
			// each cell is one eleventh of the scaled sheet width.
			rect_dst = new Rect((int) (pox_x-(img_Num.getWidth() * colum_number * YHDeviceManager.getInstance().widthScale_IMG/11.0f/2.0f)), (int) (pos_y-img_Num.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2),
						   		(int) (pox_x-(img_Num.getWidth() * colum_number * YHDeviceManager.getInstance().widthScale_IMG/11.0f/2.0f)+(img_Num.getWidth()*YHDeviceManager.getInstance().widthScale_IMG/11)), 
						   		(int) (pos_y+img_Num.getHeight()*YHDeviceManager.getInstance().heightScale_IMG/2));
			
			if(img_Num != null) {
				canvas.drawBitmap(img_Num, rect_src, rect_dst, null);	//绘制每一位数字
			}
			// Advancing by one scaled cell width places the next digit directly to the right.
			pox_x += img_Num.getWidth()*YHDeviceManager.getInstance().widthScale_IMG/11;
		}		
	}
}
