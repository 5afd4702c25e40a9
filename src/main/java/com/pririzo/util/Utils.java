/*
 * Static helpers for drawing and layout. They build a rectangle centred on a point and sized to a
 * bitmap times the image scale factors, and measure a view's natural width or height. They also
 * copy a bitmap with a number drawn in a circle, scale a bitmap to the screen factors with text
 * centred on it, and test a string against a regular expression as a whole.
 */
package com.pririzo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.pririzo.manager.YHDeviceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * The rectangle is centred on (x, y). For example, a 100 px wide bitmap with widthScale_IMG
	 * 1.5 at x 200 gets left 125 and right 275.
	 */
	public static Rect getShowPosRectByBitmap(int x, int y, Bitmap bitmap) {
		return new Rect((int) (x - bitmap.getWidth() * YHDeviceManager.getInstance().widthScale_IMG / 2), (int) (y - bitmap.getHeight()
				* YHDeviceManager.getInstance().heightScale_IMG / 2), (int) (x + bitmap.getWidth()
				* YHDeviceManager.getInstance().widthScale_IMG / 2), (int) (y + bitmap.getHeight()
				* YHDeviceManager.getInstance().heightScale_IMG / 2));
	}

	public static int getHeight(View v) {
		// UNSPECIFIED with size 0 lets the view take whatever size it wants. Each call measures
		// the view again.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);

		return v.getMeasuredHeight();
	}

	public static int getWidth(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);

		return v.getMeasuredWidth();
	}

	// 把数字绘制在图片右上角的圆圈中
	public static Bitmap drawText(Bitmap bitmap, int count) {
		// By default the circle's radius is a third of the height, and its centre is that far down
		// from the top and in from the right edge. A 90 by 60 bitmap gives radius 20 and centre
		// (70, 20).
		return drawText(bitmap, count, bitmap.getWidth() - bitmap.getHeight()
				/ 3, bitmap.getHeight() / 3, bitmap.getHeight() / 3);
	}

	// 把数字绘制在图片指定位置的圆圈中
	public static Bitmap drawText(Bitmap bitmap, int count, int posX, int posY,
			int radius) {
		// The bitmap is copied as mutable, which Canvas requires, so the original stays unchanged.
		Bitmap bmp = bitmap.copy(bitmap.getConfig(), true);
		Canvas canvas = new Canvas(bmp);

		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		// Text size is 1.5 times the radius, so radius 20 gives 30.
		mPaint.setTextSize(radius * 3 / 2);
		mPaint.setColor(Color.argb(255, 255, 185, 15));// 设置颜色
		// A count of 0 or less returns the copy with nothing drawn.
		if (count > 0) {
			canvas.drawCircle(posX, posY, radius, mPaint);
			mPaint.setColor(Color.argb(255, 16, 152, 255));// 设置颜色
			// Text is centred on posX by subtracting half its measured width. The baseline sits
			// two thirds of the radius below the centre.
			canvas.drawText("" + count, posX
					- mPaint.measureText("" + count) / 2, radius * 2 / 3 + posY,
					mPaint);
		}
		return bmp;
	}

	// 把字符串居中绘制在缩放后的图片上
	public static Bitmap drawText(Bitmap bitmap, String text) {
		// Scaling uses widthScale and heightScale, not the _IMG factors that
		// getShowPosRectByBitmap uses.
		Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * YHDeviceManager.getInstance().widthScale),
				(int) (bitmap.getHeight() * YHDeviceManager.getInstance().heightScale), false);
		Canvas canvas = new Canvas(bmp);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true); // 抗锯齿
		mPaint.setTextSize(bmp.getHeight() / 2);
		mPaint.setColor(Color.WHITE);

		// 计算文字基线的Y坐标
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float fontHeight = fm.bottom - fm.top;
		// The baseline centres the font box from top to bottom. For height 60 with top -28 and
		// bottom 7, the box is 35 high and fontToY = 60 - 12.5 - 7 = 40.5.
		float fontToY = bmp.getHeight() - (bmp.getHeight() - fontHeight) / 2
				- fm.bottom;

		canvas.drawText(text, (bmp.getWidth() - mPaint.measureText(text)) / 2,
				fontToY, mPaint);

		return bmp;
	}

	public static boolean matches(String input, String match) {
		// The pattern is compiled on every call, and matches() needs the whole input to match:
		// "ab" against "a" is false.
		Pattern pattern = Pattern.compile(match);
		Matcher matcher = pattern.matcher(input);

		return matcher.matches();
	}
}
