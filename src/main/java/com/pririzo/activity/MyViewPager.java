/*
 * A ViewPager that asks its parent to stop intercepting on every touch event it dispatches, before
 * handling the event itself, so horizontal swipes page this pager and not an enclosing list or
 * pager.
 */
package com.pririzo.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 比赛列表项里的奖励ViewPager。它在ListView里，ListView又在大厅的ViewPager里，
 * 所以触摸时不让上层拦截，左右滑动翻的是这一层。
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
