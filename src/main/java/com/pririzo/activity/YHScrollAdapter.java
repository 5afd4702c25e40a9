/*
 * Feeds a ListView with strings from a list and tracks which row counts as selected from the
 * scroll position. When scrolling starts or stops, the current position becomes the row just below
 * the first visible one. The list then snaps that first row into view and YHUiManager is told to
 * update. getView highlights the current row, and getCurrentItem reads its string back as an
 * integer.
 */
package com.pririzo.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHUiManager;

import java.util.ArrayList;

public class YHScrollAdapter extends BaseAdapter implements 
    AbsListView.OnScrollListener{
	//当前选中的位置
	private int mCurrentPos;
	//ListView对象
	private ListView mlist;
	//上下文
	private Context mcontext;
	/**
	 * Each string is shown as a row and may be parsed as an integer by getCurrentItem.
	 */
	ArrayList<String> setcoin;
	public YHScrollAdapter(Context mcontext, ListView mlist,ArrayList<String>setcoin) {
		this.mcontext = mcontext;
		this.mlist = mlist;
		this.setcoin = setcoin;
	}
	
	/**
	 * Only swaps the list reference; rows refresh on the next notifyDataSetChanged, which
	 * onScrollStateChanged issues.
	 */
	public void setSetcoin(ArrayList<String> setcoin) {
		this.setcoin = setcoin;
	}

	/**
	 * mCurrentPos is 0 until the first scroll-state change. An empty string gives 0; any other
	 * non-integer text makes parseInt throw NumberFormatException.
	 */
	public int getCurrentItem() {
		Log.i("zhadan", "获取adapter数据");
		int goods;
		if(!"".equals(setcoin.get(mCurrentPos)))
		{
			Log.i("zhadan", "获取adapter数据"+Integer.parseInt(setcoin.get(mCurrentPos)));
			goods = Integer.parseInt(setcoin.get(mCurrentPos));
		}
		else
			goods=0;
		return goods;
	}

	@Override
	public int getCount() {
		return setcoin.size();
	}

	@Override
	public Object getItem(int position) {
		return setcoin.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Styling is applied only when a new TextView is created; recycled views keep it, and only
		// text and colour are set on every call.
		if(convertView==null){
			convertView = new TextView(mcontext);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));
			((TextView)convertView).setTextSize(20f);
			((TextView)convertView).setPadding((int)(50*YHDeviceManager.getInstance().widthScale_IMG), 0, 0, 0);
			((TextView)convertView).setHeight((int)(49*YHDeviceManager.getInstance().heightScale_IMG));
			((TextView)convertView).setTextColor(Color.rgb(144, 198, 236));
			((TextView)convertView).setGravity(Gravity.CENTER_VERTICAL);
		}
		((TextView)convertView).setText(setcoin.get(position));
		// The colour is set in both branches because a recycled view may still carry the highlight
		// from another row.
		if (mCurrentPos == position)
			((TextView) convertView).setTextColor(Color.rgb(254, 219, 151));
		else
			((TextView) convertView).setTextColor(Color.rgb(144, 198, 236));
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.i("zhadan", "scrollState = "+scrollState);
		switch (scrollState) {
		// Touch-scroll start and idle share one path; the fling state is ignored.
		case SCROLL_STATE_IDLE:
		case SCROLL_STATE_TOUCH_SCROLL:
			int firstPostion = view.getFirstVisiblePosition();
			Log.i("zhadan", "firstPostion" + firstPostion);
			View firstChild = view.getChildAt(0);
			// height and top are only logged; the position depends on firstPostion alone.
			int height = firstChild.getHeight();
			int top = -firstChild.getTop();
			Log.i("zhadan", "height = "+height+"  top = "+top);
			notifyDataSetChanged();
			// With rows 3 onward visible, mCurrentPos becomes 4, the second visible row, and
			// setSelection(3) aligns row 3 to the top.
			mCurrentPos = firstPostion+1;
			// Runs after mCurrentPos is stored, so getCurrentItem already returns the new row when
			// the UI update is requested.
			YHUiManager.getInstance().UpdateGameUI(PririZoActivity.UI_Control_Updata_SetCoin);
			mlist.setSelection(firstPostion);
			break;
		default:
			break;
		}

	}

}
