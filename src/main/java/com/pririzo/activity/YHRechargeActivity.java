/*
 * Runs a recharge screen with two pages that share one title and footer: a page of payment types
 * and a list of products to buy. ACT_onCreate builds both pages in setUpView and wires the buttons
 * in setListener. The payment button switches to the product list, and the back button either
 * returns to the type page or closes the activity. A row's buy button sends an order request on a
 * worker thread and checks the reply on the UI thread; success leads to performPay, which signs
 * the order and hands it to the payer. mHandler parses the payer's reply and, on success, asks the
 * server for the final result. State shared across these steps lives in result, endResult,
 * mProgress and y.
 */
package com.pririzo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pririzo.YHGamingInfo;
import com.pririzo.ailpay.BaseHelper;
import com.pririzo.ailpay.MobileSecurePayHelper;
import com.pririzo.ailpay.MobileSecurePayer;
import com.pririzo.ailpay.NetworkManager;
import com.pririzo.ailpay.Products;
import com.pririzo.ailpay.ResultChecker;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHPlayForZFB;
import com.pririzo.model.PersonalModel;
import com.pririzo.util.MResource;
import com.pririzo.util.YHLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YHRechargeActivity extends YHActivity {
	private ListView listView;
	private GridView gridView;
	private ImageButton room_back;
	private TextView top_textView;
	private TableLayout typeTable;
	/**
	 * Y coordinate of the last ACTION_DOWN on any buy button. One field serves every row, and
	 * ACTION_UP compares against it to tell a tap from a scroll.
	 */
	private float y;
	
	private ImageButton zhifubao_button;
	/**
	 * Holds at most one progress dialog at a time; every place that opens a new one calls
	 * closeProgress first so the old one is dismissed.
	 */
	ProgressDialog mProgress = null;

	private TextView bottomMessage; // 充值说明，是充值类型呢？还是充值详细呢？
	private List<View> views;
	private int shownPage; // 0: the recharge types, 1: the products
	private TextView nickName, yuanhangCoin, goldValue;
	/**
	 * Starts at -1 and is set only by performPay, when the payment plugin check fails and the row
	 * position is recorded instead of paying.
	 */
	int mPosition = -1; 
	/**
	 * Row icons for the product list. Its size, not the product list's, sets the number of rows
	 * the adapter reports.
	 */
	ArrayList<Bitmap> bimaps = new ArrayList<Bitmap>();

	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		super.ACT_onCreate(savedInstanceState);

		// The layout is looked up by name through MResource. setUpView must run after this line
		// because every findViewById depends on the content view.
		setContentView(MResource.getIdByName("layout", "recharge"));
		setUpView();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 设置监听
	 */
	public void setListener() {
		// 退出监听
		room_back.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Pressed and released states use the same button image name with index 2 and 1.
				// Returning false leaves the event unconsumed for the view's own handling.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					room_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_goback", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					room_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_goback", 1));
					// shownPage 0 means the type page is showing, so back leaves the screen; from
					// the product page it only swaps back to the type page.
					if (shownPage == 0) {
						finish();
					} else {
						showRechargeType();
					}
				}
				return false;
			}
		});
		// Releasing this button opens the product page and loads the products; pressing only
		// changes the image.
		zhifubao_button.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					zhifubao_button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("zhifubao", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					zhifubao_button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("zhifubao", 1));
					showMessageRcharge();
				}
				return false;
			}
		});
	}

	/**
	 * 初始化布局控件
	 */
	public void setUpView() {
		// Set before any view work so the back button treats the screen as the type page from the
		// start.
		shownPage = 0;
		typeTable = (TableLayout) findViewById(MResource.getIdByName("id", "recharge_type"));
		top_textView = (TextView) findViewById(MResource.getIdByName("id", "rechargeText"));
		// Left padding is 39/96 of the screen width and top padding 1/32 of its height; on a
		// 960x640 screen that gives 390 and 20 pixels.
		top_textView.setPadding(YHGamingInfo.getYHGamingInfo().getScreenWidth() * 39 / 96, YHGamingInfo.getYHGamingInfo().getScreenHight() / 32, 0, 0);
		top_textView.setGravity(Gravity.CENTER_HORIZONTAL);
		top_textView.setTextSize(20);

		room_back = (ImageButton) findViewById(MResource.getIdByName("id", "back"));
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) room_back.getLayoutParams();
		// The button is sized to its unpressed bitmap times the device image scale, so it keeps
		// the bitmap's proportions on any screen. The params object is changed in place.
		param.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_button_goback", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_hall_button_goback", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		param.rightMargin = (int) (15 * YHDeviceManager.getInstance().widthScale_IMG);
		room_back.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_hall_button_goback", 1));

		bottomMessage = (TextView) findViewById(MResource.getIdByName("id", "rechargeTypeMessage"));
		// Order matters: these two calls create zhifubao_button and listView, which
		// showRechargeType uses next and setListener uses after setUpView returns; run later,
		// those calls would hit null fields.
		initRechargeType();
		initMessageRcharge();
		showinfo();
		showRechargeType();
	}

	/**
	 * 显示个人信息
	 */
	private void showinfo() {
		nickName = (TextView) findViewById(MResource.getIdByName("id", "nickName"));
		try {
			// The stored user name is raw bytes decoded as GBK. When it is null, the field keeps
			// its layout text.
			if (PersonalModel.getInstance().getM_szUserName() != null)
				nickName.setText(new String(PersonalModel.getInstance().getM_szUserName(), "GBK"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		yuanhangCoin = (TextView) findViewById(MResource.getIdByName("id", "yhCoin"));
		DecimalFormat fnum = new DecimalFormat("##0.00");
		// The coin balance is stored in hundredths and shown with two decimals, so 1234 displays
		// as "12.34" and 5 as "0.05".
		String dd = fnum.format(PersonalModel.getInstance().getM_nYHCoin() / 100.0f);
		yuanhangCoin.setText(dd);
		goldValue = (TextView) findViewById(MResource.getIdByName("id", "goldBean"));
		goldValue.setText(PersonalModel.getInstance().getM_nGameMoney() + "");
	}

	@Override
	protected void HandPostOfficeMessage(int msgId) {
		super.HandPostOfficeMessage(msgId);
	}

	/**
	 * 显示充值类型
	 */
	private void showRechargeType() {
		// Only one page is visible at a time; the title and footer are reset to the type page's
		// strings along with the state flag.
		listView.setVisibility(View.GONE);
		typeTable.setVisibility(View.VISIBLE);
		top_textView.setText(MResource.getIdByName("string", "recharge_type"));
		bottomMessage.setText(MResource.getIdByName("string", "recharge_type_bottom"));
		shownPage = 0;
	}

	/**
	 * 初始化充值方式
	 */
	private void initRechargeType() {
		// 1.布局。
		TableLayout table = (TableLayout) findViewById(MResource.getIdByName("id", "info_layout"));
		// Top padding is 18/640 of the screen height, for example 36 pixels on a 1280-pixel-tall
		// screen.
		table.setPadding(0, YHGamingInfo.getYHGamingInfo().getScreenHight() * 18 / 640, 0, 0);
		LinearLayout.LayoutParams layoutParams = null;

		zhifubao_button = (ImageButton) findViewById(MResource.getIdByName("id", "zhifubao_button"));
		layoutParams = (LinearLayout.LayoutParams) zhifubao_button.getLayoutParams();
		// The same params object as the line above; width and height are written into it directly,
		// without a setLayoutParams call.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) zhifubao_button.getLayoutParams();
		param.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("zhifubao", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
		param.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("zhifubao", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
		zhifubao_button.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("zhifubao", 1));
	}

	/**
	 * Product data behind the list rows. It is refilled each time the product page opens, and
	 * getView reads a row's subject, price and order fields from it by the same position as the
	 * icon.
	 */
	ArrayList<Products.ProductDetail> mProductList;
	
	/**
	 * 显示充值方式
	 */
	private void showMessageRcharge() {
		// 这里是显示充多少打多少钱。
		listView.setVisibility(View.VISIBLE);
		typeTable.setVisibility(View.GONE);
		top_textView.setText(MResource.getIdByName("string", "recharge_zhifubao_top"));
		bottomMessage.setText(MResource.getIdByName("string", "recharge_type_bottom"));
		shownPage = 1;

		// A new Products instance is built and queried on every opening, so the list always
		// reflects the latest retrieveProductInfo result.
		Products products = new Products();
		mProductList = products.retrieveProductInfo(); 
	}

	/**
	 * 初始化支付描述
	 */
	public void initMessageRcharge() {
		// Loads the five icons numbered 1 to 5. A failed load is logged and skipped, which
		// shortens bimaps and so reduces the row count.
		for (int i = 1; i < 6; i++) {
			try {
				bimaps.add(YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_recharge_goldbean" + i + ".png"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		listView = (ListView) findViewById(MResource.getIdByName("id", "messagelistview"));
		listView.setFadingEdgeLength(1);
		listView.setDivider(getResources().getDrawable(MResource.getIdByName("color", "SkyBlue"))); // 设置分割线的颜色
		listView.setDividerHeight(2); // 设置分割线的高度
		listView.setCacheColorHint(0);
		// Bottom padding is 55/640 of the screen height, which keeps the last row clear of the
		// footer.
		listView.setPadding(10, 10, 10, YHGamingInfo.getYHGamingInfo().getScreenHight() * 55 / 640);
		listView.setVisibility(View.GONE);
		// A hand-written adapter: observer registration is ignored, so the list never hears about
		// data changes, and each getView builds a fresh row instead of reusing convertView.
		ListAdapter la = new ListAdapter() {
			
			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
			}
			
			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
			}
			
			@Override
			public boolean isEmpty() {
				return false;
			}
			
			@Override
			public boolean hasStableIds() {
				return false;
			}
			
			@Override
			public int getViewTypeCount() {
				return 1;
			}
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A row stacks four layers in a FrameLayout: icon, subject, price and buy button.
				// The three later layers are pushed right by 150, 450 and 650 of every 960 screen
				// pixels; on a 720-pixel-wide screen that is 112, 337 and 487.
				FrameLayout ll = new FrameLayout(YHRechargeActivity.this);
				ll.setPadding((int) (50 * YHDeviceManager.getInstance().widthScale_IMG), (int) (10 * YHDeviceManager.getInstance().heightScale_IMG),
						(int) (10 * YHDeviceManager.getInstance().widthScale_IMG), (int) (10 * YHDeviceManager.getInstance().heightScale_IMG));

				ImageView iv = new ImageView(YHRechargeActivity.this);
				iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
				AbsListView.LayoutParams param = (AbsListView.LayoutParams) iv.getLayoutParams();
				param.width = (int) (bimaps.get(position).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
				param.height = (int) (bimaps.get(position).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
				iv.setImageBitmap(bimaps.get(position));
				ll.addView(iv);

				TextView tv = new TextView(YHRechargeActivity.this);
				tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				tv.setText(mProductList.get(position).subject);
				tv.setTextSize(20);
				tv.setTextColor(Color.YELLOW);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(YHGamingInfo.getYHGamingInfo().getScreenWidth() * 150 / 960, 0, 0, 0);
				ll.addView(tv);

				TextView tv2 = new TextView(YHRechargeActivity.this);
				tv2.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				tv2.setPadding(YHGamingInfo.getYHGamingInfo().getScreenWidth() * 450 / 960, 0, 0, 0);
				tv2.setText(mProductList.get(position).price);
				tv2.setTextSize(20);
				tv2.setGravity(Gravity.CENTER_VERTICAL);
				tv2.setTextColor(Color.WHITE);
				ll.addView(tv2);

				TableLayout table = new TableLayout(YHRechargeActivity.this);
				table.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				table.setPadding(YHGamingInfo.getYHGamingInfo().getScreenWidth() * 650 / 960, 0, 0, 0);
				
				ImageButton ib = new ImageButton(YHRechargeActivity.this);
				ib.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
				ib.setBackgroundColor(Color.TRANSPARENT);
				AbsListView.LayoutParams param1 = (AbsListView.LayoutParams) ib.getLayoutParams();
				param1.width = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_recharge_buy", 1).getWidth() * YHDeviceManager.getInstance().widthScale_IMG);
				param1.height = (int) (YHImageManager.getYHImageManager().getButtonBitmap("pririzo_recharge_buy", 1).getHeight() * YHDeviceManager.getInstance().heightScale_IMG);
				ib.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_recharge_buy", 1));
				ib.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// Remembered so the ACTION_UP branch can measure how far the finger
							// moved.
							y = event.getY();
							ib.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_recharge_buy", 2));
						} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							ib.setBackgroundDrawable(YHImageManager.getYHImageManager().getButtonDrawable("pririzo_recharge_buy", 1));

							// 抬起时手指移动不足 10 像素才算点击；滑动列表取消的触摸不算
							if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - y) < 10) {
								PackageManager pm = getPackageManager();  
								String versionName = null;
								PackageInfo pinfo;
								try {
									// The version sent with the order is the package versionName
									// with "aZFB" appended. If the lookup fails, versionName stays
									// null and is passed on as null.
									pinfo = pm.getPackageInfo(getPackageName(), pm.GET_CONFIGURATIONS);
									versionName = pinfo.versionName;
									versionName=versionName+"aZFB";
								} catch (NameNotFoundException e1) {
									e1.printStackTrace();
								} 
									
								// The order URL combines the partner number, account id, this
								// row's product fields and the current time from YHPlayForZFB.
								final String url = YHPlayForZFB.getYHPlayForZFB().composeURL
										(
										Products.PARTNERNO,
										PersonalModel.getInstance().getM_nAccId(),
										mProductList.get(position).productID,
										mProductList.get(position).count,
										mProductList.get(position).productsubID,
										mProductList.get(position).value,
										mProductList.get(position).yhb,
										
										YHPlayForZFB.getYHPlayForZFB().getTime(), 
										"AZZFB",
										versionName,
										"",
										"",
										"");
								
								YHLog.i("rechargeLog",url);
								
								final NetworkManager nM = new NetworkManager(YHRechargeActivity.this);
								// Dismissing any earlier dialog first keeps mProgress pointing at
								// the only open one.
								closeProgress();
								mProgress = BaseHelper.showProgress(YHRechargeActivity.this, null, "正在验单……", false, true);
								
								// 下单应答到后检查下单结果（离开本界面后不再检查）
								final Runnable check = new Runnable() {
									@Override
									public void run() {
										if (isFinishing()) {
											return;
										}
										closeProgress();
										// A null result means the request threw or returned
										// nothing. Code 50000 goes on to performPay with this
										// row's position; every other code gets a fixed message
										// dialog.
										if (result == null) {
											YHLog.i("rechargeLog","result是空的");
											BaseHelper.showDialog(YHRechargeActivity.this, "提示", "订单生成错误或服务器繁忙！",MResource.getIdByName("drawable", "infoicon"));
										} else if (result.get("ResultCode").equals("50000")) {
											YHLog.i("rechargeLog","" + String.valueOf(result));
											performPay(position);
										} else if (result.get("ResultCode").equals("50003")) {
											BaseHelper.showDialog(YHRechargeActivity.this, "提示", "账号被封停！",MResource.getIdByName("drawable", "infoicon"));
										} else if (result.get("ResultCode").equals("40000")) {
											BaseHelper.showDialog(YHRechargeActivity.this, "提示", "订单生成失败！",MResource.getIdByName("drawable", "infoicon"));
										} else if (result.get("ResultCode").equals("30000")) {
											BaseHelper.showDialog(YHRechargeActivity.this, "提示", "订单数据被篡改！",MResource.getIdByName("drawable", "infoicon"));
										} else {
											BaseHelper.showDialog(YHRechargeActivity.this, "提示", "订单生成错误或服务器繁忙！",MResource.getIdByName("drawable", "infoicon"));
										}
									}
								};
								try {
									// The network call runs off the main thread. Any exception
									// leaves order as null, which the check reports as a
									// generation error.
									new Thread() {
										@Override
										public void run() {
											HashMap<String, String> order = null;
											try {
												// Pipes and spaces are percent-escaped before the
												// request, so "a|b c" becomes "a%7Cb%20c".
												String path = url.replaceAll("\\|", "%7C").replaceAll(" ", "%20");
												order = nM.getJSONArray(path);
											} catch (Exception e) {
												e.printStackTrace();
											}
											// 本次下单的应答交给主线程检查
											final HashMap<String, String> answer = order;
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// result is written on the UI thread before check
													// runs, so performPay and later mHandler read
													// Out_trade_no from this order's reply.
													result = answer;
													check.run();
												}
											});
										}
									}.start();
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
						// Consuming every event, including ACTION_DOWN, keeps the rest of the
						// gesture coming to this button.
						return true;
					}
				});
				table.addView(ib);
				ll.addView(table);
				
				return ll;
			}
			
			@Override
			public int getItemViewType(int position) {
				// Gives each row its position as its item id.
				return position;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return position;
			}
			
			@Override
			public int getCount() {
				// The row count follows the loaded icons, as explained at the bimaps field.
				return bimaps.size();
			}
			
			@Override
			public boolean isEnabled(int position) {
				// Rows themselves are not selectable; only the buy button inside each row
				// responds.
				return false;
			}
			
			@Override
			public boolean areAllItemsEnabled() {
				return false;
			}
		};
		listView.setAdapter(la);	
	}

	
	/**
	 * Reply to the most recent order, replaced by each new order. performPay and the success
	 * branch of mHandler both read its Out_trade_no.
	 */
	private  HashMap<String, String>  result;
	private void performPay(final int position) {
        // If the payment plugin is not detected, the position is stored in mPosition and the
        // method returns without paying. The order check has already closed the progress dialog by
        // then.
        MobileSecurePayHelper mspHelper=new MobileSecurePayHelper(YHRechargeActivity.this);
        boolean isMobile_spExist=mspHelper.detectMobile_sp(); 
        if(!isMobile_spExist){ 
            mPosition=position; 
            return;  
        }
        
		// When checkInfo reports missing configuration, a dialog is shown and nothing is signed.
		boolean ret = YHPlayForZFB.getYHPlayForZFB().checkInfo(); 
		if (!ret) {
			BaseHelper.showDialog(YHRechargeActivity.this, "提示", "缺少partner或者seller。", MResource.getIdByName("drawable", "infoicon"));
		} else {
			try {
				String orderInfo = YHPlayForZFB.getYHPlayForZFB().getOrderInfo(position,result.get("Out_trade_no"));
				String signType = YHPlayForZFB.getYHPlayForZFB().getSignType();
				// The order string is signed with the configured sign type, then the signature is
				// URL-encoded as UTF-8.
				String strsign = YHPlayForZFB.getYHPlayForZFB().sign(signType, orderInfo);
				Log.v("sign:",strsign) ;
				strsign = URLEncoder.encode(strsign, "UTF-8");
				// The final request has the form orderInfo&sign="<encoded signature>"&<sign type
				// string>.
				String info = orderInfo + "&sign=" + "\"" + strsign + "\"" + "&" + YHPlayForZFB.getYHPlayForZFB().getSignType();
				
				Log.v("orderInfo:",info) ;
				MobileSecurePayer msp = new MobileSecurePayer();
				// mHandler is handed to the payer, and its case 1 is where reply strings are
				// parsed. Only a true return opens the "paying" dialog; any exception here shows a
				// short toast instead.
				boolean bRet = msp.pay(info, mHandler, 1, YHRechargeActivity.this);

				if (bRet) {
					closeProgress();
					mProgress = BaseHelper.showProgress(YHRechargeActivity.this, null, "正在支付", false, true);
				}
			} catch (Exception ex) {
				Toast.makeText(YHRechargeActivity.this, MResource.getIdByName("string", "remote_call_failed"), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The server's answer to the completion query. "0" is treated as success and anything else,
	 * including null, as failure.
	 */
	private  String endResult;
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// The reply arrives as a String in msg.obj. The progress dialog is closed first,
				// whatever the message code.
				String strRet = (String) msg.obj;
				closeProgress();
				switch (msg.what) {
				case 1: {
					try {
						// The status is cut out between "resultStatus={" and "};memo=". For
						// "resultStatus={9000};memo=x" the start is 0 + 14 and the end is 18,
						// giving "9000".
						String tradeStatus = "resultStatus={";
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);

						// The signature of the whole reply string is checked before the status is
						// trusted.
						ResultChecker resultChecker = new ResultChecker(strRet);

						int retVal = resultChecker.checkSign();
						// 1 表示签名校验失败
						if (retVal == 1) {
							BaseHelper.showDialog(YHRechargeActivity.this, "提示", getResources().getString(MResource.getIdByName("string","check_sign_failed")), android.R.drawable.ic_dialog_alert);
						} else {
							// Only 9000 leads to a server query; every other status selects a
							// message dialog below.
							if (tradeStatus.equals("9000")) {
								closeProgress();
								mProgress = BaseHelper.showProgress(YHRechargeActivity.this, null, "正在请求充值结果，请稍后！", false, true);
								// The completion query uses the same Out_trade_no as the order, so
								// it must run before another order replaces result.
								final String url = YHPlayForZFB.getYHPlayForZFB().composeEndURL(result.get("Out_trade_no"));
								final NetworkManager nM = new NetworkManager(YHRechargeActivity.this);
								
								// 收款查询结果到后刷新界面（离开本界面后不再刷新）
								final Runnable check = new Runnable() {
									@Override
									public void run() {
										if (isFinishing()) {
											return;
										}
										closeProgress();
										// Comparing in this order also covers a null endResult,
										// which falls to the failure dialog.
										if("0".equals(endResult))
										{
											BaseHelper.showDialog(YHRechargeActivity.this, "提示","您的支付已成功，稍后金豆将自动存入您的账户中！",MResource.getIdByName("drawable", "infoicon"));
											// Labels are refreshed from the current PersonalModel
											// values; this class itself never changes those
											// values.
											goldValue.setText(PersonalModel.getInstance().getM_nGameMoney() + "");
											DecimalFormat fnum = new DecimalFormat("##0.00");
											String dd = fnum.format(PersonalModel.getInstance().getM_nYHCoin() / 100.0f);
											yuanhangCoin.setText(dd);
										}
										else
										{
											BaseHelper.showDialog(YHRechargeActivity.this, "提示", "充值失败或服务器繁忙，请与客服联系！",MResource.getIdByName("drawable", "infoicon"));
										}
									}
								};
								try {
									new Thread() {
										@Override
										public void run() {
											// A failed query leaves paid null, which the check
											// reports as failure.
											String paid = null;
											try {
												String path = url.replaceAll("\\|", "%7C").replaceAll(" ", "%20");
												paid = nM.getJSONrestult(path);
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											// 本次查询的结果交给主线程
											final String answer = paid;
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													endResult = answer;
													check.run();
												}
											});
										}
									}.start();
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else {
								// 判断resultStatus 为非“9000”则代表可能支付失败
								if (tradeStatus.equals("4000")) {
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败,系统出现异常！",MResource.getIdByName("drawable", "infoicon"));
								} else if (tradeStatus.equals("4003")) {
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败，您的支付宝账户被冻结或无法支付！",MResource.getIdByName("drawable", "infoicon"));
								} else if (tradeStatus.equals("4006")) {
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败，订单支付失败！",MResource.getIdByName("drawable", "infoicon"));
								} else if (tradeStatus.equals("6000")) {
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败，支付宝支付服务正在升级！",MResource.getIdByName("drawable", "infoicon"));
								} else if (tradeStatus.equals("6001")) {
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败，您已取消支付！",MResource.getIdByName("drawable", "infoicon"));
								} else if (tradeStatus.equals("6002")) {
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败，网络连接异常！",MResource.getIdByName("drawable", "infoicon"));
								} else {
									// 其它值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
									BaseHelper.showDialog(YHRechargeActivity.this, "提示", "支付失败，原因不详！",MResource.getIdByName("drawable", "infoicon"));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
					break;
				default:
					break;
				}
				// Passed on to the base Handler after the case has been handled; the outer catch
				// logs anything thrown during parsing or dialog display.
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Dismisses and clears mProgress and logs any failure from dismiss, so callers can call it at
	 * any time, even with no dialog open.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog left open when the activity is destroyed.
		if(mProgress != null)
		{
			mProgress.dismiss();
		}
	}
	
	/**
	 * Turns a dialog cancel into a back-key press on the given activity, passing a null KeyEvent
	 * to onKeyDown.
	 */
	public static class AlixOnCancelListener implements OnCancelListener {
		Activity mcontext;

		public AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null); 
		}
	}

}
