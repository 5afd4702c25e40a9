/*
 * Draws a string into a new ARGB_8888 bitmap in white or a given color, in bold at a given pixel
 * size, centered at the bitmap's middle and cut to the bitmap width. The getImage overloads all
 * reach the Typeface version, which sets up a Paint and hands off to drawlines. The drawlines
 * variants share one rule for cutting text: sum the per-character widths and stop at the first
 * character that no longer fits. drawlines centers the result and adds "...", drawlines2 draws
 * from x with no ellipsis, and drawlines3 draws from x with "...". The static helpers read text
 * width and font height from a Paint.
 */
package com.pririzo.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class YHGLFontManager {

	private static YHGLFontManager manager;

	private YHGLFontManager() {
	}

	public static YHGLFontManager getYHGLFontManager() {
		if (manager == null) {
			manager = new YHGLFontManager();
		}
		return manager;
	}

	public Bitmap getImage(int width, int height, String mString,
			int size) {
		return getImage(width, height, mString, size, Color.WHITE, Typeface.create("宋体", Typeface.BOLD));
	}
	public Bitmap getImage(int width, int height, String mString,
			int size, int color) {
		return getImage(width, height, mString, size, color, Typeface.create("宋体", Typeface.BOLD));
	}

	public Bitmap getImage(int width, int height, String mString,
			int size, int color, String familyName) {
		return getImage(width, height, mString, size, color, Typeface.create(familyName, Typeface.BOLD));
	}

	public Bitmap getImage(int width, int height, String mString,
			int size, int color, Typeface font) {
		// A new bitmap is made on every call and belongs to the caller, and width and height must
		// be positive for createBitmap.
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvasTemp = new Canvas(bmp);
		Paint p = new Paint();
		p.setColor(color);
		p.setTypeface(font);
		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setFakeBoldText(true);
		// scalaFonts returns size unchanged, so size is the text size in pixels.
		p.setTextSize(scalaFonts(size));
		int cx = width / 2;
		int cy = height / 2;
		drawlines(mString, cx, cy,width, canvasTemp, p);
		return bmp;
	}
	private float scalaFonts(int size){
		return size;
	}

	public static float getFontlength(Paint paint, String str) {
		return paint.measureText(str);
	}

	public static float getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// ascent is negative, so ascent -30 and descent 8 give a height of 38.
		return fm.descent - fm.ascent;
	}

	public static float getFontLeading(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// With leading 0 and ascent -30, this gives 30.
		return fm.leading - fm.ascent;
	}

	public void drawlines(String text, int x, int y, int width, Canvas canvas,
			Paint mPaint) {
		int end = -1, idx = 0, widthSum = 0;
		float ellipsisWidth = 0;
		float[] w = new float[text.length()];
		mPaint.getTextWidths(text, 0, text.length(), w);
		// The cut is searched only when the full text is wider than width, so text that fits is
		// drawn whole.
		float w1= mPaint.measureText(text, 0, text.length());
		if(w1 > width){
			ellipsisWidth = mPaint.measureText("...", 0, 3);
			for (int i = 0; i < text.length(); i++) {
				// widthSum is an int, so the sum is truncated after each addition, e.g. 0 + 10.6 gives
				// 10, then 10 + 10.6 gives 20.
				widthSum += w[i];
				// With width 100, "..." measuring 12 and characters 10 wide, the limit is 88. The
				// sum first passes it at i = 8 (90), so 8 characters (80 px) plus "..." are kept.
				if (widthSum > width-ellipsisWidth) {
					end = i;
					break;
				}
			}
		}
		// end stays -1 when nothing overflows, and the whole text is drawn. When the very first
		// character overflows, end is 0 and only "..." is drawn.
		if (end < 0) {
			idx = text.length();
		} else {
			idx = end;
		}
		String subss = text.substring(0, idx);
		if(idx!=text.length()){
			subss+="...";
		}
		float w2 = mPaint.measureText(subss, 0, subss.length());
		// Subtracting half the measured width centers the text on x, and the baseline goes half a
		// text size below y.
		canvas.drawText(subss, 0, subss.length(), x - w2/2 , y + mPaint.getTextSize()/2, mPaint);
	}
	public void drawlines2(String text, int x, int y, int width, Canvas canvas,
			Paint mPaint) {
		int end = -1, idx = 0, widthSum = 0;
		float[] w = new float[text.length()];
		mPaint.getTextWidths(text, 0, text.length(), w);
		for (int i = 0; i < text.length(); i++) {
			widthSum += w[i];
			// Same cut as drawlines, but against the full width with no room kept for "...", and
			// text that fits is drawn whole.
			if (widthSum > width) {
				end = i;
				break;
			}
		}
		if (end < 0) {
			idx = text.length();
		} else {
			idx = end;
		}
		String subss = text.substring(0, idx);
		mPaint.measureText(subss, 0, subss.length());
		// Drawn starting at x, not centered.
		canvas.drawText(subss, 0, subss.length(), x , y + mPaint.getTextSize()/2, mPaint);
	}
	
	public void drawlines3(String text, int x, int y, int width, Canvas canvas,
			Paint mPaint) {
		int end = -1, idx = 0, widthSum = 0;
		float ellipsisWidth = 0;
		float[] w = new float[text.length()];
		mPaint.getTextWidths(text, 0, text.length(), w);
		float w1= mPaint.measureText(text, 0, text.length());
		if(w1 > width){
			ellipsisWidth = mPaint.measureText("...", 0, 3);
			for (int i = 0; i < text.length(); i++) {
				widthSum += w[i];
				// Same cut and ellipsis as drawlines, but the text is drawn starting at x instead
				// of centered on it.
				if (widthSum > width-ellipsisWidth) {
					end = i;
					break;
				}
			}
		}
		if (end < 0) {
			idx = text.length();
		} else {
			idx = end;
		}
		String subss = text.substring(0, idx);
		if(idx!=text.length()){
			subss+="...";
		}
		mPaint.measureText(subss, 0, subss.length());
		canvas.drawText(subss, 0, subss.length(), x, y + mPaint.getTextSize()/2, mPaint);
	}
}
