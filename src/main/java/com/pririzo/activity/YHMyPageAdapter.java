/*
 * Serves a fixed list of views as pager pages: the pager adds the view at a position when it needs
 * that page and removes it when done, and each view is its own page key.
 */
package com.pririzo.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的适配器：每页是列表中的一个View
 */
public class YHMyPageAdapter extends PagerAdapter {

	private List<View> views;

	public YHMyPageAdapter(List<View> views) {
		this.views = views;
	}

	public List<View> getViews() {
		return views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the view itself as the page's
		// key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
