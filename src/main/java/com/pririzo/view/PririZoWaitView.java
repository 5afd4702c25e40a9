/*
 * Draws a rest panel over the table and turns taps on its four buttons into engine calls or UI
 * updates. show() lays out the rects from the current screen scale, restarts the countdown from
 * the engine's remaining seconds and reads the user's chips, then registers the view once with the
 * drawable manager; remove() unregisters it. Each frame recomputes the seconds left from endTime
 * and sends the time-over update once per countdown. A touch-down records which button is pressed,
 * and the touch-up acts only if it lands on that same button.
 */
package com.pririzo.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.pririzo.activity.PririZoActivity;
import com.pririzo.constant.Constant;
import com.pririzo.manager.YHControlManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHUiManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.ThreeDiggerModel;
import com.pririzo.model.compontes.interfaces.OntouchEvent;
import com.pririzo.surface.MainSurface;

/**
 * 比赛中休息时牌桌上的等待界面（层60）：11415显示，11416移除。显示剩余的休息时间和当前赛币，
 * 有继续比赛、补充赛币、退赛、休息卡四个按钮（休息卡：背包里有m_nPropID的道具时问是否使用（-123），
 * 没有时提示（-124））。休息时间用完时通知牌桌（-120），由牌桌弹出选择对话框。
 */
public class PririZoWaitView implements MainSurface.Drawable, OntouchEvent {
	private static PririZoWaitView mInstance;

	private static final String[] BUTTON_WORDS = { "继续比赛", "补充赛币", "退赛", "休息卡" };

	/** 是否正在显示 */
	private boolean isShow;
	/** 休息结束的时刻（毫秒） */
	private long endTime;
	/** 休息时间用完的通知是否已发出 */
	private boolean isTimeOver;
	/** 当前赛币的文字 */
	private String pointText = "";
	/** 按下的按钮，-1表示没有 */
	private int pressButton = -1;

	private Rect rect_bg;
	/**
	 * One rect per entry of BUTTON_WORDS; these and rect_bg stay null until setViewPos, so show()
	 * must run before the view is drawn or touched.
	 */
	private Rect[] rect_buttons = new Rect[BUTTON_WORDS.length];
	private Paint mBgPaint = new Paint();
	private Paint mButtonPaint = new Paint();
	private Paint mWordPaint = new Paint();

	public static PririZoWaitView getInstance() {
		if (mInstance == null) {
			mInstance = new PririZoWaitView();
		}
		return mInstance;
	}

