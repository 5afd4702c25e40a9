/*
 * Draws a horizontal progress bar from three drawables and two integers read from the view's
 * styled attributes: a background, a progress fill and an indicator image, plus the current and
 * maximum progress. getSet builds the text paint, reads the attributes and sets each drawable's
 * bounds to its intrinsic size. setProgress stores an in-range value and schedules a redraw.
 * onDraw scales the images by YHDeviceManager's image scales, pins the background to the bottom of
 * the view, clips the fill to the progress fraction, and centres the indicator and a percentage
 * label on the fill's end.
 */
package com.pririzo.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pririzo.duobaoqinbing.R;
import com.pririzo.manager.YHDeviceManager;

public class YHProgressBar extends View {
	
	//背景resource
	private Drawable mDrawable_bg;
	//进度条的progress
	private Drawable mDrawable_progress;
	//进度条上的indicator
	private Drawable mDrawable_indicator;
	//当前的进度的值
	private int currentprogress;
	//进度条最大的进度值
	private int maxprogress;
	//paint主要用来画进度。
	private Paint mpaint;
	
	/**
	 * Used when the view is inflated from a layout, so attrs carries the drawables and progress
	 * values.
	 */
	public YHProgressBar(Context context,AttributeSet attrs) {
		super(context,attrs);
		getSet(context, attrs);
	}

	/**
	 * Without attributes getSet sets the paint and the default values and leaves the drawables
	 * unset, so nothing is drawn.
	 */
	public YHProgressBar(Context context) {
		super(context);
		getSet(context, null);
	}

