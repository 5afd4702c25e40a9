/*
 * Draws the in-game top bar and handles touches on it. The bar is a background strip with four
 * buttons, a tab that slides the bar in or out, and a centre slot. Depending on the game state,
 * the slot shows card backs, the bottom cards or the clock. One lazily built instance loads its
 * bitmaps in the constructor and then computes every hit rectangle from x and y in setViewPos.
 * Each onDraw frame advances the slide, recomputes the rects while sliding, draws, and ticks three
 * frame counters: control cooldown, text rotation and auto-return. OnTouchEvent hit-tests those
 * same rects, sets pressed flags on ACTION_DOWN and clears them on ACTION_UP.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pririzo.activity.PririZoActivity;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHRecomeManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.Utils;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Registered as a drawable and a touch receiver, so drawing and touch handling share the pressed
 * flags, the rects and the slide state.
 */
public class PririZoTopBar implements MainSurface.Drawable, OntouchEvent {
	private static PririZoTopBar mIntance;
	private PririZoActivity gameActivity;
	public int x, y;
	private String matchName;

	public void setGameActivity(PririZoActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	private PririZoTopBar() {
		mPaint = new Paint();
		// Sizes scale with the device height factor so the bar text keeps its proportion across
		// screen sizes.
		mPaint.setTextSize(14 * YHDeviceManager.getInstance().heightScale);
		mPaint.setColor(Color.rgb(6, 250, 224));
		w_fenzi = (int) (260 * YHDeviceManager.getInstance().widthScale);
		w_fenzi2 = (int) (180 * YHDeviceManager.getInstance().widthScale);
		pos_y_fenzi = (int) (66 * YHDeviceManager.getInstance().heightScale);
		pos_x_beishu = YHDeviceManager.getInstance().getScreenWidth() / 2 - (int) (100 * YHDeviceManager.getInstance().widthScale);
		pos_x_jishu = YHDeviceManager.getInstance().getScreenWidth() / 2;
		pos_x_rank = YHDeviceManager.getInstance().getScreenWidth() / 2 + (int) (100 * YHDeviceManager.getInstance().widthScale);
		mTimePaint = new Paint();
		mTimePaint.setTextSize(17 * YHDeviceManager.getInstance().heightScale);
		mTimePaint.setColor(Color.WHITE);
		w_time = (int) (68 * YHDeviceManager.getInstance().widthScale);
		// For every button image, index 2 feeds the _down (pressed) field and index 1 the _up
		// field.
		img_cancel_control_down = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_buttons_cancel_control", 2);
		img_cancel_control_up = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_buttons_cancel_control", 1);
		try {
			img_bg = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_bg_topbar.png");
			img_up = YHImageManager.getYHImageManager()
					.getBitmapByAssetsAndBig("pririzo_game_topbar_up.png");
			img_down = YHImageManager.getYHImageManager()
					.getBitmapByAssetsAndBig("pririzo_game_topbar_down.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		img_quit_down = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_left", 2);
		img_quit_up = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_left", 1);
		img_control_up = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_control", 1);
		img_control_down = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_control", 2);
		img_setting_up = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_set", 1);
		img_setting_down = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_set", 2);
		img_chat_down = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_tips", 2);
		img_chat_up = YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_game_setting_button_tips", 1);
		x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		textX = YHDeviceManager.getInstance().getScreenWidth() / 2;
		// Starts y at (bg height - 10) * scale / 2; with a 100 px background at scale 1 that is
		// 45, five pixels short of the fully shown clamp of 50.
		y = (int) ((img_bg.getHeight() - 10)
				* YHDeviceManager.getInstance().heightScale_IMG / 2);
		try {
			img_bg_card = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_card_residue.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must run last because every rect depends on x, y and the bitmaps loaded above.
		setViewPos();
	}

	// 初始化一个单例
	public static PririZoTopBar getInstance() {
		// The first call builds the bar and loads all bitmaps; after release() the next call
		// rebuilds it.
		if (mIntance == null)
			mIntance = new PririZoTopBar();
		return mIntance;
	}

	/**
	 * Every rect except rect_cancel_control is derived from y, so calling this after y changes
	 * moves the touch targets with the bar. The buttons sit 69 and 122 scaled pixels either side
	 * of centre.
	 */
	private void setViewPos() { // 初始化按钮背景框
		rect_cancel_control = Utils
				.getShowPosRectByBitmap(
						x,
						(int) (260 * YHDeviceManager.getInstance().heightScale),
						img_cancel_control_down);
		rect_bg = Utils.getShowPosRectByBitmap(x, y, img_bg);
		rect_down = Utils.getShowPosRectByBitmap(x
				+ (int) (138 * widthScale), y
				+ (int) (41 * heightScale), img_up);
		// 按钮在bg界面的大致位置
		rect_quit = Utils.getShowPosRectByBitmap(
				x - (int) (122 * widthScale), y, img_quit_down);
		rect_control = Utils.getShowPosRectByBitmap(x
				- (int) (69 * widthScale), y, img_control_down);
		rect_setting = Utils.getShowPosRectByBitmap(x
				+ (int) (69 * widthScale), y, img_setting_down);
		rect_chat = Utils.getShowPosRectByBitmap(
				x + (int) (122 * widthScale), y, img_chat_down);
	}

	/**
	 * Reloads card bitmaps only when the model's bottom cards differ from the cached array, so
	 * unchanged frames do no bitmap lookups. A zero value leaves that slot's previous bitmap in
	 * place, and the loop reads indices 0 to 3.
	 */
	private void setButtonCard() {
		if (ThreeDiggerModel.getInstance().runData_bBottomCards != null) {
			if (!Arrays.equals(
					ThreeDiggerModel.getInstance().runData_bBottomCards,
					bottonCard)) {
				bottonCard = ThreeDiggerModel.getInstance().runData_bBottomCards;
				for (int i = 0; i < 4; i++) {
					if(bottonCard[i]!=0){
						// The card bitmap name is the prefix plus the numeric value, e.g. 23 gives
						// "pririzo_game_card_big_normal_23".
						img_bottonCard[i] = YHImageManager
								.getYHImageManager()
								.getCardBitmap(
										new StringBuilder(
												NAME_Prefix)
												.append((int) bottonCard[i])
												.toString());					
					}
				}                                          
				return;
			}

		}
	}

	/**
	 * Frames left before the control button reacts again; it is set to 30 on a press and drops by
	 * one per drawn frame.
	 */
	int controlCooldown;

	// ///////////////////动画
	boolean isMove_Bar, isDown;





	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// While sliding, isDown moves the bar up (y falls) and otherwise down, by move_speed per
		// frame.
		if (isMove_Bar) {
			if (isDown) {
				y -= move_speed;
			} else {
				y += move_speed;
			}
			// Hidden limit is minus half the scaled background height: 100 px at scale 1.5 gives
			// -75. Reaching it re-enables the game info UI that MoveTop disabled.
			if (y < -img_bg.getHeight()
					* YHDeviceManager.getInstance().heightScale_IMG / 2) {
				y = (int) (-img_bg.getHeight()
						* YHDeviceManager.getInstance().heightScale_IMG / 2);

				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_gameinfo);
				isMove_Bar = false;
			} else if (y > img_bg.getHeight()
					* YHDeviceManager.getInstance().heightScale_IMG / 2) {
				y = (int) (img_bg.getHeight()
						* YHDeviceManager.getInstance().heightScale_IMG / 2);
				isMove_Bar = false;
			}
			// Rects are rebuilt every sliding frame so taps land on where the buttons are drawn.
			setViewPos();
		}

		// 画gane界面的上、下横条，退出键，控制键，设置键
		canvas.drawBitmap(img_bg,
				new Rect(0, 0, img_bg.getWidth(), img_bg.getHeight()), rect_bg,
				null);
		// img_down is drawn with img_up's size as the source rect, and the other buttons use their
		// down image's size, so each up/down pair is expected to share dimensions.
		canvas.drawBitmap(isDown ? img_down : img_up, new Rect(0, 0,
				img_up.getWidth(), img_up.getHeight()), rect_down, null);
		canvas.drawBitmap(isQuit_down ? img_quit_down : img_quit_up, new Rect(0,
				0, img_quit_down.getWidth(), img_quit_down.getHeight()),
				rect_quit, null);
		canvas.drawBitmap(isControl_down ? img_control_down : img_control_up,
				new Rect(0, 0, img_control_down.getWidth(),
						img_control_down.getHeight()), rect_control, null);
		canvas.drawBitmap(isSetting_down ? img_setting_down : img_setting_up,
				new Rect(0, 0, img_setting_down.getWidth(),
						img_setting_down.getHeight()), rect_setting, null);
		canvas.drawBitmap(isChat_down ? img_chat_down : img_chat_up, new Rect(0,
				0, img_chat_down.getWidth(), img_chat_down.getHeight()),
				rect_chat, null);
		if (controlCooldown > 0)
			controlCooldown--;
		// The game state picks the centre slot: card backs while dealing or fixing points, bottom
		// cards during play, otherwise the clock.
		switch (ThreeDiggerModel.getInstance().m_pGameState) {
		case YHRecomeManager.STATE_DEAL_CARD:
		case YHRecomeManager.STATE_DETERMINE_POINT:
			if (img_bg_card != null) {
				for (int m = 0; m < 4; m++) {
					// Four images start at (m*13 - 35) scaled pixels from x, giving offsets -35,
					// -22, -9 and 4. Each is w_card (33) wide, so they overlap like a fanned hand.
					if (img_bg_card != null)
						canvas.drawBitmap(img_bg_card, new Rect(0, 0, img_bg_card.getWidth(),img_bg_card.getHeight()), new Rect(x + (int) (((m * 13 - 35)* YHDeviceManager.getInstance().widthScale)), y - h_card / 2,
										(int) (x
												+ ((m * 13 - 35)* YHDeviceManager.getInstance().widthScale)
												+ w_card), y + h_card / 2), null);
				}
			}

			break;
		case YHRecomeManager.STATE_RUN_CARD:
			// Refreshes the cached bottom-card bitmaps before they are drawn at the same four
			// offsets.
			setButtonCard();
			for (int i = 0; i < 4; i++) {
				if(img_bottonCard!=null){
					if (img_bottonCard[i] != null)
						canvas.drawBitmap(
								img_bottonCard[i],
								new Rect(0, 0, img_bottonCard[i].getWidth(),
										img_bottonCard[i].getHeight()),
								new Rect(
										x
												+ (int) (((i * 13 - 35)
														* YHDeviceManager
																.getInstance().widthScale)),
										y - h_card / 2,
										(int) (x
												+ ((i * 13 - 35)
														* YHDeviceManager
																.getInstance().widthScale)
												+ w_card), y + h_card / 2),
								null);
				}

			}
			break;

		default:
			
			// Formats the current hour and minute each frame, so the clock updates without a
			// separate timer.
			SimpleDateFormat format = new SimpleDateFormat("HH:mm",
					Locale.CHINA);
			timetext = format.format(new Date());

			YHGLFontManager.getYHGLFontManager().drawlines(timetext, x, y,
					w_time, canvas, mTimePaint);

			break;
		}
		// 画取消托管按钮
		if (isShowCancelControl) {
			// Dims the whole screen with alpha-100 black behind the cancel button while the player
			// is under automatic control.
			canvas.drawARGB(100, 0, 0, 0);
			canvas.drawBitmap(isCancelControl_down ? img_cancel_control_down
					: img_cancel_control_up, new Rect(0, 0,
					img_cancel_control_down.getWidth(),
					img_cancel_control_down.getHeight()), rect_cancel_control,
					null);

		}
		// One cycle is 201 frames: frames 1 to 100 show the match name, 101 to 200 the match info,
		// and frame 201 resets the counter while redrawing the last info text.
		textFrame++;
		if (textFrame <= 100) {
			updataMatchName();//显示比赛的名称
			textX = YHDeviceManager.getInstance().getScreenWidth() / 2;
			
		} else if (textFrame <= 200) {
			updataMatchInfo();
			// Match type 3 appends rank points, so the longer line shifts 40 scaled pixels left.
			if(ThreeDiggerModel.getInstance().nMatchType == 3)
				textX = YHDeviceManager.getInstance().getScreenWidth() / 2 - (int) (40 * YHDeviceManager.getInstance().widthScale_IMG);
			else {
				textX = YHDeviceManager.getInstance().getScreenWidth() / 2;
			}
			

		} else {
			textFrame = 0;
		}
		YHGLFontManager.getYHGLFontManager().drawlines(info.toString(),
				textX, pos_y_fenzi, w_fenzi, canvas, mPaint);
		// The counter stops at INVALID; QuickMoveUp restarts it from 0, and after 150 frames a
		// still-hidden bar slides back. Because an int field starts at 0, it also runs once after
		// construction.
		if (MoveUptime < INVALID) {
			MoveUptime++;
			if (MoveUptime == 100 + 50) {
				MoveUptime = INVALID;
				if (isDown)
					MoveTop();
			}
		}

	}
	/**
	 * Shared text buffer, cleared and refilled by the two update methods every frame and drawn at
	 * pos_y_fenzi.
	 */
	private StringBuffer info = new StringBuffer();

	/**
	 * Builds a line like "倍数:2  基数:100  排名:5/30" from the model; the ranking comes from
	 * players[1].
	 */
	private void updataMatchInfo() {
		info.setLength(0);
		info.append("倍数:");
		info.append(Integer.toString(ThreeDiggerModel.getInstance().iCurrentTimes));
		info.append("  基数:");
		info.append(Integer.toString(ThreeDiggerModel.getInstance().iCurrentBasePoint));
		// 显示排名
		info.append("  排名:");
		info.append(Integer
				.toString(ThreeDiggerModel.getInstance().players[1].m_nRanking)
				+ "/"
				+ Integer.toString(ThreeDiggerModel.getInstance().MatchPlayerCount));
		if(ThreeDiggerModel.getInstance().nMatchType == 3){
			info.append("  排名分:"+ Integer
					.toString(ThreeDiggerModel.getInstance().players[1].m_nRankPoint));
		}
	}

	/**
	 * Decodes the raw match name bytes as GBK and falls back to a fixed title when they decode to
	 * an empty string. If GBK is unsupported, the buffer stays empty because it was cleared first.
	 */
	private void updataMatchName() {

		try {
			info.setLength(0);
			// This local shadows the matchName field, which is left untouched.
			String matchName = new String(
					ThreeDiggerModel.getInstance().m_matchName, "GBK");

			if (matchName.length() != 0) {
				info.append(matchName);
			} else {
				info.append("夺宝秦兵");
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sentinel kept above the 150-frame trigger so the auto-return counter stays idle.
	 */
	private int INVALID = 400;
	private int MoveUptime;

	/**
	 * Presses are ignored while the bar slides, because the rects are moving.
	 */
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		int x =(int) event.getX();
		int y =(int) event.getY();

		// 点击
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!isMove_Bar) {
				// While the cancel overlay is shown, every press is consumed and only the cancel
				// button can be armed.
				if (isShowCancelControl) {
					if (rect_cancel_control.contains(x, y)) {
						isCancelControl_down = true;
					}
					return true;
				}

				if (rect_quit.contains(x, y)) {
					isQuit_down = true;
					YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_quitDialog);
					return true;
				}

				if (rect_control.contains(x, y)) {

					// The cooldown keeps repeated taps from calling leave again within 30 frames,
					// but the touch is still consumed.
					if (controlCooldown<=0) {
						isControl_down = true;
						controlCooldown=30;
						YHControlManager.getInstance().ThreeDiggers_Leave();
					}
					return true;

				}
				if (rect_setting.contains(x, y)) {
					PririZoSettingView.getInstance().Show();
					isSetting_down = true;
					return true;
				}

				if (rect_chat.contains(x, y)) {
					isChat_down = true;
					YHLog.i("demouser", "点击了啦");
					gameActivity.showBorw();
					return true;
				}
				// The tab toggles the bar between hidden and shown.
				if (rect_down.contains(x, y)) {
					MoveTop();
					return true;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Cancel-control acts on release while the other buttons act on press; all pressed
			// images reset on any ACTION_UP.
			if (isCancelControl_down) {
				isCancelControl_down = false;
				YHControlManager.getInstance().ThreeDiggers_ComeBack();
			}

			isQuit_down = false;
			isControl_down = false;
			isSetting_down = false;
			isChat_down = false;
		}
		// Unconsumed presses, presses during a slide and every ACTION_UP fall through to false.
		return false;
	}

	/**
	 * Each call flips direction and restarts the slide, disabling game info until the hidden limit
	 * is reached in onDraw.
	 */
	private void MoveTop() {
		isDown = !isDown;
		isMove_Bar = true;
		YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_disable_gameinfo);
	}

	/**
	 * Hides a visible bar and arms the 150-frame timer that brings it back.
	 */
	public void QuickMoveUp() {
		if (!isDown) {
			MoveTop();
			MoveUptime = 0;
		}
	}

	private final String NAME_Prefix = "pririzo_game_card_big_normal_";
	/**
	 * Starts as four zero values, so the first non-null model array with a card differs and
	 * triggers a load.
	 */
	char bottonCard[] = new char[4];// 底牌牌值数据
	Bitmap img_bottonCard[] = new Bitmap[4]; // 底牌贴图数组

	private Paint mPaint, mTimePaint;
	private int w_card = (int) (33 * YHDeviceManager.getInstance().widthScale);
	private int h_card = (int) (44 * YHDeviceManager.getInstance().heightScale);
	/**
	 * Slide step in pixels per frame; for example, heightScale 1.5 truncates to 7.
	 */
	int move_speed = (int) (5 * YHDeviceManager.getInstance().heightScale);
	public Bitmap img_cancel_control_down, img_cancel_control_up, img_bg,
			img_up, img_down, img_quit_down, img_quit_up, img_control_up,
			img_control_down, img_setting_up, img_setting_down;
	int textFrame = 0;
	private int w_fenzi, w_fenzi2;
	private int pos_y_fenzi, pos_x_beishu, pos_x_jishu, pos_x_rank;
	public int textX;
	private Bitmap img_bg_card;// 剩余牌背景图

	public Rect rect_cancel_control, rect_bg, rect_down, rect_quit,
			rect_control, rect_setting, rect_chat;

	boolean isCancelControl_down, isShowCancelControl, isQuit_down,
			isControl_down, isChat_down, isSetting_down;
	public Bitmap img_chat_up, img_chat_down;

	public void CancelControl() {
		isShowCancelControl = false;
	}

	int topButtonCardFrame;

	/**
	 * The cancel overlay mirrors robot[1]: shown while it is true and hidden otherwise.
	 */
	public void UpdateCancelControl() {
		if (ThreeDiggerModel.getInstance().robot[1])
			isShowCancelControl = true;
		else
			isShowCancelControl = false;
	}

	/**
	 * Field initializers run before the constructor body, so setViewPos already sees these scales.
	 */
	float widthScale = YHDeviceManager.getInstance().widthScale;
	float heightScale = YHDeviceManager.getInstance().heightScale;
	private String timetext;
	private int w_time;

	/**
	 * Only drops the reference; a later getInstance builds a fresh bar with newly loaded bitmaps.
	 */
	public static void release() {
		if (mIntance != null) {
			mIntance = null;
		}
	}

}
