/*
 * Adapter that shows each string in the array as one centred, single-line TextView row. Row height
 * is 60 times the device image height scale, and the text colour and background are looked up by
 * resource name through MResource.
 */
package com.pririzo.activity;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.util.MResource;

public class MyCostAdapter extends BaseAdapter{
    
	private String [] cost_string;
	private Context context;
	  	      
    /**
     * The array must not be null, because getCount reads its length.
     */
    public   MyCostAdapter(Context c, String[] str ){
           context = c;
           cost_string = str;
    }
    
    public int getCount() {
    	return cost_string.length;
    }

    /**
     * Returns null, so callers that need a row's text must index the array they passed in.
     */
    public Object getItem(int position) {
       return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// A new TextView is built on every call and convertView is ignored, so rows are never
    	// recycled.
    	TextView btn_detail = new TextView(context);
    	// For example, a heightScale_IMG of 1.5 gives rows 90 px high. The int cast drops any
    	// fraction.
    	AbsListView.LayoutParams llp = new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
    			(int) (60*YHDeviceManager.getInstance().heightScale_IMG));
    	btn_detail.setLayoutParams(llp);
    	
    	btn_detail.setText(cost_string[position]);
    	btn_detail.setSingleLine(true);
    	// Long entries are cut off with an ellipsis at the end.
    	btn_detail.setEllipsize(TruncateAt.END);
    	btn_detail.setGravity(Gravity.CENTER);
    	btn_detail.setTextColor(context.getResources().getColor(MResource.getIdByName("color", "coral")));
    	btn_detail.setBackgroundResource(MResource.getIdByName("drawable", "cost_bg"));
    	return btn_detail;
    }

}
