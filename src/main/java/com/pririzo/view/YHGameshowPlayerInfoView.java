/*
 * Draws the three seat panels of the card table (name, point line, avatar, card backs, badges) on
 * a shared drawable layer and turns taps on the avatars into player-detail or task screens.
 * getInstance builds one shared instance whose constructor loads the bitmaps and then computes
 * every target rectangle from fractions of the screen size. showPlayerInfo must run before any
 * drawing, because it creates the two text paints and registers the view on the layer. After that,
 * each onDraw re-reads names, points and gender from ThreeDiggerModel through Update. Flags set by
 * showIConTool, showMachine and showNUM choose which badges and card counts appear, and
 * OnTouchEvent hit-tests the same avatar rectangles that onDraw paints.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.PririZoActivity;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHNumberManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Seat 0 is drawn top-left, seat 1 bottom-left and seat 2 top-right, and the same index order is
 * used by the model arrays, the rectangles and the touch handling.
 */
public class YHGameshowPlayerInfoView implements MainSurface.Drawable, OntouchEvent {
	// 标记三个人的头像是否显示
	private boolean isOndraw;
	// 控制三个玩家的状态显示
	private boolean isDrawIconTool;
	private boolean isDrawIconTool0;
	private boolean isDrawIconTool1;
	private boolean isDrawIconTool2;

	// 控制三个玩家的是否是entrust显示
	private boolean isDrawMachine;
	private boolean isDrawMachine0;
	private boolean isDrawMachine1;
	private boolean isDrawMachine2;
	/**
	 * When true, onDraw paints the remaining-card count over the card backs of seats 0 and 2.
	 */
	private boolean isDrawNum;
	// 斗地主的一起需要的头像
	private Bitmap pic0;
	private Bitmap pic1;
	private Bitmap pic2;
	private Bitmap pBoy;
	private Bitmap pGril;
	private Bitmap handCard;
	private Bitmap iconTool;
	private Bitmap machine;
	// 如果不是比赛情况下，绘制头像直接进入个人信息
	private Rect rect0;
	private Rect rect1;
	private Rect rect2;
	private Rect rectHandCard0;
	private Rect rectHandCard2;
	private Rect rectIconTool0;
	private Rect rectIconTool1;
	private Rect rectIconTool2;
	private String name0, coin0;
	private String name1, coin1;
	private String name2, coin2;
	private Rect rectmachine0;
	private Rect rectmachine1;
	private Rect rectmachine2;
	/**
	 * Digit bitmaps indexed directly by card count, so each count read from the model must be a
	 * valid index into this list.
	 */
	private ArrayList<Bitmap> allNumber;
	int i = 0;
	/**
	 * Positions are fractions of a 960x640 layout; on a 1920-wide screen this gives 1920*55/960 =
	 * 110, and the right column gives 1920*907/960 = 1814.
	 */
	private int playerinfo_leftX = YHGamingInfo.getYHGamingInfo()
			.getScreenWidth() * 55 / 960;// 玩家左边的头像,name的显示
	private int playerinfo_rightX = YHGamingInfo.getYHGamingInfo()
			.getScreenWidth() * 907 / 960;// 玩家右边的头像,name的显示
	private int playerinfo_upY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 140 / 640;// 玩家上面的头像name的显示
	private int playerinfo_dowY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 412 / 640;// 玩家下面的头像name的显示
	private int name_offersetY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 60 / 640;// 姓名的偏移量
	private int coin_offersetY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 60 / 640;// 信用点的偏移量
	/**
	 * Vertical distance from an avatar centre to the card-back centre; on a 1280-high screen it is
	 * 1280*126/640 = 252.
	 */
	private int handCard_offersetY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 126 / 640;// 手牌的偏移量

	// 绘制游戏的道具信息
	private int iconTool_offersetX = YHGamingInfo.getYHGamingInfo()
			.getScreenWidth() * 30 / 960;// 道具的偏移量
	private int iconTool_offersetY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 30 / 640;// 道具的偏移量
	// 实现机器人的绘制
	private int machine_offersetY = YHGamingInfo.getYHGamingInfo()
			.getScreenHight() * 33 / 640;// 机器人的偏移量
	/**
	 * Name and point paints; they stay null until showPlayerInfo creates them, so onDraw relies on
	 * that call having happened first.
	 */
	private Paint mPaint;
	private Paint mPaint2;
	String name;

	private static YHGameshowPlayerInfoView mInstance;
	private static byte[] lock = new byte[0];

