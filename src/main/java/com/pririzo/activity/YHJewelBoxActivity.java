/*
 * Shows the player's item bag as swipeable pages of three-column grids, with a detail panel and
 * use and discard buttons for the picked item. ACT_onCreate binds and sizes the views and attaches
 * touch listeners. loadData then merges the cached bag entries from PersonalModel into the
 * PropertyInfo definitions from YHPropertyManager and sorts the results, and initViewPager splits
 * that list into pages of PAGESIZE with one indicator dot per page. Tapping a cell stores that
 * item's ID and dat_ItemInfo in fields that the use and discard handlers send to mControlMgr. When
 * the post office reports a bag update, the list and pager are rebuilt and upData refreshes the
 * panel for the stored ID.
 */
package com.pririzo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPropertyManager;
import com.pririzo.model.PersonalModel;
import com.pririzo.model.info.PropertyInfo;
import com.pririzo.model.info.YHTimeDate;
import com.pririzo.model.info.dat_ItemInfo;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.util.MResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class YHJewelBoxActivity extends YHActivity {

	// 主界面控件
	private ImageView title;
	private ImageButton back;
	private ImageButton jewelBox;
	private ImageButton syntheticFurnace;
	private ViewPager boxPager;
	private LayoutInflater mInflater;// 声明LayoutInflater
	private Dialog discardDialog;// 丢弃对话框
	private ImageButton useBtn;// 使用道具 button
	private ImageButton discardBtn;// 丢弃道具 button
	/**
	 * One dot per pager page, rebuilt with the pages; index i is the dot for page i, and
	 * onPageSelected relies on the two arrays having equal length.
	 */
	private ImageView[] dotImageViews = null; // 下标
	private LinearLayout box_layout;
	private RelativeLayout title_layout;
	private RelativeLayout prop_layout;
	/**
	 * With the three columns set in initViewPager, six items fill two rows per page.
	 */
	private int PAGESIZE = 6;// 每页显示的最大个数
	private TextView propertyOverDate;// 道具有效期
	private TextView propertyName;// 道具名称
	private TextView propertyNumber;// 道具数量
	private TextView propertyNote;
	/**
	 * Bag entry of the item last tapped; null means nothing usable is selected, and both the use
	 * handler and the discard confirmation do nothing while it is null.
	 */
	private dat_ItemInfo datInfo;// 道具详细信息包含道具背包数据
	/**
	 * Id of the last tapped item, kept so upData can find the same item again in the rebuilt list;
	 * it stays 0 until the first tap.
	 */
	private int ID;
	private TableLayout explain_layout;

	/**
	 * Sorted items shown in the pager. Each page's grid holds a subList view of this list, so
	 * after loadData clears it the pager must be rebuilt right away, as HandPostOfficeMessage
	 * does.
	 */
	ArrayList<PropertyInfo> propertyInfo;
	/**
	 * Bag list from PersonalModel; it is reassigned on each load and on each cell tap.
	 */
	private ArrayList<dat_ItemInfo> m_UserPropInfo = new ArrayList<dat_ItemInfo>();

	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		// 设置显示界面 
		setContentView(MResource.getIdByName("layout", "jewel_box"));
		// PersonalModel is updated before loadData reads its bag list below.
		PersonalModel.getInstance().update();
		// setUpView must run before setListener, because the listeners are attached to the button
		// fields that setUpView fills; the other order would throw a NullPointerException.
		setUpView();
		setListener();
		// Must be set before initViewPager, because PropAdapter.getView inflates every cell with
		// it.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Created before loadData, which clears it and then fills it.
		propertyInfo = new ArrayList<PropertyInfo>();
		loadData();// 获取 道具及 背包信息
		initViewPager();// 显示 道具信息
	}

	/**
	 * 功能： 从缓存获取道具信息及背包信息
	 */
	private void loadData() {
		// If the model has no bag list, the loop is skipped and the list stays empty, so
		// initViewPager builds zero pages and zero dots.
		m_UserPropInfo = PersonalModel.getInstance().getM_UserPropInfo();
		propertyInfo.clear();

		HashMap<Integer, PropertyInfo> propertyMap = YHPropertyManager
				.getYHPropertyManager().getPropertyMap();
		Integer key;
		if (m_UserPropInfo != null) {
			for (dat_ItemInfo dat : m_UserPropInfo) {
				// Only the low 32 bits of the long item id are kept as the map key.
				key = new Integer(new Long(dat.m_nItemId).intValue());
				// Bag entries whose id has no definition in the property map are skipped and never
				// shown.
				if (propertyMap.get(key) != null) {
					// The count, last-use date and bag entry are written onto the map's shared
					// definition and then getCopy is added, so each bag entry gets its own list
					// element, even when two entries share an id.
					propertyMap.get(key).setCurrentermCount(
							(int) dat.m_nItemCount);

					// The date text is year, 年, month, 月, day, 日, with no zero padding.
					propertyMap.get(key).setLastUseDate(
							dat.mLastUseDate.year + "年" + dat.mLastUseDate.month
									+ "月" + dat.mLastUseDate.day + "日");
					propertyMap.get(key).setDatInfo(dat);
					propertyInfo.add(propertyMap.get(key).getCopy());
				}
			}
		}

		// 排序
		ComparatorProperty comparator = new ComparatorProperty();
		// Orders the grid by ComparatorProperty; because Collections.sort is stable, entries that
		// compare equal keep their bag order.
		Collections.sort(propertyInfo, comparator);
	}

	/**
	 * Runs after a bag update. It looks for the stored ID in the new list; if the ID is present
	 * more than once, the last match wins. If the ID is found, only name, count and note are
	 * refreshed, while the date text, datInfo and button states keep the values from the tap. If
	 * it is not found, the panel is cleared, datInfo is nulled and both buttons are disabled.
	 */
	private void upData() {
		PropertyInfo currentInfo = null;
		for (int i = 0; i < propertyInfo.size(); i++) {
			if (propertyInfo.get(i).getId() == ID) {
				currentInfo = propertyInfo.get(i);
			}
		}
		if (currentInfo == null) {
			// 如果道具包中不存在所选中的道具
			datInfo = null;
			propertyName.setText("");
			propertyNumber.setText("");
			propertyOverDate.setText("");
			// The leading spaces match the indent that the tap handler puts before the note, so
			// the empty note keeps the same layout height.
			propertyNote.setText("           ");
			// State 4 is the drawable used wherever these buttons are disabled, and state 1
			// wherever they are enabled.
			discardBtn.setBackgroundDrawable(YHImageManager.getYHImageManager()
					.getButtonDrawable("pririzo_prop_discard_btn", 4));
			useBtn.setBackgroundDrawable(YHImageManager.getYHImageManager()
					.getButtonDrawable("pririzo_prop_use_btn", 4));
			discardBtn.setEnabled(false);
			useBtn.setEnabled(false);
		} else {
			// 如果道具包中存在所选中的道具
			propertyName.setText(currentInfo.getItemName());
			propertyNumber.setText(currentInfo.getCurrentermCount() + "");
			propertyNote.setText("           " + currentInfo.getCateNote());
		}

	}

	private void initViewPager() {
		List<View> contentGridViews = new ArrayList<View>();
		// 设置道具包（ViewPager）
		int pagination = 0;
		// Ceiling division: 13 items give 13/6 = 2 with a remainder, so 3 pages; 12 items give
		// exactly 2 pages; 0 items give 0 pages.
		if (propertyInfo.size() % PAGESIZE == 0) {
			pagination = propertyInfo.size() / PAGESIZE;
		} else {
			pagination = propertyInfo.size() / PAGESIZE + 1;
		}

		for (int i = 0; i < pagination; i++) {
			// Final so the click listener below can reach this page's own adapter.
			final GridView mGridView = new GridView(this);
			// For 13 items, page 2 gets start 12 and end 18, which is clamped to 13, so it holds
			// one item.
			int start = i * PAGESIZE;
			int end = PAGESIZE * i + PAGESIZE;
			if (end > propertyInfo.size()) {
				end = propertyInfo.size();
			}
			// subList is a view backed by propertyInfo, not a copy.
			mGridView.setAdapter(new PropAdapter(
					propertyInfo.subList(start, end), this));
			mGridView.setNumColumns(3);
			mGridView.setHorizontalSpacing(10);
			mGridView.setVerticalSpacing(10);
			mGridView.setSelector(getResources().getDrawable(
					MResource.getIdByName("drawable", "transparent_background")));
			
			// 设置点击事件
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes this page's sub-list, not the whole propertyInfo, which is
					// why every lookup goes through this grid's adapter.
					propertyName
							.setText(((PropAdapter) mGridView
									.getAdapter()).getProp_Beans()
									.get(position).getItemName());
					propertyNumber
							.setText(""
									+ ((PropAdapter) mGridView
											.getAdapter()).getProp_Beans()
											.get(position)
											.getCurrentermCount());

					propertyNote.setText("           "
							+ ((PropAdapter) mGridView
									.getAdapter()).getProp_Beans()
									.get(position).getCateNote());

					m_UserPropInfo = PersonalModel.getInstance()
							.getM_UserPropInfo();// 道具包
					ID = ((PropAdapter) mGridView.getAdapter())
							.getProp_Beans().get(position).getId();// 道具ID
					datInfo = ((PropAdapter) mGridView
							.getAdapter()).getProp_Beans().get(position)
							.getDatInfo();
					// Expired items show the expiry text in place of their last-use date.
					if (compareDate(((PropAdapter) mGridView
							.getAdapter()).getProp_Beans().get(position))) {
						propertyOverDate.setText("已过期");
					} else {
						propertyOverDate
								.setText(
										((PropAdapter) mGridView
												.getAdapter()).getProp_Beans()
												.get(position)
												.getLastUseDate());
					}
					// Discard is enabled for any tapped item, but use is enabled only when the
					// item's isUseFlag is set.
					discardBtn.setEnabled(true);
					discardBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_prop_discard_btn", 1));

					if (!((PropAdapter) mGridView.getAdapter())
							.getProp_Beans().get(position).isUseFlag()) {
						useBtn.setEnabled(false);
						useBtn.setBackgroundDrawable(YHImageManager
								.getYHImageManager().getButtonDrawable(
										"pririzo_prop_use_btn", 4));
					} else {
						useBtn.setEnabled(true);
						useBtn.setBackgroundDrawable(YHImageManager
								.getYHImageManager()
								.getButtonDrawable("pririzo_prop_use_btn", 1));
					}
				}
			});
			contentGridViews.add(mGridView);
		}

		// Sized before initDots, which fills every slot and adds it to the indicator group.
		dotImageViews = new ImageView[contentGridViews.size()];
		initDots();

		// 初始化道具包（ViewPager）加入适配器
		boxPager.setAdapter(new YHMyPageAdapter(contentGridViews));
		// 设置滑动监听
		boxPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	/**
	 * 功能：循环添加下标
	 */
	@SuppressWarnings("deprecation")
	private void initDots() {
		ViewGroup group = (ViewGroup) findViewById(MResource.getIdByName("id",
				"viewgroup"));
		// Clearing first keeps a rebuild after a bag update from appending a second set of dots.
		group.removeAllViews();
		// 循环加入下标
		for (int i = 0; i < dotImageViews.length; i++) {
			ImageView imageView = new ImageView(this);
			// Each dot is a square 16 scaled by widthScale_IMG, so at a scale of 1.5 it is 24 by
			// 24 px; the 10 px left margin is not scaled.
			int width = (int) (16 * YHDeviceManager.getInstance().widthScale_IMG);
			int height = width;
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					width, height);
			param.setMargins(10, 0, 0, 0);
			imageView.setLayoutParams(param);
			dotImageViews[i] = imageView;
			// Only the first dot gets the selected state 2, matching the page the pager shows
			// after a new adapter is set.
			if (i == 0) {
				dotImageViews[i]
						.setBackgroundDrawable(YHImageManager
								.getYHImageManager()
								.getButtonDrawable(
										"pririzo_hall_stepreward_point", 2));
			} else {
				dotImageViews[i]
						.setBackgroundDrawable(YHImageManager
								.getYHImageManager()
								.getButtonDrawable(
										"pririzo_hall_stepreward_point", 1));
			}
			group.addView(dotImageViews[i]);
		}
	}

	/**
	 * 功能：初始化界面
	 */
	@SuppressWarnings("deprecation")
	public void setUpView() {
		title = (ImageView) findViewById(MResource.getIdByName("id", "boxiv"));
		back = (ImageButton) findViewById(MResource.getIdByName("id",
				"back_box"));
		jewelBox = (ImageButton) findViewById(MResource.getIdByName("id",
				"jewel_box"));
		syntheticFurnace = (ImageButton) findViewById(MResource.getIdByName("id",
				"synthetic_furnace"));

		boxPager = (ViewPager) findViewById(MResource.getIdByName("id",
				"box_pager"));
		// The params object is changed in place before first layout, so the scaled width of 602
		// (903 px at a scale of 1.5) applies when the view is first measured.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) boxPager
				.getLayoutParams();
		param.width = (int) (602 * YHDeviceManager.getInstance().widthScale_IMG);

		useBtn = (ImageButton) findViewById(MResource.getIdByName("id",
				"prop_use"));
		discardBtn = (ImageButton) findViewById(MResource
				.getIdByName("id", "prop_discard"));

		box_layout = (LinearLayout) findViewById(MResource.getIdByName("id",
				"jewelbox_layout"));
		title_layout = (RelativeLayout) findViewById(MResource.getIdByName("id",
				"boxtitle_layout"));
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) title_layout
				.getLayoutParams();
		params1.height = (int) (85 * YHDeviceManager.getInstance().heightScale_IMG);

		prop_layout = (RelativeLayout) findViewById(MResource.getIdByName("id",
				"prop_layout"));
		propertyName = (TextView) findViewById(MResource.getIdByName("id",
				"prop_name"));
		propertyName.setWidth((int) (220 * YHDeviceManager.getInstance().widthScale_IMG));
		propertyName.setMinHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
		propertyNumber = (TextView) findViewById(MResource.getIdByName("id",
				"prop_number"));
		propertyNumber.setMinHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
		propertyOverDate = (TextView) findViewById(MResource.getIdByName("id",
				"overdate"));
		propertyOverDate.setMinHeight((int) (40 * YHDeviceManager.getInstance().heightScale_IMG));
		propertyNote = (TextView) findViewById(MResource.getIdByName("id",
				"prop_notice"));
		propertyNote.setWidth((int) (300 * YHDeviceManager.getInstance().widthScale_IMG));

		RelativeLayout btnLayout = (RelativeLayout) findViewById(MResource
				.getIdByName("id", "jewl_btnlayout"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnLayout
				.getLayoutParams();
		params.width = (int) (300 * YHDeviceManager.getInstance().widthScale_IMG);
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) title
				.getLayoutParams();
		params2.width = (int) (136 * YHDeviceManager.getInstance().widthScale_IMG);
		params2.height = (int) (42 * YHDeviceManager.getInstance().heightScale_IMG);
		title.setLayoutParams(params2);

		back.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_button_goback", 1));
		RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) back
				.getLayoutParams();
		// Button sizes come from the state-1 bitmap times the scale; a 120 by 60 bitmap at a scale
		// of 1.5 becomes 180 by 90.
		params3.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params3.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);
		back.setLayoutParams(params3);

		jewelBox.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_personal_prop_chest", 1, 2));
		LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) jewelBox
				.getLayoutParams();
		params4.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmaps("pririzo_hall_personal_prop_chest", 1, 2)
				.getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		params4.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmaps("pririzo_hall_personal_prop_chest", 1, 2)
				.getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		jewelBox.setLayoutParams(params4);

		useBtn.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_prop_use_btn", 4));
		RelativeLayout.LayoutParams params7 = (RelativeLayout.LayoutParams) useBtn
				.getLayoutParams();
		params7.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_prop_use_btn", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params7.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_prop_use_btn", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);
		params7.leftMargin =(int) (20 * YHDeviceManager.getInstance().widthScale_IMG);
		useBtn.setLayoutParams(params7);

		discardBtn.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_prop_discard_btn", 4));
		RelativeLayout.LayoutParams params8 = (RelativeLayout.LayoutParams) discardBtn
				.getLayoutParams();
		params8.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_prop_discard_btn", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params8.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_prop_discard_btn", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);
		params8.leftMargin =(int) (24 * YHDeviceManager.getInstance().widthScale_IMG);
		discardBtn.setLayoutParams(params8);

		// Both buttons start disabled until a cell is tapped. A disabled view does not call its
		// OnTouchListener, so the handlers in setListener stay inactive until then.
		useBtn.setEnabled(false);
		discardBtn.setEnabled(false);
	}

	/**
	 * 功能：事件监听
	 */
	private void setListener() {
		// 监听返回按钮
		back.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// DOWN shows pressed state 2, and UP restores state 1 and closes the screen.
				// Returning false leaves the event to the button's own touch handling, so the UP
				// still arrives after the DOWN.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					back.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					back.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 1));
					finish();
				}
				return false;
			}
		});

		// 使用道具
		useBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					useBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_prop_use_btn", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					useBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_prop_use_btn", 1));
					if (datInfo != null) {
						// Using sends a count of 1 for the selected entry, identified by its bag
						// index, pack position and item id.
						mControlMgr.GamePersonalCenter_UseSomething(
								datInfo.mIndex, datInfo.m_bPackPos,
								(int) datInfo.m_nItemId, 1);
					}
				}
				return false;
			}
		});

		// 丢弃道具
		discardBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					discardBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_prop_discard_btn", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					discardBtn.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_prop_discard_btn", 1));
					// Discard only opens the confirmation; the request is sent from the dialog's
					// positive button.
					if (datInfo != null) {
						showDiscardDialog();
					}
				}
				return false;
			}
		});
	}

	/**
	 * 功能：判断道具是否过期
	 */
	private boolean compareDate(PropertyInfo propertyInfo) {
		// The current time and the item's last-use time are both built through the same deprecated
		// Date fields, down to the hour with minutes and seconds zeroed, so the two values are
		// compared on the same terms.
		YHTimeDate date = mControlMgr.GetSystemTime();
		java.util.Date date1 = new java.util.Date(date.year, date.month,
				date.day, date.hour, 0, 0);
		java.util.Date date2 = new java.util.Date(propertyInfo.getDatInfo().mLastUseDate.year,
				propertyInfo.getDatInfo().mLastUseDate.month,
				propertyInfo.getDatInfo().mLastUseDate.day,
				propertyInfo.getDatInfo().mLastUseDate.hour, 0, 0);
		// before is strict. A last-use time of day 5 hour 9 against a current time of day 5 hour
		// 10 counts as expired, but in the same hour it does not.
		if (date2.before(date1)) {// 如果当前时间在参数之后返回true，如果在它之前返回false
			// 有效期小于当前时间则说明道具已经过期
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 功能：显示丢弃对话框
	 */

	private void showDiscardDialog() {
		// The dialog is built once and kept; later calls only re-show it when it is hidden, so
		// repeated taps never stack dialogs.
		if (discardDialog == null) {
			AlertDialog.Builder build = new AlertDialog.Builder(YHJewelBoxActivity.this);
			build.setTitle("提示：");
			build.setIcon(android.R.drawable.ic_menu_info_details);
			build.setMessage("道具丢弃后将无法恢复，请确认是否丢弃!");
			build.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// datInfo is read at the moment of confirmation, and the whole stack
					// (m_nItemCount) is discarded, unlike use, which sends 1.
					discardDialog.dismiss();
					if (datInfo != null) {
						mControlMgr.GamePersonalCenter_DiscardSomething(
								datInfo.mIndex, datInfo.m_bPackPos,
								(int) datInfo.m_nItemId,
								(int) datInfo.m_nItemCount);
					}
				}
			});
			build.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					if (discardDialog != null) {
						discardDialog.dismiss();
					}
				}
			});
			discardDialog = build.create();
			discardDialog.show();
		} else if (!discardDialog.isShowing()) {
			discardDialog.show();
		}
	}

	/**
	 * 功能：接收消息
	 */
	@Override
	protected void HandPostOfficeMessage(int what) {
		// The base class handles the message first; only the bag-update message is handled here.
		super.HandPostOfficeMessage(what);
		switch (what) {
		case PostOfficeProtocl.YH_GAME_PERSONAL_MAIL_ID_USER_PROP_INFO_IS_UPDATED: {
			// 道具包更新
			Log.i("YHJewelBoxActivity", "-------");
			// The order matters: loadData refills the list, initViewPager replaces the grids that
			// held views of the old list, and upData then looks up the stored ID in the new list.
			loadData();
			initViewPager();
			upData();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 功能：实现滑动事件
	 * 
	 */

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The selected page's dot gets state 2 and every other dot gets state 1; position is
			// always inside the array because pages and dots are built from the same list.
			for (int i = 0; i < dotImageViews.length; i++) {
				dotImageViews[position].setBackgroundDrawable(YHImageManager
						.getYHImageManager().getButtonDrawable(
								"pririzo_hall_stepreward_point", 2, 2));
				if (position != i) {
					dotImageViews[i].setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_hall_stepreward_point", 1, 2));
				}
			}
		}

	}

	/**
	 * 功能：按背包位置比较两个道具
	 * 
	 * 
	 */
	public class ComparatorProperty implements Comparator {
		@Override
		public int compare(Object lhs, Object rhs) {
			PropertyInfo property1 = (PropertyInfo) lhs;
			PropertyInfo property2 = (PropertyInfo) rhs;
			// m_bPackPos is a char, so each text is that one char and the ordering is that of the
			// pack positions' numbers (10 after 2).
			// getDatInfo is never null here because loadData sets it on every entry before
			// sorting.
			int flag = String.valueOf(property1.getDatInfo().m_bPackPos)
					.compareTo(String.valueOf(property2.getDatInfo().m_bPackPos));
			return flag;
		}

	}

	/**
	 * 功能：道具栏
	 * 
	 * 
	 */
	class PropAdapter extends BaseAdapter {

		/**
		 * Lets a grid's click listener map a tapped position back to the item on its own page.
		 */
		public List<PropertyInfo> getProp_Beans() {
			return prop_Beans;
		}

		public void setProp_Beans(List<PropertyInfo> prop_Beans) {
			this.prop_Beans = prop_Beans;
		}

		private List<PropertyInfo> prop_Beans;
		private Context context;

		public PropAdapter(List<PropertyInfo> prop_Beans, Context context) {
			this.prop_Beans = prop_Beans;
			this.context = context;
		}

		@Override
		public int getCount() {
			return prop_Beans.size();
		}

		@Override
		public Object getItem(int position) {
			return prop_Beans.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is just the position within the page.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is not reused, so each cell's
			// icon is loaded afresh. The cell is 170 by 178.68 scaled.
			RelativeLayout layout = (RelativeLayout) mInflater.inflate(
					MResource.getIdByName("layout", "prop_item"), null);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					(int) (170*YHDeviceManager.getInstance().widthScale_IMG),
					(int) (178.68*YHDeviceManager.getInstance().heightScale_IMG));
			layout.setLayoutParams(params);

			TextView props = (TextView) layout.findViewById(MResource
					.getIdByName("id", "props"));
			ImageView prop_pic = (ImageView) layout.findViewById(MResource
					.getIdByName("id", "prop_pic"));
			ImageView prop_overdate = (ImageView) layout.findViewById(MResource
					.getIdByName("id", "prop_overdate"));
			TextView prop_acount = (TextView) layout.findViewById(MResource
					.getIdByName("id", "prop_acount"));

			// 设置道具名称
			props.setText(prop_Beans.get(position).getItemName());
			// 判断道具是否过期
			final FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) prop_overdate
					.getLayoutParams();
			// The expiry badge is 74 by 74 scaled; it is shown only when compareDate finds the
			// item expired, and otherwise removed from layout with GONE.
			param2.height = (int) (74 * YHDeviceManager.getInstance().heightScale_IMG);
			param2.width = (int) (74 * YHDeviceManager.getInstance().widthScale_IMG);
			prop_overdate.setLayoutParams(param2);
			if (compareDate(prop_Beans.get(position))) {
				// 如果道具过期，显示过期标签
				prop_overdate.setVisibility(View.VISIBLE);
			} else {
				// 如果道具未过期，隐藏过期标签
				prop_overdate.setVisibility(View.GONE);
			}
			// 加载图片
			String id = prop_Beans.get(position).getId() + "-2.png";
			// Any exception while loading or sizing the icon is printed and skipped, so the cell's
			// name and count are still filled in.
			try {

				prop_pic.setBackgroundDrawable(new BitmapDrawable(
						YHImageManager.getYHImageManager()
						.getBitmapByAssetsAndBig("pririzo_game_property_icon/" + id)));

				final FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) prop_pic
						.getLayoutParams();
				// The icon's size is its bitmap size times the scale, computed the same way as the
				// buttons in setUpView.
				param1.height = (int) (YHImageManager.getYHImageManager()
						.getBitmapByAssetsAndBig("pririzo_game_property_icon/" + id)
						.getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
				param1.width = (int) (YHImageManager.getYHImageManager()
						.getBitmapByAssetsAndBig("pririzo_game_property_icon/" + id)
						.getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
				prop_pic.setLayoutParams(param1);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The count is shown with the 个 suffix, for example 3个.
			prop_acount
					.setText(prop_Beans.get(position).getCurrentermCount() + "个");

			return layout;

		}

	}

}
