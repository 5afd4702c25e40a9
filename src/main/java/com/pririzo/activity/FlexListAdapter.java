/*
 * Binds a list of MatchInfo records to expandable list rows that show each match's name, entrant
 * count, start time, stage rewards, entry costs and entry conditions, and turns the row buttons
 * into Handler messages. getView builds or reuses a Holder, formats the reward, cost and condition
 * strings for the row, and attaches touch listeners. Those listeners swap pressed and released
 * button drawables and, on release, either open one of four dialogs or post action messages to the
 * Handler given to the constructor. Two sparse arrays keyed by each match's m_InnerId keep state
 * across rebinds: which rows are expanded and which cost option was picked. Enroll, join, wait and
 * withdraw actions are posted with a 2000 ms delay, after an immediate dialog message, so the
 * receiver always sees the dialog request first.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pririzo.YHGamingInfo;
import com.pririzo.manager.YHDataManager;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.info.AwardNode;
import com.pririzo.model.info.MatchInfo;
import com.pririzo.model.info.YHMatchAwardRank;
import com.pririzo.model.info.YHMatchEnrollCostOneEnrollCostItem;
import com.pririzo.model.info.YHMatchStepInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.util.MResource;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class FlexListAdapter extends BaseAdapter {
	/**
	 * Backing list that getCount, every getView lookup and every dialog index into by adapter
	 * position.
	 */
	private ArrayList<MatchInfo> gameMatchInfoList;
	LayoutInflater mInflater;
	Context context;
	Handler mHandler;
	/**
	 * Expanded flag per match, keyed by m_InnerId cast to int rather than by row position, so
	 * expansion follows the match if rows move; a missing key reads as collapsed.
	 */
	SparseBooleanArray isCurrentItenm;
	/**
	 * Chosen cost-option index per match, keyed by m_InnerId; a missing key reads as 0, and
	 * getView puts it back to 0 when it no longer fits the current option list.
	 */
	SparseIntArray costArray;
	/**
	 * Dialogs are created lazily, one per kind, and shared by all rows; each show method creates
	 * on null, otherwise re-shows only when the dialog is not already showing.
	 */
	AlertDialog costDialog;
	AlertDialog conditionDialog;
	AlertDialog detailsPopu;
	AlertDialog entrollDialog;
	/**
	 * Message what codes sent to mHandler. The *_ACTION codes go out with a 2000 ms delay and the
	 * *_DIALOG codes at once, and LISTVIEW_POSITION carries the tapped row position in arg1.
	 */
	public static final int ENROLL_ACTION = 1;
	public static final int ENROLLOUT_ACTION = 2;
	public static final int JOINROOM_ACTION = 3;
	public static final int SHOW_INFOPOP = 4;
	public static final int ENROLL_DIALOG = 5;
	public static final int ENROLLOUT_DIALOG = 6;
	public static final int JOINROOM_DIALOG = 7;
	public static final int LISTVIEW_POSITION = 8;
	public static final int WAITTING_DIALOG= 9;
	public static final int WAITTING_ACTION = 10;

	public ArrayList<MatchInfo> getGameMatchInfoList() {
		return gameMatchInfoList;
	}

	/**
	 * Replaces the list reference only; the caller must still call notifyDataSetChanged so rows
	 * rebind against the new list.
	 */
	public void setGameMatchInfoList(ArrayList<MatchInfo> gameMatchInfoList) {
		this.gameMatchInfoList = gameMatchInfoList;
	}

	/**
	 * The context is used to inflate rows, to create TextViews, RadioButtons and ImageViews at
	 * runtime, and to build AlertDialogs. The handler receives every action and dialog message
	 * this adapter produces.
	 */
	public FlexListAdapter(ArrayList<MatchInfo> gameMatchInfoList,
			Context activity, Handler mHandler) {
		this.gameMatchInfoList = gameMatchInfoList;
		this.context = activity;
		mInflater = LayoutInflater.from(activity);
		this.mHandler = mHandler;
		isCurrentItenm = new SparseBooleanArray();
		costArray = new SparseIntArray();
	}

	public int getCount() {
		// Row count follows the backing list directly, so the list must not be null once the
		// adapter is attached.
		return gameMatchInfoList.size();
	}

	/**
	 * Returns the boxed position, not the MatchInfo; code that needs the record must index
	 * gameMatchInfoList itself.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rebinds every piece of per-match content on each call: reward pages, indicator dots, cost
	 * and condition strings, and all listeners. A recycled row may have shown a different match
	 * and type before.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;
		// Only a newly inflated row gets its sizes, margins and fixed text colours, because these
		// do not depend on the match. Each size is a design value multiplied by the device scale
		// and truncated by the int cast.
		if (convertView == null) {
			convertView = mInflater.inflate(
					MResource.getIdByName("layout", "gamelist_item"), null);
			holder = new Holder();
			holder.gameTitleLayout = (RelativeLayout) convertView
					.findViewById(MResource.getIdByName("id", "game_top"));
			LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) holder.gameTitleLayout
					.getLayoutParams();
			// Example: with widthScale_IMG 0.75 and heightScale_IMG 1.5, the title bar becomes
			// (int)(940 × 0.75) = 705 px wide and (int)(84 × 1.5) = 126 px high.
			titleParam.height = (int) (84.0f * YHDeviceManager.getInstance().heightScale_IMG);
			titleParam.width = (int) (940.0f * YHDeviceManager.getInstance().widthScale_IMG);

			holder.gameDetailLayout = (LinearLayout) convertView
					.findViewById(MResource.getIdByName("id", "game_bottom"));
			LinearLayout.LayoutParams detailParam = (LinearLayout.LayoutParams) holder.gameDetailLayout
					.getLayoutParams();
			// Only the height of the expandable bottom section is fixed; whether it shows is
			// decided at the end of getView.
			detailParam.height = (int) (310.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.gameName = (TextView) convertView.findViewById(MResource
					.getIdByName("id", "gamename"));
			holder.gameBase = (TextView) convertView.findViewById(MResource
					.getIdByName("id", "game_jishu"));

			holder.gameNumber = (TextView) convertView
					.findViewById(MResource.getIdByName("id", "number_people"));
			holder.gameTime = (TextView) convertView.findViewById(MResource
					.getIdByName("id", "startime"));
			holder.biaoji = (ImageView) convertView.findViewById(MResource
					.getIdByName("id", "game_biaoshi"));
			RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.biaoji
					.getLayoutParams();
			// The status flag image is scaled independently in both axes, so it can distort when
			// the two scale factors differ.
			mParams.width = (int) (82.0f * YHDeviceManager.getInstance().widthScale_IMG);
			mParams.height = (int) (64.0f * YHDeviceManager.getInstance().heightScale_IMG);
			mParams.rightMargin = (int) (35.0f * YHDeviceManager.getInstance().widthScale_IMG);
			holder.leftLayout = (FrameLayout) convertView
					.findViewById(MResource.getIdByName("id", "item_frame"));
			LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) holder.leftLayout
					.getLayoutParams();
			param1.width = (int) (425.0f * YHDeviceManager.getInstance().widthScale_IMG);

			holder.renmanLayout = (RelativeLayout) convertView
					.findViewById(MResource.getIdByName("id", "renman_layout"));

			holder.ziyouLayout = (RelativeLayout) convertView
					.findViewById(MResource.getIdByName("id", "ziyou_layout"));

			holder.dingshiLayout = (LinearLayout) convertView
					.findViewById(MResource
							.getIdByName("id", "dingshi_layout"));

			holder.gameAmount = (TextView) convertView
					.findViewById(MResource
							.getIdByName("id", "start_count"));
			RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) holder.gameAmount
					.getLayoutParams();
			param2.height = (int) (37.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param2.leftMargin = (int) (20.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param2.topMargin = (int) (7.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param2.rightMargin = (int) (15.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param2.bottomMargin = (int) (4.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.game_amount = (TextView) convertView
					.findViewById(MResource.getIdByName("id", "startCount"));

			holder.renman_reward = (TextView) convertView
					.findViewById(MResource.getIdByName("id",
							"rewardprogram"));
			holder.renman_reward.setHeight((int) (36.0f * YHDeviceManager
					.getInstance().heightScale_IMG));
			// Both pagers are MyViewPager instances; each bind gives them a new page adapter and
			// page listener.
			holder.reman_pager = (MyViewPager) convertView
					.findViewById(MResource.getIdByName("id",
							"reward_viewpage"));
			RelativeLayout.LayoutParams param21 = (RelativeLayout.LayoutParams) holder.reman_pager
					.getLayoutParams();
			param21.width = (int) (392.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param21.height = (int) (196.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param21.topMargin = (int) (5.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.renman_group = (ViewGroup) convertView
					.findViewById(MResource.getIdByName("id",
							"rewardpoint"));
			RelativeLayout.LayoutParams param22 = (RelativeLayout.LayoutParams) holder.renman_group
					.getLayoutParams();
			param22.topMargin = (int) (3.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.game_note = (TextView) convertView
					.findViewById(MResource.getIdByName("id", "game_note"));
			RelativeLayout.LayoutParams param23 = (RelativeLayout.LayoutParams) holder.game_note
					.getLayoutParams();
			param23.height = (int) (37.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param23.topMargin = (int) (8.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param23.leftMargin = (int) (12.0f * YHDeviceManager.getInstance().widthScale_IMG);

			holder.gameNote = (TextView) convertView
					.findViewById(MResource.getIdByName("id", "gameNote"));
			RelativeLayout.LayoutParams param24 = (RelativeLayout.LayoutParams) holder.gameNote
					.getLayoutParams();
			param24.height = (int) (250.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param24.width = (int) (340.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param24.topMargin = (int) (8.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.dingshi_reward = (TextView) convertView
					.findViewById(MResource.getIdByName("id",
							"dingshi_reward"));
			LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) holder.dingshi_reward
					.getLayoutParams();
			param11.height = (int) (37.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param11.topMargin = (int) (5.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.dingshi_viewpager = (MyViewPager) convertView
					.findViewById(MResource.getIdByName("id",
							"dingshi_viewpage"));
			LinearLayout.LayoutParams param12 = (LinearLayout.LayoutParams) holder.dingshi_viewpager
					.getLayoutParams();
			param12.width = (int) (392.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param12.height = (int) (238.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param12.topMargin = (int) (5.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.dingshi_group = (ViewGroup) convertView
					.findViewById(MResource.getIdByName("id",
							"dingshipoint"));
			LinearLayout.LayoutParams param13 = (LinearLayout.LayoutParams) holder.dingshi_group
					.getLayoutParams();
			param13.topMargin = (int) (3.0f * YHDeviceManager.getInstance().heightScale_IMG);
	
			holder.enlistCost = (TextView) convertView.findViewById(MResource
					.getIdByName("id", "enlist_cost"));
			RelativeLayout.LayoutParams param25 = (RelativeLayout.LayoutParams) holder.enlistCost
					.getLayoutParams();
			param25.width = (int) (135.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param25.height = (int) (37.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param25.topMargin = (int) (39.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.costBtn = (Button) convertView.findViewById(MResource
					.getIdByName("id", "costBtn"));
			RelativeLayout.LayoutParams param26 = (RelativeLayout.LayoutParams) holder.costBtn
					.getLayoutParams();
			param26.width = (int) (288.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param26.height = (int) (65.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param26.topMargin = (int) (25.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param26.leftMargin = ((int) (5.0f * YHDeviceManager.getInstance().widthScale_IMG));
			
			// The cost button's right padding (60 units) is much wider than its left (5 units).
			// The per-row branch below sets this padding again, because a disabled button uses 5
			// units on both sides.
			holder.costBtn.setPadding((int) (5.0f * YHDeviceManager
					.getInstance().widthScale_IMG), 0,
					(int) (60.0f * YHDeviceManager.getInstance().widthScale_IMG), 0);

			holder.enlist_zige = (TextView) convertView.findViewById(MResource
					.getIdByName("id", "enlist_zige"));
			RelativeLayout.LayoutParams param27 = (RelativeLayout.LayoutParams) holder.enlist_zige
					.getLayoutParams();
			param27.width = (int) (135.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param27.height = (int) (37.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param27.topMargin = (int) (48.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.zigeBtn = (Button) convertView.findViewById(MResource
					.getIdByName("id", "zigeBtn"));
			RelativeLayout.LayoutParams param28 = (RelativeLayout.LayoutParams) holder.zigeBtn
					.getLayoutParams();
			holder.zigeBtn.setPadding(0, 0, (int) (60.0f * YHDeviceManager
					.getInstance().widthScale_IMG), 0);
			param28.width = (int) (288.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param28.height = (int) (65.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param28.topMargin = (int) (20.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param28.leftMargin = ((int) (5.0f * YHDeviceManager.getInstance().widthScale_IMG));

			holder.enlist = (ImageButton) convertView.findViewById(MResource
					.getIdByName("id", "enlistBtn"));
			RelativeLayout.LayoutParams param29 = (RelativeLayout.LayoutParams) holder.enlist
					.getLayoutParams();
			param29.width = (int) (230.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param29.height = (int) (90.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param29.leftMargin = ((int) (25.0f * YHDeviceManager.getInstance().widthScale_IMG));

			holder.gameInfo = (ImageButton) convertView
					.findViewById(MResource.getIdByName("id", "game_info"));
			RelativeLayout.LayoutParams param210 = (RelativeLayout.LayoutParams) holder.gameInfo
					.getLayoutParams();
			param210.width = (int) (230.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param210.height = (int) (90.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param210.topMargin = (int) (44.0f * YHDeviceManager.getInstance().heightScale_IMG);

			holder.gameName.setWidth((int) (420.0f * YHDeviceManager
					.getInstance().widthScale_IMG));
			RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) holder.gameName
					.getLayoutParams();
			param3.leftMargin = (int) (15.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param3.rightMargin = (int) (15.0f * YHDeviceManager.getInstance().widthScale_IMG);
			holder.gameNumber.setMinWidth((int) (112.0f * YHDeviceManager
					.getInstance().widthScale_IMG));
			holder.gameTime.setMinWidth((int) (120.0f * YHDeviceManager
					.getInstance().widthScale_IMG));
			// This colour is shared by the reward, note, cost and condition label views set below.
			int green = Color.rgb(255, 220, 130);
			holder.gameName.setTextColor(Color.rgb(255, 230, 0));
			holder.gameNumber.setTextColor(Color.rgb(255, 220, 130));
			holder.gameBase.setTextColor(Color.WHITE);
			holder.gameTime.setTextColor(Color.rgb(100, 230, 0));
			holder.gameAmount.setTextColor(green);
			holder.game_amount.setTextColor(Color.WHITE);
			holder.renman_reward.setTextColor(green);
			holder.dingshi_reward.setTextColor(green);
			holder.game_note.setTextColor(green);
			holder.gameNote.setTextColor(Color.WHITE);
			holder.enlistCost.setTextColor(green);
			holder.enlist_zige.setTextColor(green);
			// Storing the holder as the tag lets the reuse branch skip every findViewById and
			// layout-parameter change.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The match name is stored as GBK bytes. If decoding throws, the stack trace is printed
		// and a recycled row keeps its previous name text.
		try {
			holder.gameName.setText(new String(gameMatchInfoList.get(position).m_strName,"GBK"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Types 1 and 2 share one header layout. The base field is collapsed to zero width and the
		// entrant count is pushed right by 70 units. The flag image depends on two booleans.
		if (gameMatchInfoList.get(position).m_nType == 1
				|| gameMatchInfoList.get(position).m_nType == 2) {
			holder.gameBase.setWidth(0);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.gameNumber
					.getLayoutParams();
			params.leftMargin = (int) (70.0f * YHDeviceManager.getInstance().widthScale_IMG);
			// Enrolled and not started shows the "haved" flag, and enrolled and started shows the
			// "ing" flag. Not enrolled hides the flag whether or not the match has started.
			if (gameMatchInfoList.get(position).m_bEnrolled
					&& !gameMatchInfoList.get(position).m_bStart) {
				holder.biaoji
						.setBackgroundResource(MResource
								.getIdByName(
										"drawable",
										"pririzo_hall_match_cell_flag_haved"));
				holder.biaoji.setVisibility(View.VISIBLE);
			} else if (gameMatchInfoList.get(position).m_bEnrolled
					&& gameMatchInfoList.get(position).m_bStart) {
				holder.biaoji
				.setBackgroundResource(MResource
						.getIdByName("drawable",
						"pririzo_hall_match_cell_flag_ing"));
				holder.biaoji.setVisibility(View.VISIBLE);
			}
			else {
				holder.biaoji.setVisibility(View.INVISIBLE);
			}
		} else {
			// Every other type reserves at least 100 units for the base field and shows the
			// "haved" flag whenever the user is enrolled, ignoring m_bStart.
			holder.gameBase.setMinWidth((int) (100.0f * YHDeviceManager
					.getInstance().widthScale_IMG));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.gameNumber
					.getLayoutParams();
			params.leftMargin = (int) (5.0f * YHDeviceManager.getInstance().widthScale_IMG);

			if (gameMatchInfoList.get(position).m_bEnrolled) {
				holder.biaoji
						.setBackgroundResource(MResource
								.getIdByName(
										"drawable",
										"pririzo_hall_match_cell_flag_haved"));
				holder.biaoji.setVisibility(View.VISIBLE);
			} else {
				holder.biaoji.setVisibility(View.INVISIBLE);
			}
		}
		
		int pointNum;
		// The dot size is a fixed 12 × 12 px and is not scaled; only the 4-unit right margin
		// between dots is.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(12,12);
		param.rightMargin = (int)(4.0f * YHDeviceManager.getInstance().widthScale_IMG); 
		// Stage info drives three things: the reward page list, the dot indicator and, through
		// stepInfo_sting, the detail dialog. The three stay index-aligned with m_StepInfo.
		final ArrayList<YHMatchStepInfo> m_StepInfo = gameMatchInfoList.get(position).m_StepInfo;
		List<View> views = new ArrayList<View>();
		ImageView[] pointGroup = new ImageView[m_StepInfo.size()];
		// Both dot containers are emptied on every bind so a recycled row does not keep the dots
		// of the match it showed before.
		holder.renman_group.removeAllViews();
		holder.dingshi_group.removeAllViews();
		// reward text lines for each match stage
		final ArrayList<ArrayList<String>> stepInfo_sting = new ArrayList<ArrayList<String>>();
		// One list of text lines per stage, one line per award rank. Each line is the rank name
		// (GBK), a separator, then every award node. Type 1 appends its count as is. Type 2
		// appends the count divided by 100 as a float, so 250 becomes "2.5". Type 3 appends the
		// property name looked up by m_nID and then the count. Any other node type adds nothing.
		for (int k = 0; k < m_StepInfo.size(); k++) {
			ArrayList<String> strings = new ArrayList<String>();
			ArrayList<YHMatchAwardRank> m_MatchAwardRank = m_StepInfo.get(k).m_MatchAwardRank;
			for (int z = 0; z < m_MatchAwardRank.size(); z++) {
				AwardNode[] m_AwardNodes = m_MatchAwardRank.get(z).m_AwardNodes;
				StringBuffer str = new StringBuffer("");
				// If the rank name cannot be decoded, the line still receives its award text, but
				// with no name or separator in front.
				try {
					str.append(new String(m_MatchAwardRank.get(z).m_strName,"GBK"));
					str.append("： ");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Types 1 and 2 end with four spaces; type 3 adds no separator, so a following
				// node's text runs straight on after its count.
				for (int i3 = 0; i3 < m_AwardNodes.length; i3++) {
					if (m_AwardNodes[i3].m_nType == 1) {
						str.append("金豆");
						str.append(m_AwardNodes[i3].m_nCount);
						str.append("    ");
					} else if (m_AwardNodes[i3].m_nType == 2) {
						str.append("远航币");
						str.append(m_AwardNodes[i3].m_nCount / 100.0f);
						str.append("    ");
					} else if (m_AwardNodes[i3].m_nType == 3) {
						// The node's m_nID is expected to be present in the property manager's
						// map, since getItemName is called on the lookup result directly.
						String name = YHPropertyManager.getYHPropertyManager()
								.getPropertyMap()
								.get(new Integer(m_AwardNodes[i3].m_nID))
								.getItemName();
						str.append(name);
						str.append(m_AwardNodes[i3].m_nCount);
					}
				}
				strings.add(str.toString());
			}
			stepInfo_sting.add(strings);
		}
		// Builds one pager page per stage from the hall_reward_pager layout: a title with the
		// stage's m_nIndex, then one single-line, end-ellipsized white text row for each reward
		// line of that stage.
		for (pointNum = 0; pointNum < pointGroup.length; pointNum++) {
			View layout = mInflater.inflate(
					MResource.getIdByName("layout", "hall_reward_pager"), null);
			TextView title = (TextView) layout.findViewById(MResource
					.getIdByName("id", "reward_title"));
			title.setHeight((int) (40.0f * YHDeviceManager.getInstance().heightScale_IMG));
			LinearLayout pager = (LinearLayout) layout
					.findViewById(MResource
							.getIdByName("id", "reward_group"));
			title.setText("阶段" + m_StepInfo.get(pointNum).m_nIndex);
			title.setTextSize(13);
			title.setTextColor(Color.rgb(100, 230, 0));
			// Every reward line is 35 units high with a 10-unit left indent; a long line is cut
			// with an ellipsis rather than wrapped.
			for (int i2 = 0; i2 < stepInfo_sting.get(pointNum).size(); i2++) {
				TextView textView1 = new TextView(context);
				LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) (35.0f * YHDeviceManager.getInstance().heightScale_IMG));
				param3.leftMargin = (int) (10.0f * YHDeviceManager.getInstance().widthScale_IMG);
				textView1.setTextColor(Color.WHITE);
				textView1.setLayoutParams(param3);
				textView1.setSingleLine(true);
				textView1.setTextSize(13);
				textView1.setEllipsize(TextUtils.TruncateAt.END);
				textView1.setText(stepInfo_sting.get(pointNum).get(i2));
				pager.addView(textView1);
			}
			views.add(layout);
		}
		// Creates the same number of dots as pages. Only dot 0 starts in the highlighted state
		// (frame 1 of 2) to match the pager's first page, and GuidePageChangeListener moves the
		// highlight later.
		for (pointNum = 0; pointNum < pointGroup.length; pointNum++) {
			ImageView imageView = new ImageView(context);

			pointGroup[pointNum] = imageView;
			if (pointNum == 0) {
				pointGroup[pointNum]
						.setBackgroundDrawable(YHImageManager.getYHImageManager()
								.getButtonDrawable(
										"pririzo_hall_stepreward_point", 1, 2));
			} else {
				pointGroup[pointNum]
						.setBackgroundDrawable(YHImageManager.getYHImageManager()
								.getButtonDrawable(
										"pririzo_hall_stepreward_point", 2, 2));
			}
		}
		// Start-time label: type 1 shows the capacity-based start rule, type 2 shows the scheduled
		// time relative to today, and every other type gets a fixed immediate-start label.
		String time;
		if (gameMatchInfoList.get(position).m_nType == 1) {
			time = "满" + gameMatchInfoList.get(position).m_nPeopleMax + "人开赛";
		} else if (gameMatchInfoList.get(position).m_nType == 2){
			YHTimeDate mDate = gameMatchInfoList.get(position).m_tmCreate;
			Calendar c = Calendar.getInstance();
			c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added to compare it with m_tmCreate's month,
			// which is treated here as 1-based.
			int localMonth = c.get(Calendar.MONTH) + 1;
			int localDay = c.get(Calendar.DAY_OF_MONTH);
			
			
			// start time of day in milliseconds, formatted in UTC so no offset is added
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
			// The time of day becomes milliseconds since the epoch and is formatted in UTC.
			// Example: 9:30:00 gives (9×3600 + 30×60 + 0) × 1000 = 34,200,000 ms, which prints as
			// "09:30".
			String hms = formatter.format((mDate.hour * 3600 + mDate.min * 60
					+ mDate.sec) * 1000);
			// Today and tomorrow are judged on day and month alone against the device calendar.
			// Example: created 5/12 while the device shows 5/11 takes the second branch. Any other
			// date prints as month, day and time on two lines.
			if (mDate.day == localDay && mDate.month == localMonth) {
				time = "今天\n" + hms + "开赛";
			} else if (mDate.day == localDay + 1 && mDate.month == localMonth){
				time = "明天\n" + hms + "开赛";
			}else {
				time = (mDate.month + "" + "月" + mDate.day + "日\n"+ hms+"开赛");
			}
		} else
			time = "即时开赛";
		// Chooses which of the three lower sections shows. Types 1 and 2 use the renman section
		// with the reward pager and player range. Type 4 uses the ziyou note section. Type 3 uses
		// the dingshi pager when it has stages and the note section otherwise. Any other type
		// changes none of these views, so they stay as the recycled row had them.
		if (gameMatchInfoList.get(position).m_nType == 1
				|| gameMatchInfoList.get(position).m_nType == 2) {
			holder.renmanLayout.setVisibility(View.VISIBLE);
			holder.ziyouLayout.setVisibility(View.GONE);
			holder.dingshiLayout.setVisibility(View.GONE);
			holder.gameTime.setText(time);
			// For types 1 and 2 the number field shows the registered count, and the base field is
			// hidden but keeps its space, unlike the zero width set above.
			holder.gameNumber.setText(gameMatchInfoList.get(position).m_nRegisterPeople + "人");
			holder.gameBase.setVisibility(View.INVISIBLE);
			holder.game_amount.setText(gameMatchInfoList.get(position).m_nPeopleMin + "-"
					+ gameMatchInfoList.get(position).m_nPeopleMax);
			for (int i = 0; i < pointGroup.length; i++) {
				holder.renman_group.addView(pointGroup[i], param);
			}
			// A new page adapter is made for every bind so the pages belong to this match. The
			// listener gets the same dot array that was just added, so paging highlights these
			// dots.
			holder.reman_pager.setAdapter(new YHMyPageAdapter(views));
			holder.reman_pager
					.setOnPageChangeListener(new GuidePageChangeListener(
							pointGroup));
		} else if (gameMatchInfoList.get(position).m_nType == 4) {
			holder.renmanLayout.setVisibility(View.GONE);
			holder.ziyouLayout.setVisibility(View.VISIBLE);
			holder.dingshiLayout.setVisibility(View.GONE);

			holder.gameTime.setText(time);
			// A positive deposit shows the deposit amount; zero or less shows the free-entry
			// label. The registered count moves into the base field.
			if (gameMatchInfoList.get(position).m_depositCount > 0) {
				holder.gameNumber.setText("金豆" + gameMatchInfoList.get(position).m_depositCount);
			} else {
				holder.gameNumber.setText("免费入场");
			}
			holder.gameBase.setText(gameMatchInfoList.get(position).m_nRegisterPeople + "人");
			holder.gameBase.setVisibility(View.VISIBLE);
			try {
				// The note is decoded from GBK and indented with seven leading spaces.
				holder.gameNote.setText("       "+new String(gameMatchInfoList
						.get(position).m_strNote, "GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (gameMatchInfoList.get(position).m_nType == 3) {

			holder.gameTime.setText(time);
			if (gameMatchInfoList.get(position).m_depositCount > 0) {
				holder.gameNumber.setText("金豆" + gameMatchInfoList.get(position).m_depositCount);
			} else {
				holder.gameNumber.setText("免费入场");
			}
			holder.gameBase.setText(gameMatchInfoList.get(position).m_nRegisterPeople + "人");
			holder.gameBase.setVisibility(View.VISIBLE);
			// Type 3 with at least one stage shows the stage pager in the dingshi section. With no
			// stages it falls back to the same note view that type 4 uses.
			if (m_StepInfo.size() > 0) {
				holder.renmanLayout.setVisibility(View.GONE);
				holder.ziyouLayout.setVisibility(View.GONE);
				holder.dingshiLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < pointGroup.length; i++) {
					holder.dingshi_group.addView(pointGroup[i], param);
				}
				holder.dingshi_viewpager.setAdapter(new YHMyPageAdapter(views));
				holder.dingshi_viewpager
						.setOnPageChangeListener(new GuidePageChangeListener(
								pointGroup));
			} else {
				holder.renmanLayout.setVisibility(View.GONE);
				holder.ziyouLayout.setVisibility(View.VISIBLE);
				holder.dingshiLayout.setVisibility(View.GONE);
				try {
					holder.gameNote.setText("       "+new String(gameMatchInfoList.get(position).m_strNote, "GBK"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		// One display string per enroll-cost option, joined from its positive parts: gold count,
		// yh coin count divided by 100, and each prop with its count. Example: goldenCoinCount 500
		// and yhCoinCount 150 give the gold label + "500  " followed by the coin label + "1.5  ".
		final ArrayList<YHMatchEnrollCostOneEnrollCostItem> m_matchEnrollCost = gameMatchInfoList.get(
				position).m_matchEnrollCost;
		final ArrayList<String> cost_string = new ArrayList<String>();
		for (int i = 0; i < m_matchEnrollCost.size(); i++) {
			StringBuffer sb = new StringBuffer();
			if (m_matchEnrollCost.get(i).goldenCoinCount > 0) {
				sb.append("金豆");
				sb.append(m_matchEnrollCost.get(i).goldenCoinCount + "  ");
			}
			if (m_matchEnrollCost.get(i).yhCoinCount > 0) {
				sb.append("远航币");
				sb.append(m_matchEnrollCost.get(i).yhCoinCount / 100.0f + "  ");
			}
			if (m_matchEnrollCost.get(i).propCount > 0) {
				// propItemIds and propItemCounts are read in parallel by index, so the counts
				// array must be at least as long as the ids array, and every id must exist in the
				// property map.
				int[] propItemIds = m_matchEnrollCost.get(i).propItemIds;
				int[] propItemCounts = m_matchEnrollCost.get(i).propItemCounts;
				for (int j = 0; j < propItemIds.length; j++) {
					String name = YHPropertyManager.getYHPropertyManager()
							.getPropertyMap().get(propItemIds[j]).getItemName();
					sb.append(name);
					sb.append(propItemCounts[j] + "  ");
				}
			}
			cost_string.add(sb.toString());
		}
		// Joining all option strings finds the case where options exist but every count was zero;
		// that case is treated like having no options.
		String mstr = "";
		for (String string : cost_string) {
			mstr += string;
		}
		if (cost_string.size() == 0 || mstr.isEmpty()) {
			holder.costBtn.setText("无");
		} else {
			// If the stored selection is not below the option count, it resets to 0 and is written
			// back. Example: stored index 2 with only two options now shows option 0 and stores 0.
			if (costArray.get((int) gameMatchInfoList.get(position).m_InnerId, 0) >= cost_string
					.size()) {
				holder.costBtn.setText(cost_string.get(0));
				costArray.put((int) gameMatchInfoList.get(position).m_InnerId, 0);
			} else {
				int pos = costArray.get((int) gameMatchInfoList.get(position).m_InnerId, 0);
				holder.costBtn.setText(cost_string.get(pos));
			}
		}
		
		// The condition string holds entries split by "|||" and fields split by "**". An item is
		// field0 + two spaces + field1, then "-" + field2 when present. From the second entry on,
		// an item gets one prefix if it contains "VIP" and another otherwise. Items that are blank
		// after trimming are dropped.
		final ArrayList<String> enlist_condition = new ArrayList<String>();
		String condition = gameMatchInfoList.get(position).m_EnrollConditionMgr.mConditionstr;
		String[] strings = condition.split("\\|\\|\\|");
		for (int i = 0; i < strings.length; i++) {
			String conditonItem = "";
			// Example: "A**B**C|||D**E" gives "A  B-C" and then the second prefix + "D  E". An
			// empty condition string gives the single item "  ", which is dropped as blank, so the
			// list is empty.
			String[] str = strings[i].split("\\*\\*");
			if (str.length > 0) {
				conditonItem += str[0] + "  ";
			}
			if (str.length > 1) {
				conditonItem += str[1];
			}
			if (str.length > 2) {
				conditonItem += "-"+str[2];
			}
			// The prefix is added before the blank check, so only the first entry can ever be
			// dropped; a later empty entry still yields a prefixed, non-blank item.
			if (i > 0) {
				if (conditonItem.contains("VIP")) {
					conditonItem = "或  "+conditonItem;
				}else
					conditonItem = "且   "+conditonItem;
			}
			if (!conditonItem.trim().equals("")) {
				enlist_condition.add(conditonItem);
			}
		}
		// Tapping the header flips the expanded flag for this match id. Expanding also posts
		// LISTVIEW_POSITION with the row position. notifyDataSetChanged then reruns getView, which
		// applies the flag to the detail section at the end.
		holder.gameTitleLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (isCurrentItenm.get((int) gameMatchInfoList.get(position).m_InnerId,
						false)) {
					isCurrentItenm.put((int) gameMatchInfoList.get(position).m_InnerId,
							false);
				} else {
					isCurrentItenm.put((int) gameMatchInfoList.get(position).m_InnerId,
							true);
					Message msg = mHandler.obtainMessage(LISTVIEW_POSITION);
					msg.arg1 = position;
					mHandler.sendMessage(msg);
				}
				notifyDataSetChanged();
			}
		});
		// Enabled cost buttons use dropdown frame 1 and the wide right padding. With no usable
		// options the button uses frame 4, is disabled and gets even padding. Both paths set the
		// padding again because a recycled row may have been in the other state.
		if (cost_string.size() > 0 && !mstr.isEmpty()) {
			holder.costBtn.setBackgroundDrawable(YHImageManager
					.getYHImageManager().getButtonDrawable(
							"pririzo_hall_button_dropdown", 1));
			holder.costBtn.setEnabled(true);
			holder.costBtn.setPadding((int) (5.0f * YHDeviceManager
					.getInstance().widthScale_IMG), 0,
					(int) (60.0f * YHDeviceManager.getInstance().widthScale_IMG), 0);
		} else {
			holder.costBtn.setBackgroundDrawable(YHImageManager
					.getYHImageManager().getButtonDrawable(
							"pririzo_hall_button_dropdown", 4));
			holder.costBtn.setEnabled(false);
			holder.costBtn.setPadding((int) (5.0f * YHDeviceManager
					.getInstance().widthScale_IMG), 0,
					(int) (5.0f * YHDeviceManager.getInstance().widthScale_IMG), 0);
		}
		holder.costBtn.setTextColor(Color.rgb(0, 70, 150));
		holder.costBtn.setSingleLine(true);
		holder.costBtn.setEllipsize(TextUtils.TruncateAt.END);
		holder.zigeBtn.setTextColor(Color.rgb(255, 100, 0));
		holder.zigeBtn.setSingleLine(true);
		holder.zigeBtn.setEllipsize(TextUtils.TruncateAt.END);
		// When conditions exist, the button shows only the first one as a summary; the full list
		// opens in the condition dialog.
		if (enlist_condition.size()>0) {
			holder.zigeBtn.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_dropdown", 1));
			holder.zigeBtn.setEnabled(true);
			holder.zigeBtn.setPadding((int) (5.0f * YHDeviceManager
					.getInstance().widthScale_IMG), 0,
					(int) (60.0f * YHDeviceManager.getInstance().widthScale_IMG), 0);
			holder.zigeBtn.setText(enlist_condition.get(0));
		}else {
			holder.zigeBtn.setBackgroundDrawable(YHImageManager
					.getYHImageManager().getButtonDrawable(
							"pririzo_hall_button_dropdown", 4));
			holder.zigeBtn.setEnabled(false);
			holder.zigeBtn.setPadding((int) (5.0f * YHDeviceManager
					.getInstance().widthScale_IMG), 0,
					(int) (5.0f * YHDeviceManager.getInstance().widthScale_IMG), 0);
			holder.zigeBtn.setText("无");
		}
		
		// The platform only calls a touch listener while the view is enabled, so a disabled cost
		// button never opens the dialog. Returning false lets the button's own press handling run
		// as well.
		holder.costBtn.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.costBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_dropdown", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					holder.costBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_dropdown", 1));
					// The option strings and this row's button are passed in so that picking an
					// option updates the button text and costArray for this match.
					showEnlistCost(cost_string,holder.costBtn,position);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					holder.costBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_dropdown", 1));
				}
				return false;
			}
		});

		holder.zigeBtn.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					holder.zigeBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_dropdown", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					holder.zigeBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_dropdown", 1));
					// Opens the condition dialog with this row's parsed condition list.
					showEnlistCondition(enlist_condition);
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					holder.zigeBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_button_dropdown", 1));
				}
				return false;
			}
		});

		// Sets the main action image. Types other than 1 and 2 are always enabled: enroll when not
		// enrolled, enter otherwise. For types 1 and 2: not enrolled and not started shows enroll;
		// enrolled and started shows enter; not enrolled but started shows the in-progress image
		// and is disabled; enrolled but not started shows enter.
		if ((gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
				position).m_nType != 2)) {
			holder.enlist.setEnabled(true);
			if (!gameMatchInfoList.get(position).m_bEnrolled) {
				holder.enlist.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_enroll", 1));
			} else {
				holder.enlist.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_enter", 1));
			}
		} else {
			if (!gameMatchInfoList.get(position).m_bEnrolled
					&& !gameMatchInfoList.get(position).m_bStart) {
				holder.enlist
						.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_hall_match_buttons_match_enroll",
										1));
				holder.enlist.setEnabled(true);
			} else if (gameMatchInfoList.get(position).m_bEnrolled
					&& gameMatchInfoList.get(position).m_bStart) {
				holder.enlist.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_enter", 1));
				holder.enlist.setEnabled(true);
			} else if (!gameMatchInfoList.get(position).m_bEnrolled
					&& gameMatchInfoList.get(position).m_bStart) {
				holder.enlist.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_going", 1));
				holder.enlist.setEnabled(false);
			} else {
				holder.enlist.setEnabled(true);
				holder.enlist.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_enter", 1));
			}
		}
		
		// Uses the same state table as above, showing frame 2 while pressed and frame 1 on release
		// or cancel. The messages are only sent on ACTION_UP.
		holder.enlist.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The state is read again from the list at touch time, not captured at bind
					// time, so it uses the record at this position as it is when the user touches.
					if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
							position).m_nType != 2) {
						if (!gameMatchInfoList.get(position).m_bEnrolled) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enroll",
											2));
						} else {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											2));
						}
						
					} else {
						if (!gameMatchInfoList.get(position).m_bEnrolled
								&& !gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enroll",
											2));
							
						} else if (gameMatchInfoList.get(position).m_bEnrolled
								&& gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											2));

						} else if (gameMatchInfoList.get(position).m_bEnrolled
								&& !gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											2));
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
							position).m_nType != 2) {
						if (!gameMatchInfoList.get(position).m_bEnrolled) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enroll",
											1));
							// arg1 carries the enrollCostIndex of the option chosen in the cost
							// dialog (costArray index, default 0), or 0 when the match has no cost
							// items. arg2 carries the match id. The action is delayed 2000 ms
							// behind an immediate ENROLL_DIALOG, and the match id is also stored
							// in the shared gaming info.
							Message msg = mHandler.obtainMessage(ENROLL_ACTION);
							if (m_matchEnrollCost.size() > 0) {
								msg.arg1 = m_matchEnrollCost.get(costArray.get(
										(int) gameMatchInfoList.get(position).m_InnerId, 0)).enrollCostIndex;
							}else {
								msg.arg1 = 0;
							}
							msg.arg2 = (int) gameMatchInfoList.get(position).m_InnerId;
							mHandler.sendMessageDelayed(msg, 2000);
							mHandler.sendEmptyMessage(ENROLL_DIALOG);
							YHGamingInfo.getYHGamingInfo().setmMatch_ID((int) gameMatchInfoList.get(position).m_InnerId);
						} else {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											1));
							// Joining an enrolled match sends the match id in arg1 behind an
							// immediate JOINROOM_DIALOG.
							Message msg = mHandler.obtainMessage(JOINROOM_ACTION);
							msg.arg1 = (int) gameMatchInfoList.get(position).m_InnerId;
							mHandler.sendMessageDelayed(msg, 2000);
							mHandler.sendEmptyMessage(JOINROOM_DIALOG);
						}
					} else {
						if (!gameMatchInfoList.get(position).m_bEnrolled
								&& !gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enroll",
											1));
							Message msg = mHandler.obtainMessage(ENROLL_ACTION);
							if (m_matchEnrollCost.size() > 0) {
								msg.arg1 = m_matchEnrollCost.get(costArray.get(
										(int) gameMatchInfoList.get(position).m_InnerId, 0)).enrollCostIndex;
							}else {
								msg.arg1 = 0;
							}
							msg.arg2 = (int) gameMatchInfoList.get(position).m_InnerId;
							mHandler.sendMessageDelayed(msg, 2000);
							mHandler.sendEmptyMessage(ENROLL_DIALOG);
							YHGamingInfo.getYHGamingInfo().setmMatch_ID((int) gameMatchInfoList.get(position).m_InnerId);
							// Only the type 1 and 2 enroll path also saves the cost text shown on
							// the button, trimmed, in YHDataManager under the match id as a string
							// key.
							YHDataManager.getYHDataManager().setStringData("" + gameMatchInfoList.get(position).m_InnerId, holder.costBtn.getText().toString().trim());
						} else if (gameMatchInfoList.get(position).m_bEnrolled
								&& gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											1));
							Message msg = mHandler.obtainMessage(JOINROOM_ACTION);
							msg.arg1 = (int) gameMatchInfoList.get(position).m_InnerId;
							mHandler.sendMessageDelayed(msg, 2000);
							mHandler.sendEmptyMessage(JOINROOM_DIALOG);

						} else if (gameMatchInfoList.get(position).m_bEnrolled
								&& !gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											1));
							YHGamingInfo.getYHGamingInfo().setmMatch_ID((int) gameMatchInfoList.get(position).m_InnerId);
							mHandler.sendEmptyMessageDelayed(WAITTING_ACTION,2000);
							mHandler.sendEmptyMessage(WAITTING_DIALOG);
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
							position).m_nType != 2) {
						if (!gameMatchInfoList.get(position).m_bEnrolled) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enroll",
											1));
						} else {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											1));
						}
					} else {
						if (!gameMatchInfoList.get(position).m_bEnrolled
								&& !gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enroll",
											1));

						} else if (gameMatchInfoList.get(position).m_bEnrolled
								&& gameMatchInfoList.get(position).m_bStart) {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											1));
						}
						else {
							holder.enlist
							.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enter",
											1));
						}
					}
				}
				return false;
			}
		});
		// The secondary button is the withdraw button for a type 1 or 2 match that is enrolled and
		// not started; in every other case it is the detail button.
		if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
				position).m_nType != 2) {
			holder.gameInfo
					.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable(
									"pririzo_hall_match_buttons_match_detail", 1));
		} else {
			if (!gameMatchInfoList.get(position).m_bStart
					&& gameMatchInfoList.get(position).m_bEnrolled) {
				holder.gameInfo.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_enrollout", 1));
			} else {
				holder.gameInfo.setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_match_buttons_match_detail", 1));
			}
		}
		
		// On release, a detail button opens showGameInfo with this row's stage reward lines. A
		// withdraw button opens the confirmation dialog for this match id.
		holder.gameInfo.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
							position).m_nType != 2) {
						holder.gameInfo.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_hall_match_buttons_match_detail",
										2));

					} else {
						if (!gameMatchInfoList.get(position).m_bStart
								&& gameMatchInfoList.get(position).m_bEnrolled) {
							holder.gameInfo.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enrollout",
											2));
						} else {
							holder.gameInfo.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_detail",
											2));
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
							position).m_nType != 2) {
						holder.gameInfo.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_hall_match_buttons_match_detail",
										1));
						showGameInfo(stepInfo_sting,position);
					} else {
						if (!gameMatchInfoList.get(position).m_bStart
								&& gameMatchInfoList.get(position).m_bEnrolled) {
							holder.gameInfo.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enrollout",
											1));
							showEntrollDialog((int) gameMatchInfoList.get(position).m_InnerId);
						} else {
							holder.gameInfo.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_detail",
											1));
							showGameInfo(stepInfo_sting,position);
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (gameMatchInfoList.get(position).m_nType != 1 && gameMatchInfoList.get(
							position).m_nType != 2) {
						holder.gameInfo.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_hall_match_buttons_match_detail",
										1));

					} else {
						if (!gameMatchInfoList.get(position).m_bStart
								&& gameMatchInfoList.get(position).m_bEnrolled) {
							holder.gameInfo.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_enrollout",
											1));
						} else {
							holder.gameInfo.setBackgroundDrawable(YHImageManager
									.getYHImageManager().getButtonDrawable(
											"pririzo_hall_match_buttons_match_detail",
											1));
						}
					}
				}
				return false;
			}
		});

		// Applied last so that a header tap, through notifyDataSetChanged, shows or hides the
		// detail section according to the flag for this match id.
		holder.gameDetailLayout.setVisibility(isCurrentItenm.get(
				(int) gameMatchInfoList.get(position).m_InnerId, false) ? View.VISIBLE : View.GONE);

		return convertView;
	}

	/**
	 * On the first call, builds the cost dialog: a full-screen window, a background panel made
	 * from three asset bitmaps, and one radio button per option with the stored index pre-checked.
	 * Later calls that find the dialog closed keep that shell and rebuild only the radio buttons.
	 */
	private void showEnlistCost(final ArrayList<String> cost_string, final Button mButton, final int pos) {
		if (costDialog == null) {
			costDialog = new AlertDialog.Builder(context).create();
			// The dialog is shown before its window content is replaced and resized, so the custom
			// layout and full-screen size apply to the live window.
			costDialog.show();
			Window window = costDialog.getWindow();
			window.setContentView(MResource.getIdByName("layout",
					"enlist_dialog"));
			window.setLayout(YHDeviceManager.getInstance().getScreenWidth(),
					YHDeviceManager.getInstance().getScreenHeight());
			LinearLayout centerLayout = (LinearLayout) window
					.findViewById(MResource.getIdByName("id", "center_layout"));
			RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
			param1.width = (int) (572.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param1.height = (int) (400.0f * YHDeviceManager.getInstance().heightScale_IMG);
			// The panel background is the left image and the right image with a centre image
			// between them, stretched to 510 units wide and the left image's height, joined by two
			// potoMix calls. If any step throws, the trace is printed and the panel keeps its
			// layout background.
			try {
				Bitmap left = YHImageManager.getYHImageManager().getBitmapByAssets(
						"pririzo_dialog_bg_left.png");
				Bitmap center = YHImageManager.getYHImageManager().createBitmapBySize(
						YHImageManager.getYHImageManager().getBitmapByAssets(
								"pririzo_dialog_bg_center.png"),
						(int) (510.0f * YHDeviceManager.getInstance().widthScale_IMG),
						left.getHeight());
				Bitmap right = YHImageManager.getYHImageManager().getBitmapByAssets(
						"pririzo_dialog_bg_right.png");
				Bitmap bg = YHImageManager.getYHImageManager().potoMix(
						YHImageManager.RIGHT,
						YHImageManager.getYHImageManager().potoMix(
								YHImageManager.RIGHT, left, center), right);
				centerLayout.setBackgroundDrawable(YHImageManager.getYHImageManager()
						.bitmapToDrawable(bg));
			} catch (Exception e) {
				e.printStackTrace();
			}
			ImageView title = (ImageView) window.findViewById(MResource.getIdByName(
					"id", "costImg"));
			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) title.getLayoutParams();
			param2.width = (int) (103.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param2.height = (int) (34.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param2.topMargin = (int) (14.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param2.bottomMargin = (int) (14.0f * YHDeviceManager.getInstance().heightScale_IMG);
			ScrollView radioLayout = (ScrollView) window.findViewById(MResource
					.getIdByName("id", "radio_layout"));
			LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) radioLayout
					.getLayoutParams();
			param21.width = (int) (542.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param21.height = (int) (245.0f * YHDeviceManager.getInstance().heightScale_IMG);
			final RadioGroup mRadioGroup = (RadioGroup) window
					.findViewById(MResource.getIdByName("id", "cost_group"));
			android.widget.FrameLayout.LayoutParams param3 = (android.widget.FrameLayout.LayoutParams) mRadioGroup
					.getLayoutParams();
			param3.leftMargin = (int) (49.0f * YHDeviceManager.getInstance().widthScale_IMG);
			// Radio buttons are created in option order, so button index i matches cost_string
			// index i and the index stored in costArray.
			for (int i = 0; i < cost_string.size(); i++) {
				final RadioButton mRadio = new RadioButton(context);
				final int selct = i;
				mRadio.setText(cost_string.get(i));
				// The pre-check is set before the change listener is attached, so it does not
				// trigger the listener.
				if (costArray.get((int) gameMatchInfoList.get(pos).m_InnerId, 0) == i) {
					mRadio.setChecked(true);
				}
				// Each runtime radio button gets an id from its hash code so that RadioGroup can
				// track which button is checked.
				mRadio.setId(mRadio.hashCode());
				mRadio.setButtonDrawable(MResource.getIdByName("drawable",
						"radiobg"));
				// Any check change, in either direction, copies this option's text to the row
				// button, stores its index under the match id and closes the dialog. isChecked is
				// not consulted.
				mRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mRadioGroup.clearCheck();
						mButton.setText(mRadio.getText());
						costArray.put((int) gameMatchInfoList.get(pos).m_InnerId,
								selct);
						costDialog.dismiss();
					}
				});
				mRadioGroup.addView(mRadio);
			}
			
			final ImageButton cancle = (ImageButton) window.findViewById(MResource
					.getIdByName("id", "cancleBtn"));
			LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) cancle.getLayoutParams();
			param22.width = (int) (162.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param22.height = (int) (62.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param22.topMargin = (int) (15.0f * YHDeviceManager.getInstance().heightScale_IMG);
			cancle.setBackgroundDrawable(YHImageManager.getYHImageManager()
					.getButtonDrawable("pririzo_hall_button_cost_cancle", 1));
			// The cancel button only closes the dialog; the stored selection and button text stay
			// as they were.
			cancle.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						cancle.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_hall_button_cost_cancle", 2));
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						cancle.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_hall_button_cost_cancle", 1));
						costDialog.dismiss();
					}
					return false;
				}
			});

		}else if (!costDialog.isShowing()) {
			costDialog.show();
			Window window = costDialog.getWindow();
			final RadioGroup mRadioGroup = (RadioGroup) window.findViewById(MResource.getIdByName("id", "cost_group"));
			mRadioGroup.removeAllViews();
			for (int i = 0; i < cost_string.size(); i++) {
				final RadioButton mRadio = new RadioButton(context);
				final int selct = i;
				if (costArray.get((int) gameMatchInfoList.get(pos).m_InnerId, 0) == selct) {
					mRadio.setChecked(true);
				}
				mRadio.setId(mRadio.hashCode());
				mRadio.setText(cost_string.get(i));
				mRadio.setButtonDrawable(MResource.getIdByName("drawable",
						"radiobg"));
				mRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mRadioGroup.clearCheck();
						mButton.setText(mRadio.getText());
						costArray.put((int) gameMatchInfoList.get(pos).m_InnerId,
								selct);
						costDialog.dismiss();
					}
				});
				mRadioGroup.addView(mRadio);
			}
		}
	}
	
	/**
	 * Each condition line is also written to the log before the dialog shows. The dialog follows
	 * the same lazy create-or-reshow pattern as the cost dialog, but lists read-only text rows.
	 */
	private void showEnlistCondition(final ArrayList<String> condition_string) {
		for (int i = 0; i < condition_string.size(); i++) {
			Log.i("pririzo_debug", condition_string.get(i));
		}
		if (conditionDialog == null) {
			conditionDialog = new AlertDialog.Builder(context).create();
			conditionDialog.show();
			Window window = conditionDialog.getWindow();
			window.setContentView(MResource.getIdByName("layout",
					"enlist_condition"));
			window.setLayout(YHDeviceManager.getInstance().getScreenWidth(),
					YHDeviceManager.getInstance().getScreenHeight());
			LinearLayout centerLayout = (LinearLayout) window
					.findViewById(MResource.getIdByName("id", "centerlayout"));
			RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
			param1.width = (int) (572.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param1.height = (int) (400.0f * YHDeviceManager.getInstance().heightScale_IMG);
			try {
				Bitmap left = YHImageManager.getYHImageManager().getBitmapByAssets(
						"pririzo_dialog_bg_left.png");
				Bitmap center = YHImageManager.getYHImageManager().createBitmapBySize(
						YHImageManager.getYHImageManager().getBitmapByAssets(
								"pririzo_dialog_bg_center.png"),
						(int) (510.0f * YHDeviceManager.getInstance().widthScale_IMG),
						left.getHeight());
				Bitmap right = YHImageManager.getYHImageManager().getBitmapByAssets(
						"pririzo_dialog_bg_right.png");
				Bitmap bg = YHImageManager.getYHImageManager().potoMix(
						YHImageManager.RIGHT,
						YHImageManager.getYHImageManager().potoMix(
								YHImageManager.RIGHT, left, center), right);
				centerLayout.setBackgroundDrawable(YHImageManager.getYHImageManager()
						.bitmapToDrawable(bg));
			} catch (Exception e) {
				e.printStackTrace();
			}
			ImageView title = (ImageView) window.findViewById(MResource.getIdByName(
					"id", "conditionImg"));
			LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) title.getLayoutParams();
			param2.width = (int) (196.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param2.height = (int) (34.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param2.topMargin = (int) (14.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param2.bottomMargin = (int) (14.0f * YHDeviceManager.getInstance().heightScale_IMG);
			ScrollView conditionLayout = (ScrollView) window.findViewById(MResource
					.getIdByName("id", "condition_layout"));
			LinearLayout.LayoutParams param21 = (LinearLayout.LayoutParams) conditionLayout
					.getLayoutParams();
			param21.width = (int) (542.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param21.height = (int) (245.0f * YHDeviceManager.getInstance().heightScale_IMG);
			LinearLayout conditionGroup = (LinearLayout) window.findViewById(MResource.getIdByName(
					"id", "condition_group"));
			// Every condition becomes a text row 40 units high with a 5-unit bottom margin,
			// centred horizontally in the group.
			for (int i = 0; i < condition_string.size(); i++) {
				TextView mText = new TextView(context);
				mText.setTextColor(Color.rgb(255, 220, 130));
				mText.setText(condition_string.get(i));
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (40.0f * YHDeviceManager.getInstance().heightScale_IMG));
				param.bottomMargin = (int) (5.0f * YHDeviceManager.getInstance().heightScale_IMG);
				param.gravity = Gravity.CENTER_HORIZONTAL;
				conditionGroup.addView(mText, param);
			}
			
			final ImageButton cancle = (ImageButton) window.findViewById(MResource
					.getIdByName("id", "cancle_button"));
			LinearLayout.LayoutParams param22 = (LinearLayout.LayoutParams) cancle.getLayoutParams();
			param22.width = (int) (162.0f * YHDeviceManager.getInstance().widthScale_IMG);
			param22.height = (int) (62.0f * YHDeviceManager.getInstance().heightScale_IMG);
			param22.topMargin = (int) (15.0f * YHDeviceManager.getInstance().heightScale_IMG);
			
			cancle.setBackgroundDrawable(YHImageManager.getYHImageManager()
					.getButtonDrawable("pririzo_enlist_condition_back", 1));
			// Releasing the back button restores its normal frame and closes the dialog.
			cancle.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						cancle.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_enlist_condition_back", 2));
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						cancle.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_enlist_condition_back", 1));
						conditionDialog.dismiss();
					}
					return false;
				}
			});
			
		}else if (!conditionDialog.isShowing()) {
			conditionDialog.show();
			Window window = conditionDialog.getWindow();
			final LinearLayout conditionGroup = (LinearLayout) window.findViewById(MResource.getIdByName(
					"id", "condition_group"));
			conditionGroup.removeAllViews();
			for (int i = 0; i < condition_string.size(); i++) {
				TextView mText = new TextView(context);
				mText.setTextColor(Color.rgb(255, 220, 130));
				mText.setText(condition_string.get(i));
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (40.0f * YHDeviceManager.getInstance().heightScale_IMG));
				param.bottomMargin = (int) (5.0f * YHDeviceManager.getInstance().heightScale_IMG);
				param.gravity = Gravity.CENTER_HORIZONTAL;
				conditionGroup.addView(mText, param);
			}
		}
	}

	/**
	 * Inflates a new detail layout on every call and fills in the match name, player range and
	 * note. It then builds a cost section from m_allEnrollCost and a reward section from the stage
	 * strings prepared in getView.
	 */
	private void showGameInfo(final ArrayList<ArrayList<String>> step_string,final int pos) {
		LinearLayout pop_layout = (LinearLayout) mInflater.inflate(MResource
				.getIdByName("layout", "reward_details"), null);
		RelativeLayout title_layout = (RelativeLayout) pop_layout.findViewById(MResource
				.getIdByName("id", "rewardtitle_layout"));
		LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) title_layout.getLayoutParams();
		param1.height = (int) (80.0f * YHDeviceManager.getInstance().heightScale_IMG);
		ImageView rewardTitle = (ImageView) pop_layout.findViewById(MResource
				.getIdByName("id", "reward_title"));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rewardTitle.getLayoutParams();
		param.width = (int) (180.0f * YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int) (50.0f * YHDeviceManager.getInstance().heightScale_IMG);
		final ImageButton back_details = (ImageButton) pop_layout.findViewById(MResource
				.getIdByName("id", "back_reward"));
		RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) back_details.getLayoutParams();
		// The back button is sized from the pixel size of its own frame-1 bitmap times the device
		// scale, not from a fixed design value.
		param2.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getWidth()
				* YHDeviceManager.getInstance().widthScale_IMG);
		param2.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getHeight()
				* YHDeviceManager.getInstance().heightScale_IMG);
		ScrollView scroll = (ScrollView) pop_layout.findViewById(MResource
				.getIdByName("id", "gameinfo_scroll"));
		LinearLayout.LayoutParams param11 = (LinearLayout.LayoutParams) scroll.getLayoutParams();
		param11.width = (int) (800.0f * YHDeviceManager.getInstance().widthScale_IMG);
		param11.height = (int) (500.0f * YHDeviceManager.getInstance().heightScale_IMG);
		param11.topMargin = (int) (30.0f * YHDeviceManager.getInstance().heightScale_IMG);
		scroll.setPadding((int) (30.0f * YHDeviceManager.getInstance().widthScale_IMG), 0, (int) (30.0f * YHDeviceManager.getInstance().widthScale_IMG), (int) (15.0f * YHDeviceManager.getInstance().heightScale_IMG));
		TextView matchName = (TextView) pop_layout.findViewById(MResource
				.getIdByName("id", "match_name"));
		TextView matchPeople = (TextView) pop_layout.findViewById(MResource
				.getIdByName("id", "matchPeople"));
		TextView match_cost = (TextView) pop_layout.findViewById(MResource
				.getIdByName("id", "match_cost"));
		LinearLayout matchCost = (LinearLayout) pop_layout
				.findViewById(MResource.getIdByName("id", "mathCost"));
		TextView view = (TextView) pop_layout
				.findViewById(MResource.getIdByName("id", "match_step"));
		LinearLayout matchStep = (LinearLayout) pop_layout
				.findViewById(MResource.getIdByName("id", "mathStep"));
		TextView matchNote = (TextView) pop_layout.findViewById(MResource
				.getIdByName("id", "matchExplain"));
		back_details
				.setBackgroundDrawable(YHImageManager.getYHImageManager()
						.getButtonDrawable("pririzo_button_goback", 1));
		// All three fields share one try block, so if the name cannot be decoded, the player range
		// and the note are not set either.
		try {
			matchName.setText(new String(gameMatchInfoList.get(pos).m_strName,"GBK"));
			matchPeople.setText(gameMatchInfoList.get(pos).m_nPeopleMin+"-"+gameMatchInfoList.get(pos).m_nPeopleMax);
			matchNote.setText(new String(gameMatchInfoList.get(pos).m_strNote,"GBK"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		HashMap<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> m_allEnrollCost = gameMatchInfoList.get(pos).m_allEnrollCost;
		matchCost.removeAllViews();
		matchStep.removeAllViews();
		// Each map key is a condition string parsed like the row conditions, with different
		// spacing. Fields are joined directly, field2 is added as "-" + field2 + two spaces, and
		// every entry after the first gets a single prefix without the VIP test. The condition
		// line is followed by one line for each cost option in that group.
		if (m_allEnrollCost != null && m_allEnrollCost.size()!=0) {
			Iterator<Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>>> iter = m_allEnrollCost.entrySet().iterator();  
			while (iter.hasNext()) {  
			    Map.Entry<String, ArrayList<YHMatchEnrollCostOneEnrollCostItem>> entry = iter.next();
			    TextView tv1 = new TextView(context);
			    tv1.setSingleLine(true);
			    tv1.setTextColor(Color.WHITE);
			    String key = entry.getKey();
			    String[] strs = key.split("\\|\\|\\|");
			    String mstr = "";
			    for (int i = 0; i < strs.length; i++) {
			    	String str = "";
			    	String[] strs1 = strs[i].split("\\*\\*");
			    	if (strs1.length > 0) {
			    		str += strs1[0];
					}
			    	if (strs1.length > 1) {
			    		str += strs1[1];
					}
			    	if (strs1.length > 2) {
			    		str += "-"+strs1[2]+"  ";
					}
			    	if (i > 0) {
			    		str = "或  "+str;
					}
			    	mstr += str;
				}
			    tv1.setText(mstr);
			    matchCost.addView(tv1);
			    ArrayList<YHMatchEnrollCostOneEnrollCostItem> value = entry.getValue();
			    for (int j = 0; j < value.size(); j++) {
					StringBuffer sb = new StringBuffer();
					// Cost lines are formatted the same way as the row's cost options, including
					// the division by 100 for the coin count and the same property-map lookup for
					// props.
					if (value.get(j).goldenCoinCount > 0) {
						sb.append("金豆");
						sb.append(value.get(j).goldenCoinCount+"  ");
					}
					if (value.get(j).yhCoinCount > 0) {
						sb.append("远航币");
						sb.append(value.get(j).yhCoinCount / 100.0f +"  ");
					}
					if (value.get(j).propCount > 0) {
						int[] propItemIds = value.get(j).propItemIds;
						int[] propItemCounts = value.get(j).propItemCounts;
						for (int k = 0; k < propItemIds.length; k++) {
							String name = YHPropertyManager.getYHPropertyManager()
									.getPropertyMap().get(propItemIds[k]).getItemName();
							sb.append(name);
							sb.append(propItemCounts[k]+"  ");
						}
					}
			    	TextView tv2 = new TextView(context);
				    tv2.setSingleLine(true);
				    tv2.setTextColor(Color.WHITE);
				    tv2.setText(sb.toString());
				    matchCost.addView(tv2);
				}
			}
		}else {
			// With a null or empty map, only the cost title is hidden; the cost container is
			// already empty.
			match_cost.setVisibility(View.GONE);
		}
		
		ArrayList<YHMatchStepInfo> m_StepInfo = gameMatchInfoList.get(pos).m_StepInfo;
		// step_string was built from the same m_StepInfo list in getView, so index i gives the
		// stage whose m_nIndex is used in the heading.
		for (int i = 0; i < step_string.size(); i++) {
			TextView tv3 = new TextView(context);
	        tv3.setSingleLine(true);
	        tv3.setTextColor(Color.WHITE);
			tv3.setText("第"+m_StepInfo.get(i).m_nIndex+"阶段奖励");
			matchStep.addView(tv3);
			ArrayList<String> step = step_string.get(i);
			for (int j = 0; j < step.size(); j++) {
				TextView tv4 = new TextView(context);
				tv4.setSingleLine(true);
				tv4.setTextColor(Color.WHITE);
				tv4.setText(step.get(j));
				matchStep.addView(tv4);
			}
		}
		// The listener reads detailsPopu when it is touched, not now, so it works even though on
		// the first call the dialog is only created below.
		back_details.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					back_details.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 2));
				}else if (event.getAction() == MotionEvent.ACTION_UP) {
					back_details.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 1));
					detailsPopu.dismiss();
				}
				return false;
			}
		});
		// The same dialog is reused, and the newly inflated layout is set as its content after
		// each show. If the dialog is already showing, nothing changes and the new layout is
		// discarded.
		if (detailsPopu == null) {
			detailsPopu = new AlertDialog.Builder(context).create();
			detailsPopu.show();
			detailsPopu.setContentView(pop_layout);
		}else if (!detailsPopu.isShowing()) {
			detailsPopu.show();
			detailsPopu.setContentView(pop_layout);
		}
	}

	/**
	 * Withdraw confirmation for a match id. Confirming closes the dialog and posts
	 * ENROLLOUT_ACTION (arg1 = id) 2000 ms behind an immediate ENROLLOUT_DIALOG; the neutral
	 * button only closes the dialog.
	 */
	protected void showEntrollDialog(final int id) {
		if (entrollDialog == null) {
			AlertDialog.Builder build = new AlertDialog.Builder(context);
			build.setTitle("提示：");
			build.setIcon(android.R.drawable.ic_menu_info_details);
			build.setMessage("您好,如果您退出比赛,系统将返还90%的报名金豆以及部分道具,请确认是否退出!");
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,int which) {
					entrollDialog.dismiss();
					Message msg = mHandler.obtainMessage(ENROLLOUT_ACTION);
					msg.arg1 = id;
					mHandler.sendMessageDelayed(msg, 2000);
					Message message = mHandler.obtainMessage(ENROLLOUT_DIALOG);
					mHandler.sendMessage(message);
					}
			});
			build.setNeutralButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					entrollDialog.dismiss();
				}
			});
			entrollDialog = build.create();
			entrollDialog.show();
		}else if (!entrollDialog.isShowing()) {
			// The builder's positive listener captured the id from the first call, so on reopening
			// the button's click listener is replaced to use the current id. The button only
			// exists after show, which is why the replacement comes after it. The new listener
			// closes the dialog itself.
			entrollDialog.show();
			Button button = entrollDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					entrollDialog.dismiss();
					Message msg = mHandler.obtainMessage(ENROLLOUT_ACTION);
					msg.arg1 = id;
					mHandler.sendMessageDelayed(msg, 2000);
					Message message = mHandler.obtainMessage(ENROLLOUT_DIALOG);
					mHandler.sendMessage(message);
				}
			});
		}
	}

	/**
	 * Caches one row's views so recycled rows skip findViewById. Fields are grouped by section:
	 * header, the renman section with its pager and dots, the dingshi section, the ziyou note
	 * section, and the cost and condition controls.
	 */
	class Holder {
		private RelativeLayout gameTitleLayout;
		private LinearLayout gameDetailLayout;
		private TextView gameName;
		private TextView gameBase;
		private TextView gameNumber;
		private TextView gameTime;
		private ImageView biaoji;
		private ViewGroup dingshi_group;
		private ViewGroup renman_group;
		private ImageButton enlist;
		private ImageButton gameInfo;
		private FrameLayout leftLayout;

		private RelativeLayout renmanLayout;
		private TextView gameAmount;
		private TextView game_amount;
		private TextView renman_reward;
		private TextView gameNote;
		private MyViewPager reman_pager;

		private LinearLayout dingshiLayout;
		private TextView dingshi_reward;
		private MyViewPager dingshi_viewpager;

		private RelativeLayout ziyouLayout;
		private TextView game_note;

		private TextView enlistCost;
		private Button costBtn;
		private TextView enlist_zige;
		private Button zigeBtn;
	}

	/**
	 * Keeps one row's dot indicator in step with its reward pager. It holds the same ImageView
	 * array that getView added to the row's dot container.
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		ImageView[] pointGroup;

		public GuidePageChangeListener(ImageView[] pointGroup) {
			this.pointGroup = pointGroup;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// All dots are reset to the normal frame, then the selected one is highlighted.
			// Example: with three dots and position 1, dots 0 and 2 show frame 2 and dot 1 shows
			// frame 1.
			for (int i = 0; i < pointGroup.length; i++) {
				pointGroup[i].setBackgroundDrawable(YHImageManager.getYHImageManager()
						.getButtonDrawable("pririzo_hall_stepreward_point", 2, 2));

				if (i == position) {
					pointGroup[i].setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_stepreward_point", 1, 2));
				}
			}
		}

	}
	
	
	
}