	/**
	 * Double-checked creation on the lock object, so concurrent first calls build one instance.
	 */
	public static YHGameshowPlayerInfoView getInstance() {
		if (mInstance == null) {
			synchronized (lock) {
				if (mInstance == null) {
					mInstance = new YHGameshowPlayerInfoView();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Only drops the shared reference, and the next getInstance builds a fresh instance that
	 * reloads the bitmaps; removing the view from the layer is done separately by remove.
	 */
	public static void release() {
		if (mInstance != null) {

			mInstance = null;
		}
	}

	/**
	 * Load failures are only printed, so a bitmap can stay null; the layout step runs last because
	 * every rectangle is sized from these bitmaps.
	 */
	private YHGameshowPlayerInfoView() {
		try {
			pBoy = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_head_boy.png");
			pGril = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_head_girl.png");
			handCard = YHImageManager.getYHImageManager()
					.getBitmapByAssets(
							"pririzo_game_card_residue.png");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Number bitmaps come from the shared number manager rather than from assets loaded here.
		allNumber = YHNumberManager.getYHNumberManager().getNumberBitamp();

		try {
			iconTool = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_others_icon_tool.png");
			machine = YHImageManager.getYHImageManager().getBitmapByAssetsAndBig("pririzo_game_word2_have_controled.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All three avatar rectangles are sized from pBoy, so the girl image is stretched into the
		// same box.
		setViewPos();
	}

	public boolean isOndraw() {
		return isOndraw;
	}

	public void setOndraw(boolean isOndraw) {
		this.isOndraw = isOndraw;
	}

	/**
	 * Reports an error when the name field is null or the empty string.
	 */
	public boolean isError() {
		if (name == null || name.equals(""))
			return true;
		else
			return false;
	}

	// 遍历玩家的name并显示
	public void showPlayerInfo() {
		// New paint objects are built on each call, and onDraw uses whichever pair was set last.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.rgb(168, 219, 28));
		// Both text sizes scale with the device width factor: names use 10 units and point lines
		// use 8.
		mPaint.setTextSize(YHDeviceManager.getInstance().widthScale * 10);
		mPaint.setFakeBoldText(true);

		mPaint2 = new Paint();
		mPaint2.setAntiAlias(true);
		mPaint2.setColor(Color.rgb(244, 193, 68));
		mPaint2.setTextSize(YHDeviceManager.getInstance().widthScale * 8);

		mPaint2.setFakeBoldText(true);

		// 防止多次画头像
		YHDrawableManager.getInstance().removeDrawable(Constant.OTHERONTHOUCH_LAYER, this);

		// Read order is 0, 2, 1, but each seat keeps its own index in the fields below.
		PlayerInfo playInfo0 = ThreeDiggerModel.getInstance().players[0];
		PlayerInfo playInfo2 = ThreeDiggerModel.getInstance().players[2];
		PlayerInfo playInfo1 = ThreeDiggerModel.getInstance().players[1];

		try {
			// Names arrive as GBK bytes; a decoding failure skips the remaining assignments in
			// this block, leaving the earlier values in place.
			this.name0 = new String(playInfo0.m_strName, "GBK");
			this.coin0 = "赛币:" + playInfo0.m_nPoint;

			this.name1 = new String(playInfo1.m_strName, "GBK");
			this.coin1 = "赛币:" + playInfo1.m_nPoint;

			this.name2 = new String(playInfo2.m_strName, "GBK");
			this.coin2 = "赛币:" + playInfo2.m_nPoint;

			// 玩家头像的绘制
			if (playInfo0.m_bBoy) {
				pic0 = pBoy;
			} else {
				pic0 = pGril;
			}
			if (playInfo1.m_bBoy) {
				pic1 = pBoy;
			} else {
				pic1 = pGril;
			}
			if (playInfo2.m_bBoy) {
				pic2 = pBoy;
			} else {
				pic2 = pGril;
			}
			// 动态加载头像，
			if (new String(playInfo0.m_strName, "GBK").equals(" ")) {
				// A name that decodes to exactly one space marks the seat set as not shown through
				// isOndraw; an empty name does not.
				isOndraw = false;
			} else {
				isOndraw = true;
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Pairs with the removeDrawable above, so repeated calls leave one registration on the
		// layer.
		YHDrawableManager.getInstance().addDrawable(Constant.OTHERONTHOUCH_LAYER, this);// 绘制头像的数组是第几个
		// 如果是比赛情况下之间点到头像就可以从右边进入
		if (ThreeDiggerModel.getInstance().nMatchType == 3
				|| ThreeDiggerModel.getInstance().nMatchType == 4) {
			// Match types 3 and 4 show the right bar; every other type removes it.
			PririZoRightBarView.getInstance().show();
		} else {
			PririZoRightBarView.getInstance().remove();
		}

	}

	/**
	 * Repeats the data half of showPlayerInfo without touching paints, registration or the right
	 * bar, so it is cheap enough to run on every frame.
	 */
	private void Update() {

		PlayerInfo playInfo0 = ThreeDiggerModel.getInstance().players[0];
		PlayerInfo playInfo2 = ThreeDiggerModel.getInstance().players[2];
		PlayerInfo playInfo1 = ThreeDiggerModel.getInstance().players[1];

		try {
			this.name0 = new String(playInfo0.m_strName, "GBK");
			this.coin0 = "赛币:" + playInfo0.m_nPoint;

			this.name1 = new String(playInfo1.m_strName, "GBK");
			this.coin1 = "赛币:" + playInfo1.m_nPoint;

			this.name2 = new String(playInfo2.m_strName, "GBK");
			this.coin2 = "赛币:" + playInfo2.m_nPoint;
			// 玩家头像的绘制
			if (playInfo0.m_bBoy) {
				pic0 = pBoy;
			} else {
				pic0 = pGril;
			}
			if (playInfo1.m_bBoy) {
				pic1 = pBoy;
			} else {
				pic1 = pGril;
			}
			if (playInfo2.m_bBoy) {
				pic2 = pBoy;
			} else {
				pic2 = pGril;
			}
			// 动态加载头像，
			if (new String(playInfo0.m_strName, "GBK").equals(" ")) {
				isOndraw = false;
			} else {
				isOndraw = true;
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Refreshing first makes each frame reflect the current model, so names, points and
		// avatars need no separate update call.
		Update();
		// Names sit name_offersetY above each avatar centre and are drawn within a width of 100
		// image-scale units.
		YHGLFontManager.getYHGLFontManager().drawlines(name0,
				playerinfo_leftX, playerinfo_upY - name_offersetY,
				(int) (YHDeviceManager.getInstance().widthScale_IMG * 100),
				canvas, mPaint);

		YHGLFontManager.getYHGLFontManager().drawlines(name1,
				playerinfo_leftX, playerinfo_dowY - name_offersetY,
				(int) (YHDeviceManager.getInstance().widthScale_IMG * 100),
				canvas, mPaint);

		YHGLFontManager.getYHGLFontManager().drawlines(name2,
				playerinfo_rightX, playerinfo_upY - name_offersetY,
				(int) (YHDeviceManager.getInstance().widthScale_IMG * 100),
				canvas, mPaint);

		// 绘制信用点
		YHGLFontManager.getYHGLFontManager().drawlines(coin0, playerinfo_leftX,
				playerinfo_upY + coin_offersetY,
				(int) (YHDeviceManager.getInstance().widthScale_IMG * 100),
				canvas, mPaint2);
		// Point lines sit coin_offersetY below the avatar centre, which is the same distance the
		// names sit above it.
		YHGLFontManager.getYHGLFontManager().drawlines(coin1, playerinfo_leftX,
				playerinfo_dowY + coin_offersetY,
				(int) (YHDeviceManager.getInstance().widthScale_IMG * 100),
				canvas, mPaint2);
		YHGLFontManager.getYHGLFontManager()
				.drawlines(coin2, playerinfo_rightX,
						playerinfo_upY + coin_offersetY,
						(int) (YHDeviceManager.getInstance().widthScale_IMG * 100),
						canvas,mPaint2);

		// 绘制Bitmap到Canvas上
		canvas.drawBitmap(pic0, new Rect(0, 0, pic0.getWidth(), pic0
				.getHeight()), rect0, paint);
		// Each source rectangle covers the whole bitmap, so the image is scaled to fill the target
		// rectangle computed in setViewPos.
		canvas.drawBitmap(pic1, new Rect(0, 0, pic1.getWidth(), pic1
				.getHeight()), rect1, paint);
		canvas.drawBitmap(pic2, new Rect(0, 0, pic2.getWidth(), pic2
				.getHeight()), rect2, paint);
		// 绘制另外两个人手上的牌
		canvas.drawBitmap(handCard,
				new Rect(0, 0, handCard.getWidth(), handCard.getHeight()),
				rectHandCard0, paint);
		// Card backs are drawn only for seats 0 and 2; seat 1 has none.
		canvas.drawBitmap(handCard,
				new Rect(0, 0, handCard.getWidth(), handCard.getHeight()),
				rectHandCard2, paint);
		// 绘制地主游戏道具
		if (isDrawIconTool) {
			// At most one of these three flags is set by showIConTool, so only the current
			// landlord seat gets the tool badge.
			if (isDrawIconTool0) {
				canvas.drawBitmap(iconTool, new Rect(0, 0, iconTool.getWidth(),
						iconTool.getHeight()), rectIconTool0, paint);
			}
			if (isDrawIconTool1) {
				canvas.drawBitmap(iconTool, new Rect(0, 0, iconTool.getWidth(),
						iconTool.getHeight()), rectIconTool1, paint);
			}
			if (isDrawIconTool2) {
				canvas.drawBitmap(iconTool, new Rect(0, 0, iconTool.getWidth(),
						iconTool.getHeight()), rectIconTool2, paint);
			}
		}
		// The robot badge needs both the outer flag and the per-seat flag, so remvoeMachine hides
		// all three without losing the seat state.
		if (isDrawMachine) {
			if (isDrawMachine0) {
				canvas.drawBitmap(machine,
						new Rect(0, 0, machine.getWidth(), machine.getHeight()),
						rectmachine0, paint);
			}
			if (isDrawMachine1) {
				canvas.drawBitmap(machine,
						new Rect(0, 0, machine.getWidth(), machine.getHeight()),
						rectmachine1, paint);
			}
			if (isDrawMachine2) {
				canvas.drawBitmap(machine,
						new Rect(0, 0, machine.getWidth(), machine.getHeight()),
						rectmachine2, paint);
			}
		}
		// Counts come from the model on each frame, so the shown digits follow dealCardData_bCount
		// without further calls.
		if (isDrawNum) {
			// The digit is centred at the same point as rectHandCard0, which places it over the
			// left card back.
			canvas.drawBitmap(
					allNumber
							.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0]),
					new Rect(
							0,
							0,
							allNumber
									.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0])
									.getWidth(),
							allNumber
									.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0])
									.getHeight()),
					getShowPosRectByBitmap(
							playerinfo_leftX,
							playerinfo_upY + handCard_offersetY,
							allNumber
									.get(ThreeDiggerModel.getInstance().dealCardData_bCount[0])),
					paint);
			// Same placement for seat 2, over the right card back.
			canvas.drawBitmap(
					allNumber
							.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2]),
					new Rect(
							0,
							0,
							allNumber
									.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2])
									.getWidth(),
							allNumber
									.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2])
									.getHeight()),
					getShowPosRectByBitmap(
							playerinfo_rightX,
							playerinfo_upY + handCard_offersetY,
							allNumber
									.get(ThreeDiggerModel.getInstance().dealCardData_bCount[2])),
					paint);
		}
	}

	/**
	 * Builds a rectangle centred on (x, y) with the bitmap size scaled by the image factors; with
	 * an 80x80 bitmap, factor 1.5 and centre (110, 280), the half size is (int)(120)/2 = 60, which
	 * gives Rect(50, 220, 170, 340).
	 */
	public static Rect getShowPosRectByBitmap(int x, int y, Bitmap m) {
		// The cast applies before halving, so odd scaled sizes lose one pixel in total.
		return new Rect(
				x
						- (int) (m.getWidth() * YHDeviceManager.getInstance().widthScale_IMG)
						/ 2,
				y
						- (int) (m.getHeight() * YHDeviceManager.getInstance().heightScale_IMG)
						/ 2,
				(int) (m.getWidth() * YHDeviceManager.getInstance().widthScale_IMG)
						/ 2
						+ x,
				(int) (m.getHeight() * YHDeviceManager.getInstance().heightScale_IMG)
						/ 2
						+ y);
	}

	/**
	 * Computes rectangles once at construction, so they do not follow later changes to the screen
	 * size.
	 */
	private void setViewPos() {
		rect0 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY, pBoy);
		rect1 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_dowY, pBoy);
		rect2 = getShowPosRectByBitmap(playerinfo_rightX, playerinfo_upY, pBoy);
		// Card-back rectangles exist only for the two opponent seats, matching what onDraw paints.
		rectHandCard0 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY
						+ handCard_offersetY, handCard);
		rectHandCard2 = getShowPosRectByBitmap(playerinfo_rightX,
				playerinfo_upY + handCard_offersetY, handCard);
		// 游戏命令工具的绘制
		rectIconTool0 = getShowPosRectByBitmap(playerinfo_leftX
				+ iconTool_offersetX, playerinfo_upY - iconTool_offersetY,
				iconTool);
		rectIconTool1 = getShowPosRectByBitmap(playerinfo_leftX
				+ iconTool_offersetX, playerinfo_dowY - iconTool_offersetY,
				iconTool);
		rectIconTool2 = getShowPosRectByBitmap(playerinfo_rightX
				+ iconTool_offersetX, playerinfo_upY - iconTool_offersetY,
				iconTool);
		// 智能代替玩家玩牌的标志位置
		rectmachine0 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_upY
				+ machine_offersetY, machine);
		rectmachine1 = getShowPosRectByBitmap(playerinfo_leftX, playerinfo_dowY
				+ machine_offersetY, machine);
		rectmachine2 = getShowPosRectByBitmap(playerinfo_rightX, playerinfo_upY
				+ machine_offersetY, machine);

	}

	/**
	 * Unregisters from the layer, which also stops both drawing and touch handling; the singleton
	 * and its flags stay intact.
	 */
	public void remove() {
		YHDrawableManager.getInstance().removeDrawable(Constant.OTHERONTHOUCH_LAYER, this);
	}

	/**
	 * Resets all three seat flags before choosing one, so a landlord value other than 0, 1 or 2
	 * shows no badge.
	 */
	public void showIConTool() {
		isDrawIconTool = true;
		isDrawIconTool0 = false;
		isDrawIconTool1 = false;
		isDrawIconTool2 = false;
		if (ThreeDiggerModel.getInstance().bCurrentDigger == 0)// 左边的玩家是地主的话
		{
			isDrawIconTool0 = true;

		}
		if (ThreeDiggerModel.getInstance().bCurrentDigger == 1)// 自己是地主的话
		{
			isDrawIconTool1 = true;

		}
		if (ThreeDiggerModel.getInstance().bCurrentDigger == 2)// 右边的玩家是地主的话
		{
			isDrawIconTool2 = true;

		}
	}

	/**
	 * Only the outer flag is cleared, so the seat flags keep their last values until showIConTool
	 * runs again.
	 */
	public void removeIconTool() {
		isDrawIconTool = false;
	}

	/**
	 * Copies each robot flag from the model; call it again whenever the model's robot array
	 * changes.
	 */
	public void showMachine() {
		isDrawMachine = true;

		if (ThreeDiggerModel.getInstance().robot[0]) {
			isDrawMachine0 = true;
		} else {
			isDrawMachine0 = false;

		}
		if (ThreeDiggerModel.getInstance().robot[1]) {
			isDrawMachine1 = true;
		} else {
			isDrawMachine1 = false;

		}// 更新取消托管按钮的状态
		// Refreshes the top bar's cancel-control state after the seat 0 and seat 1 flags are set
		// and before seat 2 is read.
		PririZoTopBar.getInstance().UpdateCancelControl();
		if (ThreeDiggerModel.getInstance().robot[2]) {
			isDrawMachine2 = true;
		} else {
			isDrawMachine2 = false;
		}
	}

	public void remvoeMachine() {
		isDrawMachine = false;
	}

	/**
	 * Turns on the count digits; the counts themselves are read live in onDraw.
	 */
	public void showNUM() {
		isDrawNum = true;
	}

	public  void remvoeNUM() {
		isDrawNum = false;
	}

	/**
	 * Only ACTION_DOWN is handled. Returning true consumes the tap, while false lets other
	 * handlers on the layer see it.
	 */
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		YHLog.i("zhadan", "点击了头像");
		// Coordinates are truncated to ints to match the integer rectangles built in setViewPos.
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			YHLog.i("zhadan", "点击了头像啦");
			// Rectangles are tested in seat order 0, 1, 2, so where they overlap the lower seat
			// index wins.
			if (rect0.contains(x, y)) {
				YHLog.i("zhadan", "点击了左边的头像");
				// 跳出玩家的信息显示
				PririZoPlayerInfoView.getInstance().Show(0);
				return true;
			} else if (rect1.contains(x, y)) {
				YHLog.i("zhadan", "点击了自己的头像");
				// In match types 3 and 4, tapping the player's own avatar opens the task screen
				// instead of the detail view.
				if (ThreeDiggerModel.getInstance().nMatchType == 3
						|| ThreeDiggerModel.getInstance().nMatchType == 4) {
					YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_PlayerTask);
				} else {
					// 跳出玩家的信息显示
					PririZoPlayerInfoView.getInstance().Show(1);
				}
				return true;
			} else if (rect2.contains(x, y)) {
				YHLog.i("zhadan", "点击了右边的头像");
				// 跳出玩家的信息显示
				PririZoPlayerInfoView.getInstance().Show(2);
				return true;
			} else {
				// Taps outside all three avatars are left unconsumed.
				return false;
			}
		}
		return false;
	}
}
