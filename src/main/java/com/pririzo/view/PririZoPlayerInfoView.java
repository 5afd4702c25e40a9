/*
 * A singleton popup that shows one player's profile: a background, a head portrait, four text
 * lines, and two rows of rank icons cut from a 15-column sprite sheet. Show(pos) reads that player
 * from ThreeDiggerModel, fills the text and level fields, and registers the view on the touch
 * dialog layer. onDraw renders from those fields, and a touch-down outside the background calls
 * Disable to unregister it. updataTask is separate: it parses the control manager's task string
 * into YHTeskItem records grouped by type and returns progress labels. Two static helpers render
 * the same rank icons into standalone bitmaps.
 */
package com.pririzo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHGLFontManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.model.info.PlayerInfo;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class PririZoPlayerInfoView implements MainSurface.Drawable, OntouchEvent {

	/**
	 * Scratch strings for the task text most recently built by updataTask.
	 */
	private String tasks;
	private String tasksName;
	private String tasksLod;
	private String awardtext;
	/**
	 * Flat list built by updataTask. Each chosen task adds exactly three entries in the order
	 * name, progress, award, so more than three entries means more than one task.
	 */
	private ArrayList<String> textTask = new ArrayList<String>();

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static PririZoPlayerInfoView mInstance;

	private Rect rect_show_bg;
	private Rect rect_bg;
	private Bitmap img_bg;

	private Rect rect_level;
	private Bitmap img_Levels;
	/**
	 * Width of one sprite cell. The sheet is split into 15 equal columns, so a 300-pixel-wide
	 * sheet gives 20.0.
	 */
	private float w_level_img;
	private float h_level_img;
	/**
	 * Screen positions of the two icon rows: growth level on the left, game rank on the right,
	 * both on the same y.
	 */
	private int x_pos_yhlevel;
	private int x_pos_gamelevel;
	private int y_pos_yhlevel;
	private int y_pos_gamelevel;

	private Bitmap leftButton;
	private Bitmap rightButton;
	private Bitmap point;

	private Rect leftButtonRect, rightButtonRect, pointRect, point1Rect,
			point2Rect;
	private Bitmap img_player;

	private Rect rect_show_player;
	private Rect rect_player;

	private boolean isOnLeft = false;
	private boolean isOnRight = false;
	private boolean isshowOther;
	private boolean isLeftButtonNoOnclick;

	/**
	 * Indices into texts, which are also the drawing order. Row i is placed at y + (i*16 - 42)
	 * scaled, so NAME sits at -42 and LEVEL at +6.
	 */
	private static final int NAME = 0;
	private static final int ID = 1;
	private static final int SEX = 2;
	private static final int LEVEL = 3;

	private Paint mPaint;
	private int width;

	String[] texts = new String[4];

	/**
	 * Sprite columns for the base-4 digit positions of the growth level: units, fours, sixteens
	 * and sixty-fours map to SHRIMP, CRAB, OCTOPUS and DOLPHIN.
	 */
	private static final int CRAB = 8;
	public static final int SHRIMP = 10;
	private static final int OCTOPUS = 11;
	public static final int DOLPHIN = 5;

	/**
	 * Sprite columns used as GameLevelPicModel.pos_img in the rank table.
	 */
	public static final int WHITE_GUANG = 0;
	public static final int WHITE_JEWEL = 1;
	public static final int BLACK_JEWEL = 2;
	public static final int YELLOW_GUANG = 3;
	public static final int BLUE_JEWEL = 4;

	/**
	 * Screen centre. Every layout offset in this class is relative to it.
	 */
	private int x, y;

	private int shiftingX;
	private int shiftingY;
	private int shiftingY2;
	private String[] taskPice = null;
	private String[] taskPice2 = null;
	private String[] taskPice3 = null;
	
	/**
	 * If any asset load throws, the assignments after it are skipped. With img_bg left null,
	 * onDraw draws nothing.
	 */
	private PririZoPlayerInfoView() {
		textTask.clear();
		x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		y = YHDeviceManager.getInstance().getScreenHeight() / 2;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);

		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(11 * YHDeviceManager.getInstance().widthScale);
		mPaint.setFakeBoldText(true);
		// Passed to drawlines as its width argument for each text line.
		width = (int) (90 * YHDeviceManager.getInstance().widthScale);

		try {
			leftButton = YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_info_left.png");
			rightButton = YHImageManager.getYHImageManager()
					.getBitmapByAssets("PririZo_info_right.png");
			point = YHImageManager.getYHImageManager().getBitmapByAssets(
					"PririZo_info_point.png");
			img_player = YHImageManager.getYHImageManager().getBitmapByAssets(
					"pririzo_game_head_girl.png");
			// Centres the portrait at (x - 80, y - 12) in scaled units, sized by the image scale.
			// The size comes from the girl portrait loaded here, and Show later swaps the bitmap
			// into this same rect.
			rect_show_player = new Rect(
					x - (int) (80 * YHDeviceManager.getInstance().widthScale + img_player
							.getWidth()
							* YHDeviceManager.getInstance().widthScale_IMG / 2),
					y - (int) (12 * YHDeviceManager.getInstance().heightScale + img_player
							.getHeight()
							* YHDeviceManager.getInstance().heightScale_IMG / 2),
					x - (int) (80 * YHDeviceManager.getInstance().widthScale - img_player
							.getWidth()
							* YHDeviceManager.getInstance().widthScale_IMG / 2),
					y - (int) (12 * YHDeviceManager.getInstance().heightScale - img_player
							.getHeight()
							* YHDeviceManager.getInstance().heightScale_IMG / 2));
			rect_player = new Rect(0, 0, img_player.getWidth(),
					img_player.getHeight());
			img_Levels = YHImageManager
					.getYHImageManager()
					.getBitmapByAssets("pririzo_hall_rank_pic.png");
			// Same 15-column split as in the static helpers, kept as a float so cell edges are
			// computed without early truncation.
			w_level_img = img_Levels.getWidth() / 15.0f;
			h_level_img = img_Levels.getHeight() + 0.0f;
			x_pos_yhlevel = x - (int) (62 * YHDeviceManager.getInstance().widthScale);
			x_pos_gamelevel = x + (int) (75 * YHDeviceManager.getInstance().widthScale);
			y_pos_yhlevel = y + (int) (33 * YHDeviceManager.getInstance().heightScale);
			y_pos_gamelevel = y_pos_yhlevel;

			img_bg = YHImageManager
					.getYHImageManager()
					.getBitmapByAssets("pririzo_game_bg_user_info.png");
			rect_bg = new Rect(0, 0, img_bg.getWidth(), img_bg.getHeight());
			// Centres the background on the screen. OnTouchEvent also uses this rect as the
			// dialog's hit area.
			rect_show_bg = new Rect(
					x - (int) (img_bg.getWidth()
							* YHDeviceManager.getInstance().widthScale_IMG / 2),
					y - (int) (img_bg.getHeight()
							* YHDeviceManager.getInstance().heightScale_IMG / 2),
					x + (int) (img_bg.getWidth()
							* YHDeviceManager.getInstance().widthScale_IMG / 2),
					y + (int) (img_bg.getHeight()
							* YHDeviceManager.getInstance().heightScale_IMG / 2));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static PririZoPlayerInfoView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoPlayerInfoView();
		}
		return mInstance;
	}

	/**
	 * Returns the shared textTask list, which is cleared at the start of every call, so a list a
	 * caller keeps changes on the next call. Items are grouped by m_eType. Within each group the
	 * first item in input order that meets the rule is shown, not the smallest one.
	 */
	public ArrayList<String> updataTask() {
		textTask.clear();
		tasks = YHControlManager.getInstance().GameView_GetCurStepTaskStr();
		Log.i("zhadan", "tasks=" + tasks);
		// A null string or one of three characters or fewer yields null rather than an empty list.
		if (tasks == null || tasks.length() <= 3) {
			return null;
		}
		Log.i("zhadan", "\u8fdb\u5ea6\uff1a" + ThreeDiggerModel.getInstance().m_nGameWinSeriesCount);
		Log.i("zhadan", "\u8fdb\u5ea6\uff1a\u8fdb\u5ea6" + ThreeDiggerModel.getInstance().m_nGameWinCount);
		Log.i("zhadan", "\u8fdb\u5ea6\uff1a\u8fdb\u5ea6\u8fdb\u5ea6\uff1a" + ThreeDiggerModel.getInstance().m_nGameCount);
		Log.i("zhadan",
				"\u8fdb\u5ea6\uff1a\u8fdb\u5ea6\u8fdb\u5ea6\uff1a" + ThreeDiggerModel.getInstance().m_nCurGameCount);

		// Items are separated by a literal "%%%". Each piece is parsed by YHTeskItem, and a
		// malformed piece throws out of this method uncaught.
		taskPice = tasks.split("\\%\\%\\%");
		HashMap<Integer, ArrayList<YHTeskItem>> mTeskItemMap = new HashMap<Integer, ArrayList<YHTeskItem>>();
		for (int i = 0; i < taskPice.length; i++) {
			Log.i("zhadan", "\u4efb\u52a1\u9879" + taskPice[i]);
			Log.i("zhadan", "\u4efb\u52a1\u9879count" + taskPice.length);

			YHTeskItem item = new YHTeskItem(taskPice[i]);
			ArrayList<YHTeskItem> mTeskItemlist = mTeskItemMap
					.get(item.m_eType);
			if (mTeskItemlist == null) {
				mTeskItemlist = new ArrayList<PririZoPlayerInfoView.YHTeskItem>();
			}
			mTeskItemlist.add(item);
			mTeskItemMap.put(item.m_eType, mTeskItemlist);
			YHLog.i("zhadan", "item.m_eType = " + item.m_eType);
			YHLog.i("zhadan", "item.m_nPlayCount = " + item.m_nPlayCount);
			YHLog.i("zhadan", "item.m_awardStr = " + item.m_awardStr);
		}
		if (mTeskItemMap.size() > 0) {
			// task type 1: consecutive wins
			ArrayList<YHTeskItem> mlist = mTeskItemMap
					.get(1);
			// Type 1 progress wraps at the largest target. With targets 3 and 5 and a win series
			// of 7: max is 5, 7 % 5 = 2, and the first item above 2 is the 3-win task, giving
			// progress 2/3.
			int max = 0;
			int count_temp = 0;
			if (mlist != null && mlist.size() > 0) {
				for (YHTeskItem item : mlist) {
					if (max < item.m_nPlayCount) {
						max = item.m_nPlayCount;
					}
				}
				// A max of zero skips this type, which avoids a modulo by zero.
				if (max != 0) {
					count_temp = ThreeDiggerModel
							.getInstance().m_nGameWinSeriesCount
							% max;
					for (int index = 0; index < mlist.size(); index++) {
						if (count_temp < mlist.get(index).m_nPlayCount) {
							tasksName = "\u4efb\u52a1\uff1a\u8fde\u8d62"
									+ mlist.get(index).m_nPlayCount + "\u5c40\u53d1\u5956";
							tasksLod = "\u8fdb\u5ea6\uff1a" + count_temp + "/"
									+ mlist.get(index).m_nPlayCount;
							awardtext = mlist.get(index).m_awardStr;
							textTask.add(tasksName);
							textTask.add(tasksLod);
							textTask.add(awardtext);
							break;
						}
					}
				}
			}

			// task type 3: accumulated wins
			mlist = mTeskItemMap
					.get(3);
			if (mlist != null) {
				max = 0;
				count_temp = 0;
				for (YHTeskItem item : mlist) {
					if (max < item.m_nPlayCount) {
						max = item.m_nPlayCount;
					}
				}
				if (max != 0) {
					count_temp = ThreeDiggerModel
							.getInstance().m_nGameWinCount
							% max;
					for (int index = 0; index < mlist.size(); index++) {
						if (count_temp < mlist.get(index).m_nPlayCount) {
							tasksName = "\u4efb\u52a1\uff1a\u7d2f\u8ba1\u8d62"
									+ mlist.get(index).m_nPlayCount + "\u5c40\u53d1\u5956";
							tasksLod = "\u8fdb\u5ea6\uff1a" + count_temp + "/"
									+ mlist.get(index).m_nPlayCount;
							awardtext = mlist.get(index).m_awardStr;
							textTask.add(tasksName);
							textTask.add(tasksLod);
							textTask.add(awardtext);
							break;
						}
					}
				}
			} else {
				// task type 2: total games played, then type 4 for games after that
				mlist = mTeskItemMap
						.get(2);
				if (mlist != null) {
					max = 0;
					count_temp = 0;
					for (YHTeskItem item : mlist) {
						if (max < item.m_nPlayCount) {
							max = item.m_nPlayCount;
						}
					}
					// Type 2 uses the raw game count without wrapping. While the count is below
					// the largest target, the first item whose target exceeds the count is shown.
					count_temp = ThreeDiggerModel.getInstance().m_nGameCount;
					if (count_temp < max) {
						for (int index = 0; index < mlist.size(); index++) {
							if (ThreeDiggerModel.getInstance().m_nGameCount < mlist
									.get(index).m_nPlayCount) {
								tasksName = "\u4efb\u52a1\uff1a \u603b\u5171\u6253\u4e86"
										+ mlist.get(index).m_nPlayCount
										+ "\u5c40\u53d1\u5956";
								tasksLod = "\u8fdb\u5ea6\uff1a"
										+ ThreeDiggerModel.getInstance().m_nGameCount
										+ "/" + mlist.get(index).m_nPlayCount;
								awardtext = mlist.get(index).m_awardStr;
								textTask.add(tasksName);
								textTask.add(tasksLod);
								textTask.add(awardtext);
								break;
							}
						}
					} else {
						// Past the largest type 2 target, the first type 4 item repeats. With max
						// 50, 57 games and a type 4 target of 5, progress is (57 - 50) % 5 = 2,
						// shown as 2/5.
						mlist = mTeskItemMap
								.get(4);
						if (mlist != null && mlist.size() > 0) {
							tasksName = "\u4efb\u52a1\uff1a\u603b\u5c40\u540e\u7eed\u7d2f\u8ba1"
									+ mlist.get(0).m_nPlayCount + "\u5c40\u53d1\u5956";
							tasksLod = "\u8fdb\u5ea6\uff1a"
									+ (ThreeDiggerModel.getInstance().m_nGameCount - max)
									% mlist.get(0).m_nPlayCount + "/"
									+ mlist.get(0).m_nPlayCount;
							awardtext = mlist.get(0).m_awardStr;
							textTask.add(tasksName);
							textTask.add(tasksLod);
							textTask.add(awardtext);
						}
					}
				}
			}
		}

		return textTask;
	}

	/**
	 * Only seats 0 to 2 are accepted; other values return without changes. Show must run before
	 * the first draw, since it fills texts, YHLevel and GameLevel.
	 */
	public void Show(int pos) {
		if (pos < 0 || pos >= 3) {
			return;
		}
		PlayerInfo info = ThreeDiggerModel.getInstance().players[pos];
		try {
			// The portrait follows m_bBoy. If loading throws, the previously loaded portrait
			// stays.
			img_player = info.m_bBoy ? YHImageManager.getYHImageManager()
					.getBitmapByAssets("pririzo_game_head_boy.png")
					: YHImageManager.getYHImageManager().getBitmapByAssets(
							"pririzo_game_head_girl.png");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		texts[ID] = Long.toString(info.m_nOutPlayerID);
		// One of two fixed strings, chosen by m_bBoy.
		texts[SEX] = info.m_bBoy ? "\u7537" : "\u5973";

		Log.i("zhadan", "info.m_byteMember" + info.m_byteMember);
		Log.i("zhadan", "info.m_byteMember" + (int) info.m_byteMember);
		// A member byte outside 0..7 is displayed as VIP0.
		if (info.m_byteMember > 7 || info.m_byteMember < 0) {
			texts[LEVEL] = "VIP0";
		} else {
			texts[LEVEL] = "VIP" + (int) info.m_byteMember;
		}
		// Growth level L is the largest value with 2L² + 10L ≤ growth points. For 150 points,
		// sqrt(1300) ≈ 36.06, and (36.06 - 10) / 4 ≈ 6.5 floors to 6.
		YHLevel = (int) Math
				.floor((Math.sqrt(100 + info.m_nGrowPoint * 8.0) - 10) / 4);
		GameLevel = calculateGameLevel(info.m_nGameExperience,
				info.m_nGameSportsPoint);
		try {
			// The name bytes are decoded as GBK. If decoding fails, NAME keeps its previous value.
			texts[NAME] = new String(info.m_strName, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		YHDrawableManager.getInstance().addDrawable(
				Constant.TOUCH_DIALOG_LAYER,
				this);
	}

	/**
	 * Removes this view from the same layer Show added it to.
	 */
	public void Disable() {
		YHDrawableManager.getInstance().removeDrawable(
				Constant.TOUCH_DIALOG_LAYER,
				this);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// The whole dialog is skipped when the background failed to load in the constructor.
		if (img_bg != null) {
			canvas.drawBitmap(img_bg, rect_bg, rect_show_bg, null);
			canvas.drawBitmap(img_player, rect_player, rect_show_player, null);
			for (int i = 0; i < 4; i++) {
				YHGLFontManager
						.getYHGLFontManager()
						.drawlines(
								texts[i],
								x
										+ (int) (67 * YHDeviceManager
												.getInstance().widthScale),
								y
										+ (int) ((i * 16 - 42) * YHDeviceManager
												.getInstance().heightScale),
								width, canvas, mPaint);
			}
			if (GameLevel != null) {
				// Cuts column pos_img from the sheet and repeats it count_img times left to right,
				// advancing by the scaled cell width each time.
				rect_level = new Rect((int) (w_level_img * GameLevel.pos_img),
						0, (int) (w_level_img * (GameLevel.pos_img + 1)),
						(int) h_level_img);
				int x_temp = x_pos_gamelevel;
				for (int i = 0; i < GameLevel.count_img; i++) {
					canvas.drawBitmap(
							img_Levels,
							rect_level,
							new Rect(
									x_temp,
									y_pos_gamelevel,
									((int) (w_level_img * YHDeviceManager.getInstance().widthScale_IMG))
											+ x_temp,
									y_pos_gamelevel
											+ ((int) (h_level_img * YHDeviceManager.getInstance().heightScale_IMG))),
							paint);
					x_temp += (int) (w_level_img * YHDeviceManager.getInstance().widthScale_IMG);
				}
			}
			if (YHLevel >= 0) {
				Log.i("zhadan", "\u8fdc\u822a\u7b49\u7ea7" + YHLevel);
				int temp = 0;

				// the level is drawn as its base-4 digits, one icon kind per digit
				int[] int_array = { 0, 0, 1 };
				temp = YHLevel;
				int temp_copy = YHLevel;
				int digits = 0;
				// Counts the base-4 digits. For 6 the loop runs twice (6 → 1 → 0).
				while (temp_copy > 0) {
					temp_copy = temp_copy / 4;
					digits++;
				}
				if (digits > 0) {
					int_array = new int[digits];
					// Fills the digits from least significant into the last slot, so the array
					// reads most significant first. For 6 this gives [1, 2].
					for (int j = 0; j < digits; j++) {
						int_array[digits - j - 1] = temp % 4;
						temp /= 4;
					}
				}
				int x_temp = x_pos_yhlevel;
				for (int i = 0; i < int_array.length; i++) {
					int n = 0;
					// The switch key is the digit's position counted from the right. Levels of 256
					// and above have a fifth digit that maps to nothing and is skipped. For [1, 2]
					// the result is one CRAB then two SHRIMP.
					switch (int_array.length - i) {
					case 1:
						n = SHRIMP;
						break;
					case 2:
						n = CRAB;
						break;
					case 3:
						n = OCTOPUS;
						break;
					case 4:
						n = DOLPHIN;
						break;
					default:
						break;
					}
					if (n == 0) {
						continue;
					}
					rect_level = new Rect((int) (n * w_level_img), 0,
							(int) ((n + 1) * w_level_img), (int) h_level_img);
					// The digit value is the number of copies of that icon, so a zero digit draws
					// nothing but still keeps its place in the order.
					for (int j = 0; j < int_array[i]; j++) {
						canvas.drawBitmap(
								img_Levels,
								rect_level,
								new Rect(
										x_temp,
										y_pos_yhlevel,
										((int) (w_level_img * YHDeviceManager
												.getInstance().widthScale_IMG))
												+ x_temp,
										y_pos_yhlevel
												+ ((int) (h_level_img * YHDeviceManager
														.getInstance().heightScale_IMG))),
								paint);
						x_temp += (int) (w_level_img * YHDeviceManager.getInstance().widthScale_IMG);
					}
				}
			}
		}
	}

	/**
	 * Same layout as the rank row in onDraw, but unscaled and into a new ARGB_8888 bitmap. The
	 * cell width is truncated to an integer here.
	 */
	public static Bitmap getGameLevelImg(GameLevelPicModel mLevel, Bitmap src) {
		int w_level_img = src.getWidth() / 15;
		int h_level_img = src.getHeight();
		Bitmap mImg = Bitmap.createBitmap(mLevel.count_img
				* src.getWidth() / 15, h_level_img, Bitmap.Config.ARGB_8888);
		Canvas mcanva = new Canvas(mImg);
		Rect rect_level;
		int x_temp = 0;
		rect_level = new Rect(w_level_img * mLevel.pos_img, 0, w_level_img
				* (mLevel.pos_img + 1), h_level_img);
		for (int i = 0; i < mLevel.count_img; i++) {
			mcanva.drawBitmap(src, rect_level, new Rect(x_temp, 0, x_temp
					+ w_level_img, h_level_img), null);
			x_temp += w_level_img;
		}
		return mImg;
	}

	public static Bitmap getYHLevelImg(int mYHLevel, Bitmap src) {
		int w_level_img = src.getWidth() / 15;
		int h_level_img = src.getHeight();
		Log.i("zhadan", "\u8fdc\u822a\u7b49\u7ea7" + mYHLevel);
		int temp = 0;

		// The single-slot default maps to SHRIMP with a count of 1, so level 0 renders one icon,
		// matching onDraw.
		int[] int_array = { 1 };
		temp = mYHLevel;
		int temp_copy = mYHLevel;
		int digits = 0;
		while (temp_copy > 0) {
			temp_copy = temp_copy / 4;
			digits++;
		}
		if (digits > 0) {
			int_array = new int[digits];
			for (int j = 0; j < digits; j++) {
				int_array[digits - j - 1] = temp % 4;
				temp /= 4;
			}
		}
		int x_temp = 0;
		// The output width holds one icon slot per icon drawn: a digit's value in icons.
		int count = 0;
		// For level 6, digits [1, 2] sum to 3, so the bitmap is three cells wide.
		for (int digit : int_array) {
			count += digit;
		}
		Bitmap mImg = Bitmap.createBitmap(count
				* src.getWidth() / 15, h_level_img, Bitmap.Config.ARGB_8888);
		Canvas mcanva = new Canvas(mImg);
		Rect rect_level;
		for (int i = 0; i < int_array.length; i++) {
			int n = 0;
			switch (int_array.length - i) {
			case 1:
				n = SHRIMP;
				break;
			case 2:
				n = CRAB;
				break;
			case 3:
				n = OCTOPUS;
				break;
			case 4:
				n = DOLPHIN;
				break;
			default:
				break;
			}
			Log.i("zhadan", "getYHLevelImg n=" + n);
			if (n == 0) {
				continue;
			}
			// Integer cell edges, so every icon lands on whole-pixel boundaries in the output.
			rect_level = new Rect(n * w_level_img, 0,
					(n + 1) * w_level_img, h_level_img);
			for (int j = 0; j < int_array[i]; j++) {
				mcanva.drawBitmap(
						src,
						rect_level,
						new Rect(x_temp, 0, x_temp + w_level_img, h_level_img),
						null);
				x_temp += w_level_img;
			}
		}
		return mImg;
	}

	/**
	 * One rank entry: pos_img is the sprite column, count_img the number of repeated icons,
	 * basevalue the minimum experience, basevalue2 the minimum sports points, and levelname the
	 * display label.
	 */
	public static class GameLevelPicModel {
		public GameLevelPicModel(int pos, int count, int value, int value2,
				String name) {
			pos_img = pos;
			count_img = count;
			basevalue = value;
			basevalue2 = value2;
			levelname = name;
		}

		public int pos_img;
		public int count_img;
		public String levelname;
		public int basevalue;
		public int basevalue2;
	};

	/**
	 * Both are set by Show and read by onDraw.
	 */
	private int YHLevel;
	private GameLevelPicModel GameLevel;

	/**
	 * Five tiers of five ranks. Experience thresholds strictly increase, which calculateGameLevel
	 * relies on when it scans for the first threshold above the player's value.
	 */
	public static GameLevelPicModel[] mGAMELevels = {
			new GameLevelPicModel(BLACK_JEWEL, 1, 0, 0, "\u4e00\u7ea7\u65b0\u624b"),
			new GameLevelPicModel(BLACK_JEWEL, 2, 151, 0, "\u4e8c\u7ea7\u65b0\u624b"),
			new GameLevelPicModel(BLACK_JEWEL, 3, 351, 0, "\u4e09\u7ea7\u65b0\u624b"),
			new GameLevelPicModel(BLACK_JEWEL, 4, 801, 0, "\u56db\u7ea7\u65b0\u624b"),
			new GameLevelPicModel(BLACK_JEWEL, 5, 1801, 0, "\u4e94\u7ea7\u65b0\u624b"),

			new GameLevelPicModel(WHITE_JEWEL, 1, 4001, 0, "\u4e00\u7ea7\u719f\u624b"),
			new GameLevelPicModel(WHITE_JEWEL, 2, 8001, 0, "\u4e8c\u7ea7\u719f\u624b"),
			new GameLevelPicModel(WHITE_JEWEL, 3, 14001, 0, "\u4e09\u7ea7\u719f\u624b"),
			new GameLevelPicModel(WHITE_JEWEL, 4, 24001, 0, "\u56db\u7ea7\u719f\u624b"),
			new GameLevelPicModel(WHITE_JEWEL, 5, 40001, 0, "\u4e94\u7ea7\u719f\u624b"),

			new GameLevelPicModel(BLUE_JEWEL, 1, 60001, 1, "\u4e00\u7ea7\u9ad8\u624b"),
			new GameLevelPicModel(BLUE_JEWEL, 2, 85001, 86, "\u4e8c\u7ea7\u9ad8\u624b"),
			new GameLevelPicModel(BLUE_JEWEL, 3, 120001, 121, "\u4e09\u7ea7\u9ad8\u624b"),
			new GameLevelPicModel(BLUE_JEWEL, 4, 170001, 171, "\u56db\u7ea7\u9ad8\u624b"),
			new GameLevelPicModel(BLUE_JEWEL, 5, 230001, 241, "\u4e94\u7ea7\u9ad8\u624b"),

			new GameLevelPicModel(WHITE_GUANG, 1, 290001, 291, "\u4e00\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(WHITE_GUANG, 2, 360001, 361, "\u4e8c\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(WHITE_GUANG, 3, 430001, 431, "\u4e09\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(WHITE_GUANG, 4, 500001, 501, "\u56db\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(WHITE_GUANG, 5, 570001, 571, "\u4e94\u7ea7\u5927\u5e08"),

			new GameLevelPicModel(YELLOW_GUANG, 1, 640001, 641, "\u4e00\u661f\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(YELLOW_GUANG, 2, 730001, 731, "\u4e8c\u661f\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(YELLOW_GUANG, 3, 820001, 821, "\u4e09\u661f\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(YELLOW_GUANG, 4, 910001, 911, "\u56db\u661f\u7ea7\u5927\u5e08"),
			new GameLevelPicModel(YELLOW_GUANG, 5, 1000001, 1001, "\u4e94\u661f\u7ea7\u5927\u5e08"), };

	/**
	 * Experience of zero or less returns the first rank immediately. Otherwise the rank is set by
	 * experience and then lowered until the sports-point requirement is met.
	 */
	public static GameLevelPicModel calculateGameLevel(int Experience,
			int SportsPoint) {

		int pos = mGAMELevels.length - 1;
		if (Experience > mGAMELevels[0].basevalue) {
			// pos stays at the last index only when experience reaches the last threshold. A
			// value equal to a threshold counts as reaching it, since the test is strict
			// less-than.
			for (int i = 1; i < mGAMELevels.length; i++) {
				if (Experience < mGAMELevels[i].basevalue) {
					pos = i - 1;
					break;
				}
			}
		} else {
			return mGAMELevels[0];
		}
		// step down until the sports points reach the level's requirement
		for (int i = pos; i >= 0; i--) {
			// With experience 100000 the scan stops at 120001, so pos is 11. With 100 sports
			// points index 11 (needs 86) is kept. With 50 points the scan drops to index 10 (needs
			// 1), and with 0 points to index 9 (needs 0).
			pos = i;
			if (SportsPoint >= mGAMELevels[i].basevalue2) {
				break;
			}
		}
		return mGAMELevels[pos];
	}

	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		boolean ret = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!rect_show_bg.contains(x, y)) {
				Disable();
				return ret;
			} else {
				// Toggling applies only when isshowOther is set and more than one task exists. The
				// left button sets the flag, the right button clears it, and each is tested only
				// in the opposite state.
				if (isshowOther && textTask.size() > 3) {
					if (isLeftButtonNoOnclick) {
						if (rightButtonRect.contains(x, y)) {
							isLeftButtonNoOnclick = false;
						}
					} else {
						if (leftButtonRect.contains(x, y)) {
							isLeftButtonNoOnclick = true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * A non-static inner class, so each item is tied to the view instance that creates it.
	 */
	public class YHTeskItem {
		int m_eType;
		int m_nPlayCount;
		String m_awardStr;

		public YHTeskItem(int n_type, int n_playcount, String awardstr) {
			m_eType = n_type;
			m_nPlayCount = n_playcount;
			m_awardStr = awardstr;
		}

		/**
		 * Parses "type**count|||a**b|||c**d…". The first piece gives the integer type and target.
		 * Each later piece is appended as "b*a", with three spaces between pieces. For
		 * "1**5|||x**100" this gives type 1, target 5 and award "100*x".
		 */
		public YHTeskItem(String str) {
			String[] taskPice;
			StringBuffer award = new StringBuffer();
			YHLog.i("YHLog", "str = " + str);
			taskPice = str.split("\\|\\|\\|");

			for (int index = 0; index < taskPice.length; index++) {
				if (index == 0) {
					// A non-numeric type or count throws NumberFormatException, and a first piece
					// without "**" throws an index error.
					m_eType = Integer.parseInt(taskPice[0].split("\\*\\*")[0]);
					m_nPlayCount = Integer.parseInt(taskPice[0]
							.split("\\*\\*")[1]);
				} else if (index > 0) {
					taskPice3 = taskPice[index].split("\\*\\*");
					if (index == taskPice.length - 1) {
						award.append(taskPice3[1] + "*" + taskPice3[0]);
					} else {
						award.append(taskPice3[1] + "*" + taskPice3[0]
								+ "   ");

					}
				}

			}
			m_awardStr = award.toString();
		}
	}

}