	public YHProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getSet(context, attrs);
	}
	/******
	 *各个ado变量的初始化
	 */
	private void getSet(Context context,AttributeSet attrs) {
		mpaint=new Paint();
		mpaint.setColor(Color.BLUE);
		//直接在此处修改进度百分比的字体属性
		mpaint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
		mpaint.setAntiAlias(true);
		mpaint.setFilterBitmap(true);
		mpaint.setFakeBoldText(true);
		//此处设置更改进度百分比的字体的大小
		mpaint.setTextSize(25);
		// Attribute indices 0 to 4 are read as background, progress fill, indicator, current
		// progress and max progress; absent integers default to 0 and 100.
		TypedArray mtypearray=context.obtainStyledAttributes(attrs, R.styleable.YHProgressBarStyle);
		this.mDrawable_bg=mtypearray.getDrawable(0);
		this.mDrawable_indicator=mtypearray.getDrawable(2);
		this.mDrawable_progress=mtypearray.getDrawable(1);
		this.currentprogress=mtypearray.getInt(3, 0);
		this.maxprogress=mtypearray.getInt(4, 100);
		/**
		 * 用于指示器头像的缩放后设定
		 */
		if(mDrawable_indicator!=null){
			int width1 = mDrawable_indicator.getIntrinsicWidth();
			int height1 = mDrawable_indicator.getIntrinsicHeight();
			// Bounds stay in unscaled image units; onDraw does all the device scaling through
			// canvas.scale, so these bounds never change.
			mDrawable_indicator.setBounds(0, 0, width1, height1);
		}
		/**
		 * 进度条的设定
		 */
		// The progress is drawn only over a background, as onDraw does.
		if(mDrawable_bg!=null){
			int width = mDrawable_bg.getIntrinsicWidth();
			int height = mDrawable_bg.getIntrinsicHeight();
			mDrawable_bg.setBounds(0, 0, width, height);
			this.mDrawable_progress.setBounds(0, 0, mDrawable_progress.getIntrinsicWidth(), mDrawable_progress.getIntrinsicHeight());
		}
		// The TypedArray must not be read after recycle, so all five values are copied into fields
		// first.
		mtypearray.recycle();
    }
	/**
	 * 提供给外界的进度接口。设置当前进度值的接口。
	 */
	public void setProgress(int pos){
		//判断当前进度是不是有效的进度
		if((pos>=0)&&(pos<=maxprogress)){
			//此设定是用来修改指示器的位置
			this.currentprogress=pos;
			//此方法用来刷新画面
			postInvalidate();
		}
	};
	//进度条前面需要的长度的缩放
	@Override
	protected void onDraw(Canvas canvas) {
		//对过渡背景的绘制（对过度长度的缩放处理是在布局文件当中做的设定。）
		super.onDraw(canvas);
		//用来保存画布。意义在于可以反复画，画一次恢复(restore())一次
		canvas.save();
		// Shifts everything drawn below right by a third of the indicator's scaled width, e.g. a
		// 60-unit indicator at width scale 1.5 moves the bar 30 pixels.
		if(this.mDrawable_indicator!=null)
			canvas.translate((float) (this.mDrawable_indicator.getIntrinsicWidth()*YHDeviceManager.getInstance().widthScale_IMG/3), 0);
		/**
		 * 只有设置了背景，才绘制进度条
		 */
		if(this.mDrawable_bg!=null){
			// Each of the three drawings gets its own save/restore pair, so its translate, scale
			// and clip do not carry over to the next one.
			canvas.save();
			//先把过渡的进度条画在父级view的底部（用到了调整过的高度）
			canvas.translate(0, getMeasuredHeight()-mDrawable_bg.getIntrinsicHeight()*YHDeviceManager.getInstance().heightScale_IMG);
			//缩放画布把过修改过高的进度条进行处理后画出。
			canvas.scale(YHDeviceManager.getInstance().widthScale_IMG,YHDeviceManager.getInstance().heightScale_IMG);
			//将修改后的进度条画出。
			mDrawable_bg.draw(canvas);
			canvas.restore();
			// The fill's top lands at H - (bgH + progH)*s/2, which is (bgH - progH)*s/2 below the
			// background's top, so the fill is centred vertically inside the background.
			canvas.save();
			//此处处理进度条初始移动的位置 X方向偏移5。Y方向的需要手动移动到中间的值。
			canvas.translate(5*YHDeviceManager.getInstance().widthScale_IMG, getMeasuredHeight()-((mDrawable_bg.getIntrinsicHeight()+mDrawable_progress.getIntrinsicHeight())*YHDeviceManager.getInstance().heightScale_IMG)/2);
			//对画布的画进度条进行修改。
			canvas.scale(YHDeviceManager.getInstance().widthScale_IMG,YHDeviceManager.getInstance().heightScale_IMG);
			//画刷进度条的size(上和下不需要改变，我们只需要改变左和右即可)
			Rect temp = mDrawable_bg.copyBounds();
			// Integer maths in image units, e.g. a 200-wide background at 30 of 100 gives pos_x
			// 60, so the clip keeps only the fill's left 60 units; pos_x is reused to place the
			// indicator.
			int pos_x=mDrawable_bg.getIntrinsicWidth() * currentprogress / maxprogress;
			temp.right= pos_x;
			//对过渡进度条的修改
			canvas.clipRect(temp);
			//将进度条源素块写入画布，画出。
			//考虑到进度条的源素显示效果是 进度条前面的一块进度条过渡色背景。所以我们只需要一个缩放，并且只修改长度即可
			mDrawable_progress.draw(canvas);
			canvas.restore();
			// No vertical translate here, so the indicator and its label sit at the top of the
			// view while the bar sits at the bottom.
			canvas.save();
			//对绘制的主体进行修改，
		    canvas.scale(YHDeviceManager.getInstance().widthScale_IMG,YHDeviceManager.getInstance().heightScale_IMG);
		    //进度点是根据计算绘制的指示器的中心点作为获得位置的中心点进行计算的
			canvas.translate(pos_x-mDrawable_indicator.getIntrinsicWidth()/2, 0);
			//根据translate的位置进行画指示器的绘制
			mDrawable_indicator.draw(canvas);
			//定位文字的位置
			canvas.translate(mDrawable_indicator.getIntrinsicWidth()/2-mpaint.measureText(currentprogress*100/maxprogress +"%")/2, 0);
			//画进度百分比
			canvas.drawText(currentprogress*100/maxprogress +"%", 0, mpaint.getTextSize(), mpaint);
			// The label text is an integer percent, e.g. 30*100/100 gives "30%"; it is centred on
			// the indicator, and its baseline is set one text size down so the text hangs below
			// the top.
			canvas.restore();
		}
		// Matches the outer save that wraps the indicator-width shift.
		canvas.restore();
	}
}