	private PririZoWaitView() {
		mBgPaint.setAntiAlias(true);
		mBgPaint.setColor(Color.argb(200, 0, 0, 0));
		mButtonPaint.setAntiAlias(true);
		mWordPaint.setAntiAlias(true);
		mWordPaint.setColor(Color.WHITE);
		mWordPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Sizes come from the 960x640 design, scaled like the table's images.
	 */
	private void setViewPos() {
		float ws = YHDeviceManager.getInstance().widthScale_IMG;
		float hs = YHDeviceManager.getInstance().heightScale_IMG;
		int x = YHDeviceManager.getInstance().getScreenWidth() / 2;
		int y = YHDeviceManager.getInstance().getScreenHeight() / 2;
		rect_bg = new Rect(x - (int) (260 * ws), y - (int) (150 * hs), x + (int) (260 * ws), y + (int) (150 * hs));
		for (int i = 0; i < rect_buttons.length; i++) {
			// With four buttons the offset factor is i - 1.5, giving -1.5, -0.5, 0.5 and 1.5; at
			// ws = 1 the centres sit at x-187, x-62, x+62 and x+187, so the 110-wide buttons have
			// 15-pixel gaps.
			int centerX = x + (int) ((i - (rect_buttons.length - 1) / 2f) * 125 * ws);
			rect_buttons[i] = new Rect(centerX - (int) (55 * ws), y + (int) (60 * hs), centerX + (int) (55 * ws),
					y + (int) (120 * hs));
		}
		mWordPaint.setTextSize(26 * hs);
	}

	public void show() {
		setViewPos();
		refreshRestTime();
		updata();
		// Clears a press left over from an earlier showing so that no button is drawn as pressed.
		pressButton = -1;
		// Calling show() again refreshes the layout, time and chips without adding the view to the
		// layer a second time.
		if (!isShow) {
			isShow = true;
			YHDrawableManager.getInstance().addDrawable(Constant.TOUCH_DIALOG_LAYER, this);
		}
	}

	public void remove() {
		isShow = false;
		YHDrawableManager.getInstance().removeDrawable(Constant.TOUCH_DIALOG_LAYER, this);
	}

	public boolean getIsShow() {
		return isShow;
	}

	/**
	 * 刷新休息时间：向引擎取剩余的秒数，重新倒计时（用了休息卡之后也调用）
	 */
	public void refreshRestTime() {
		// The 1000L keeps the product in long arithmetic.
		endTime = System.currentTimeMillis()
				+ YHControlManager.getInstance().ThreeDiggers_GetSleepSecond() * 1000L;
		isTimeOver = false;
	}

	/**
	 * 刷新赛币（补充赛币之后）
	 */
	public void updata() {
		// Reads seat 1, the user's seat at the table.
		pointText = "当前赛币：" + ThreeDiggerModel.getInstance().players[1].m_nPoint;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// Adding 999 rounds up: 1500 ms left shows 2 seconds and 1 ms shows 1, while 0 ms or less
		// gives 0.
		int second = (int) ((endTime - System.currentTimeMillis() + 999) / 1000);
		if (second <= 0) {
			second = 0;
			// isTimeOver makes the update fire once; only refreshRestTime clears it again.
			if (!isTimeOver) {
				isTimeOver = true;
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_TimeOver);
			}
		}
		// Text lines are spaced 1.5 times the text size below the panel top, measured to the
		// baseline.
		float lineHeight = mWordPaint.getTextSize() * 1.5f;
		canvas.drawRoundRect(new RectF(rect_bg), 12, 12, mBgPaint);
		canvas.drawText("休息中", rect_bg.centerX(), rect_bg.top + lineHeight, mWordPaint);
		canvas.drawText("剩余休息时间  " + String.format("%02d:%02d", second / 60, second % 60),
				rect_bg.centerX(), rect_bg.top + lineHeight * 2, mWordPaint);
		canvas.drawText(pointText, rect_bg.centerX(), rect_bg.top + lineHeight * 3, mWordPaint);
		for (int i = 0; i < rect_buttons.length; i++) {
			mButtonPaint.setColor(pressButton == i ? Color.rgb(150, 100, 0) : Color.rgb(210, 150, 20));
			canvas.drawRoundRect(new RectF(rect_buttons[i]), 8, 8, mButtonPaint);
			// Lowering the baseline by a third of the text size roughly centres the word
			// vertically.
			canvas.drawText(BUTTON_WORDS[i], rect_buttons[i].centerX(),
					rect_buttons[i].centerY() + mWordPaint.getTextSize() / 3, mWordPaint);
		}
	}

	/**
	 * Takes only touches on the panel; the top bar and the right bar stay usable beside it.
	 */
	@Override
	public boolean OnTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false lets the touch pass on to the views underneath.
			if (!rect_bg.contains(x, y))
				return false;
			pressButton = -1;
			for (int i = 0; i < rect_buttons.length; i++) {
				if (rect_buttons[i].contains(x, y))
					pressButton = i;
			}
			return true;
		case MotionEvent.ACTION_UP:
			// Clearing the press first ends the pressed colour whatever the release does.
			int button = pressButton;
			pressButton = -1;
			// Releasing away from the pressed button cancels it; the event is still consumed if
			// the release is inside the panel.
			if (button == -1 || !rect_buttons[button].contains(x, y))
				return rect_bg.contains(x, y);
			if (button == 0) {
				YHControlManager.getInstance().ThreeDiggers_GobackContinue();
			} else if (button == 1) {
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_addCoin);
			} else if (button == 2) {
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Show_EnrollOut_Dialog);
			} else if (PersonalModel.getInstance().getPropNum(ThreeDiggerModel.getInstance().m_nPropID) > 0) {
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_ToUse_WaitCard);
			} else {
				YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_No_watiCard);
			}
			return true;
		}
		// Other actions, such as moves, are consumed only when they fall inside the panel.
		return rect_bg.contains(x, y);
	}
}
