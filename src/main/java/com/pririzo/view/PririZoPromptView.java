/*
 * Shows a short text prompt that starts above the bottom of the screen and rises by a fixed step
 * each frame until it passes a set height, then removes itself from PROMPTVIEW_LAYER. ShowPrompt
 * stores the text and restarts the rise. onDraw wraps the text into lines no wider than
 * PROMPT_WHITH, draws them around pos_y and then moves pos_y up.
 */
package com.pririzo.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.pririzo.constant.Constant;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.surface.MainSurface;
import com.pririzo.util.YHLog;

import java.util.ArrayList;

/**游戏小提示，文字逐帧向上移动后消失*/
public class PririZoPromptView implements MainSurface.Drawable {
	private static PririZoPromptView mInstance;
	/**
	 * 显示系统的消息提示
	 */
	public static final int UI_Control_Show_NotifyMsg = 1;
	/**
	 * 显示开始游戏的提示
	 */
	public static final int UI_Control_Show_startMsg = 2;
	/**
	 * 显示结束游戏的提示
	 */
	public static final int UI_Control_Show_stopMsg = 3;

	/** 判断是否要渲染 */
	private boolean isShow;
	/** 画笔 */
	private Paint mPaint = new Paint();
	/** 提示的格式化的文字串 */
	private String mPromptWord;
	/** 圆点x坐标 */
	private int pos_x;
	/** 圆点y坐标 */
	private int pos_y;
	/** 开始y坐标 */
	private int mStart;
	/** 结束y坐标 */
	private int mEnd;
	/** y坐标增长 */
	private int INCREASE;
	/** 提示字的宽限制 */
	private int PROMPT_WHITH;
	private String text;

	/** 获取单例 */
	public static PririZoPromptView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoPromptView();
		}
		return mInstance;
	}

	/** 构造函数，初始画笔，定屏幕坐标 */
	private PririZoPromptView() {
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(5f);
		mPaint.setTextSize(14 * YHDeviceManager.getInstance().widthScale);
		mPaint.setFakeBoldText(true);
		mPaint.setColor(Color.rgb(249, 224, 0));
		pos_x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		pos_y = 0;
		// With scales of 1, the text starts 120 units above the bottom and stops at 280, rising 4
		// per frame, so it stays for 40 frames.
		mStart = YHDeviceManager.getInstance().getScreenHeight()
				- (int) (120 * YHDeviceManager.getInstance().heightScale);
		mEnd = YHDeviceManager.getInstance().getScreenHeight()
				- (int) (280 * YHDeviceManager.getInstance().heightScale);
		INCREASE = (int) (4 * YHDeviceManager.getInstance().heightScale_IMG);
		PROMPT_WHITH = (int) (250 * YHDeviceManager.getInstance().widthScale);
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		drawlines(mPromptWord, canvas);
		Log.i("test", "PririZoPrompt is ondraw");
	}

	/**
	 * 文字的绘制，做了一个分行 ，基于pos_x 居中显示
	 * 
	 * @param text
	 *            文字内容
	 * @param canvas
	 *            画布
	 */
	private void drawlines(String text, Canvas canvas) {
		float[] lenghts = new float[text.length()];
		mPaint.getTextWidths(text, 0, text.length(), lenghts);
		int lineWidth = 0;
		int line = 0;
		ArrayList<Integer> textlen_point = new ArrayList<Integer>();
		// lineWidth is an int, so each width is truncated as it is added. When the sum passes
		// PROMPT_WHITH, character i starts the next line, but its own width is not counted toward
		// that line.
		for (int i = 0; i < text.length(); ++i) {
			lineWidth += lenghts[i];
			if (lineWidth > PROMPT_WHITH) {
				lineWidth = 0;
				line += 1;
				textlen_point.add(i);
			}
		}
		if (textlen_point.size() != 0) {
			canvas.drawText(text, 0, textlen_point.get(0), pos_x
					- (PROMPT_WHITH / 2), pos_y - (line + 1)
					* mPaint.getTextSize() / 2, mPaint);
			if (textlen_point.size() >= 2) {
				for (int t = 0; t < textlen_point.size() - 1; ++t) {
					canvas.drawText(text, textlen_point.get(t),
							textlen_point.get(t + 1), pos_x
									- (PROMPT_WHITH / 2), pos_y
									+ (((t + 1) * 2 - (line + 1)) * mPaint
											.getTextSize()) / 2, mPaint);
				}
			}
			canvas.drawText(text, textlen_point.get(textlen_point.size() - 1),
					text.length(), pos_x - (PROMPT_WHITH / 2), pos_y
							+ (((line - 1)) * mPaint.getTextSize()) / 2, mPaint);
		} else {
			// A single unwrapped line is centred on pos_x by its measured width.
			canvas.drawText(text, pos_x - mPaint.measureText(text) / 2, pos_y
					- mPaint.getTextSize() / 2, mPaint);
		}
		// pos_y moves up on every draw, and the view removes itself once it reaches mEnd.
		pos_y -= INCREASE;
		if (pos_y <= mEnd) {
			remove();
		}
	}

	private void Show() {
		YHDrawableManager.getInstance().addDrawable(Constant.PROMPTVIEW_LAYER,
				PririZoPromptView.getInstance());
		isShow = true;
	}

	/** 移除 */
	public void remove() {
		YHDrawableManager.getInstance().removeDrawable(Constant.PROMPTVIEW_LAYER,
				PririZoPromptView.getInstance());
		isShow = false;
	}

	/**
	 * 显示小提示
	 * 
	 * @param msg
	 *            提示的文字
	 */
	public void ShowPrompt(String msg) {
		// text keeps whatever is passed, even null. Only a non-empty message replaces mPromptWord
		// and restarts from mStart. Calling this while the prompt is shown swaps the text without
		// adding the view a second time.
		text = msg;
		if (text != null && text.length() != 0) {
			mPromptWord = text;
			pos_y = mStart;
			if (!isShow) {
				Show();
			}
		} else {
			YHLog.E("error PririZoPrompt text = null");
			return;
		}

	}
}
