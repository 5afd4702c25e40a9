/*
 * Shows a help screen of question-and-answer tips split across nine tab-like image buttons, plus a
 * back button that closes the activity. On creation it inflates the layout and sizes the title
 * bar, the title image and each button from bitmap dimensions scaled by device factors. It then
 * fills two parallel string lists with the kehuduan set and hands them to MyHelpAdapter for the
 * list view. Each tab's click handler marks only that tab selected, swaps every tab's background,
 * empties and refills the same two lists from string resources looked up by name, then notifies
 * the adapter and scrolls to the first row. Every fill leaves both lists the same length, padding
 * questions with empty strings where a tab has only answers.
 */
package com.pririzo.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.util.MResource;

import java.util.ArrayList;

/**
 * Extends YHActivity and does its setup in the ACT_onCreate override. The state lives in the view
 * fields and the two lists below, which all ten listeners share.
 */
public class PririZoTipsActivity extends YHActivity {

	/**
	 * List view that is given myAdapter over questionList and answerList; it is found in setUpView
	 * and scrolled to the top after each tab switch.
	 */
	ListView tipsList;
	/**
	 * Question strings for the current tab, index-aligned with answerList; an entry may be an
	 * empty string when a tab has an answer with no question text.
	 */
	ArrayList<String> questionList;
	/**
	 * Answer strings for the current tab; each handler clears and refills this list together with
	 * questionList, so both end with the same number of entries.
	 */
	ArrayList<String> answerList;
	/**
	 * Created once in ACT_onCreate from the two lists; the handlers never assign new lists, they
	 * change the contents and then call notifyDataSetChanged on this adapter.
	 */
	MyHelpAdapter myAdapter;
	/**
	 * back_tips closes the screen; the other nine act as mutually exclusive tabs, and each one's
	 * isSelected flag decides whether its click does anything.
	 */
	ImageButton back_tips, zhuce, mibao, bisai, kehuduan, youxi, paixing,
			jiaofen, chupai, jiesuan;

	/**
	 * Runs setup in a fixed order. The layout must be set before setUpView looks views up, and the
	 * lists must exist before initData fills them. The adapter needs the filled lists, and
	 * setListener needs every button field assigned, otherwise its calls would hit null fields.
	 */
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		// The layout id is resolved by name through MResource at run time; every later
		// findViewById depends on this layout being set first.
		setContentView(MResource.getIdByName("layout", "gametips"));
		setUpView();
		questionList = new ArrayList<String>();
		answerList = new ArrayList<String>();
		// Loads the kehuduan set, which matches the tab that setUpView marks selected, so the
		// first screen agrees with the highlighted button.
		initData();
		// MyHelpAdapter receives the activity and both lists; the click handlers later change
		// these same list objects instead of building new ones.
		myAdapter = new MyHelpAdapter(this, questionList, answerList);
		tipsList.setAdapter(myAdapter);
		setListener();
	}

	/**
	 * Looks up the views and sizes them in code. The title bar height and title image use fixed
	 * base sizes, and each button takes its bitmap's width and height, all multiplied by the width
	 * and height factors from YHDeviceManager. Editing the layout params in place works without
	 * requestLayout because the first layout pass has not yet run during onCreate.
	 */
	@SuppressWarnings("deprecation")
	private void setUpView() {
		RelativeLayout tipsTitleLayout = (RelativeLayout) findViewById(MResource
				.getIdByName("id", "tipstitle_layout"));
		// The cast requires tipstitle_layout's parent in the layout to be a LinearLayout; any
		// other parent type throws ClassCastException here. With heightScale_IMG of 1.5 the bar
		// height becomes 80 * 1.5 = 120 pixels.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipsTitleLayout.getLayoutParams();
		params.height = (int) (80 * YHDeviceManager.getInstance().heightScale_IMG);
		ImageView title_img = (ImageView) findViewById(MResource.getIdByName(
				"id", "title_img"));
		// The title image sits in a RelativeLayout, hence a different params type from the title
		// bar. With both scales at 1.35 its size becomes (int)(196 * 1.35) = 264 by (int)(56 *
		// 1.35) = 75, because the int cast truncates 264.6 and 75.6.
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) title_img.getLayoutParams();
		param.width=(int) (196 * YHDeviceManager.getInstance().widthScale_IMG);
		param.height= (int) (56 * YHDeviceManager.getInstance().heightScale_IMG);
		back_tips = (ImageButton) findViewById(MResource.getIdByName("id",
				"back_tips"));
		RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) back_tips
				.getLayoutParams();
		// The width is the goback bitmap's width times widthScale_IMG, so a 100-pixel bitmap with
		// a scale of 1.5 gives 150. The bitmap is fetched from the image manager once for each
		// dimension.
		param1.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		param1.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);
		// Variant 1 of the goback drawable is the one restored on ACTION_UP in setListener;
		// variant 2 is shown while the button is pressed.
		back_tips.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_button_goback", 1));

		zhuce = (ImageButton) findViewById(MResource.getIdByName("id",
				"login_tips"));
		// Every tab button's params are cast to LinearLayout.LayoutParams, so each tab needs a
		// LinearLayout parent. Each block below repeats this pattern: read the bitmap width and
		// height under the tab's own image name and scale them.
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) zhuce.getLayoutParams();
		params1.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_login", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params1.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_login", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		mibao = (ImageButton) findViewById(MResource.getIdByName("id",
				"card_tips"));
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mibao.getLayoutParams();
		params2.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_validate", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params2.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_validate", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		bisai = (ImageButton) findViewById(MResource.getIdByName("id",
				"game_tips"));
		LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) bisai.getLayoutParams();
		params3.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_match", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params3.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_match", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		kehuduan = (ImageButton) findViewById(MResource.getIdByName("id",
				"cilent_tips"));
		// kehuduan is sized from variant 3 of its bitmap, while the other tabs use variant 1; this
		// matches the variant 3 background it gets below as the initially selected tab.
		LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) kehuduan.getLayoutParams();
		params4.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_client", 3).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params4.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_client", 3).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		youxi = (ImageButton) findViewById(MResource.getIdByName("id",
				"gameinfo_tips"));
		LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) youxi.getLayoutParams();
		params5.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_games", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params5.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_games", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		paixing = (ImageButton) findViewById(MResource.getIdByName("id",
				"cardinfo_tips"));
		LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) paixing.getLayoutParams();
		params6.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_cards", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params6.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_cards", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		jiaofen = (ImageButton) findViewById(MResource.getIdByName("id",
				"jiaofen_tips"));
		LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) jiaofen.getLayoutParams();
		params7.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_point", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params7.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_point", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		chupai = (ImageButton) findViewById(MResource.getIdByName("id",
				"chupai_tips"));
		LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) chupai.getLayoutParams();
		params8.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_outcard", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params8.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_outcard", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		jiesuan = (ImageButton) findViewById(MResource.getIdByName("id",
				"jiesuan_tips"));
		LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) jiesuan.getLayoutParams();
		params9.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_result", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params9.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_hall_strategy_result", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);

		// Initial backgrounds: every tab gets variant 1 except kehuduan, which gets variant 3, the
		// same variant each click handler gives to the tab it selects.
		zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_login", 1));
		mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_validate", 1));
		bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_match", 1));
		kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_client", 3));
		youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_games", 1));
		paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_cards", 1));
		jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_point", 1));
		chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
		jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_hall_strategy_result", 1));

		// tips_list is looked up here so the field is set before ACT_onCreate attaches the
		// adapter.
		tipsList = (ListView) findViewById(MResource.getIdByName("id",
				"tips_list"));
		// Marking kehuduan selected makes a click on it do nothing until another tab has been
		// chosen, because its handler only acts when the button is not selected.
		kehuduan.setSelected(true);
	}

	/**
	 * Appends six questions and six answers keyed kehuduan_q01 to q06 and kehuduan_a01 to a06 in
	 * matching order, so index i of one list pairs with index i of the other. It only appends, so
	 * callers must empty both lists first. Called twice without clearing, each list would hold
	 * twelve entries.
	 */
	private void initData() {
		questionList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_q01")));
		questionList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_q02")));
		questionList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_q03")));
		questionList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_q04")));
		questionList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_q05")));
		questionList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_q06")));

		// Answers go in the same order as the questions above; reordering one set without the
		// other breaks the pairing.
		answerList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_a01")));
		answerList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_a02")));
		answerList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_a03")));
		answerList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_a04")));
		answerList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_a05")));
		answerList.add(getResources().getString(
				MResource.getIdByName("string", "kehuduan_a06")));
	}

	/**
	 * Attaches one touch listener to the back button and one click listener to each of the nine
	 * tabs. Every tab listener does the same steps: check isSelected, select only its own tab, and
	 * reset all nine backgrounds so that only its own uses variant 3. It then rebuilds both lists,
	 * notifies the adapter and scrolls to the first row.
	 */
	private void setListener() {
		// A touch listener is used so the button can change its background separately on press and
		// on release.
		back_tips.setOnTouchListener(new View.OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN shows variant 2 as the pressed look; other actions such as
				// ACTION_MOVE leave the background as it is.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					back_tips.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 2));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// On ACTION_UP the normal background is restored before finish() closes the
					// activity; finish runs on any release, including one after the finger has
					// slid off the button.
					back_tips.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 1));
					finish();
				}
				// Returning false leaves the event unconsumed, so the view's own onTouchEvent
				// still runs. Because an ImageButton is clickable, the view then keeps receiving
				// the gesture, including the ACTION_UP this listener waits for.
				return false;
			}
		});

		// zhuce tab: shows seven answers keyed zhuce_01 to zhuce_07, each paired with an empty
		// question.
		zhuce.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// This check makes a repeated click on the active tab do nothing, so the list is
				// not rebuilt and keeps its scroll position.
				if (!zhuce.isSelected()) {
					// Afterwards exactly one of the nine tabs is selected; each handler writes all
					// nine flags, so no earlier selection survives.
					zhuce.setSelected(true);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					// Variant 3 marks the active tab and variant 1 every other one. All nine are
					// reset because no field records which tab was active before, and it could be
					// any of them.
					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 3));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					// These are the lists passed to MyHelpAdapter in ACT_onCreate; they are
					// emptied and refilled rather than replaced by new lists.
					questionList.clear();
					answerList.clear();
					// Seven empty questions match the seven answers added next, keeping index i of
					// questionList paired with index i of answerList.
					questionList.add("");
					questionList.add("");
					questionList.add("");
					questionList.add("");
					questionList.add("");
					questionList.add("");
					questionList.add("");
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_02")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_03")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_04")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_05")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_06")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "zhuce_07")));
					// Called once, after both lists are complete, so the adapter is told about the
					// finished, equal-length lists.
					myAdapter.notifyDataSetChanged();
					// Scrolls back to the first row, since the previous tab may have been scrolled
					// past the end of the new, possibly shorter content.
					tipsList.setSelection(0);
				}
			}
		});

		// mibao tab: two answers keyed mibao_01 and mibao_02, each paired with an empty question.
		mibao.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!mibao.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(true);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 3));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					// Same clear-then-refill step as every tab; here the counts end at two and
					// two.
					questionList.clear();
					answerList.clear();
					// Two empty questions for the two answers added below.
					questionList.add("");
					questionList.add("");
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "mibao_01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "mibao_02")));
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		// bisai tab: five questions bisai_q01 to q05 paired in order with bisai_a01 to a05, so no
		// padding is needed.
		bisai.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!bisai.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(true);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 3));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					questionList.clear();
					answerList.clear();
					// Questions and answers come from parallel resource names, so bisai_qNN pairs
					// with bisai_aNN at the same index.
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_q01")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_q02")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_q03")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_q04")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_q05")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_a01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_a02")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_a03")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_a04")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "bisai_a05")));
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});

		// kehuduan tab: restores the content shown at startup by emptying both lists and calling
		// initData.
		kehuduan.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!kehuduan.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(true);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 3));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					// Clearing first is required because initData only appends; without it the six
					// pairs would be added after whatever the previous tab left in the lists.
					questionList.clear();
					answerList.clear();
					initData();
					// The adapter is notified only after initData has refilled both lists.
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		// youxi tab: a single answer from the string named youxi, paired with one empty question.
		youxi.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!youxi.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(true);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 3));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					questionList.clear();
					answerList.clear();
					// One empty question for the one answer, so both lists end with size 1.
					questionList.add("");
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "youxi")));
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		// paixing tab: nine questions paixing_q01 to q09 paired in order with paixing_a01 to a09,
		// the largest set of any tab.
		paixing.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!paixing.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(true);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 3));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					questionList.clear();
					answerList.clear();
					// Strings are looked up on every click rather than cached, so each visit to
					// this tab reads the same nine question resources again.
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q01")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q02")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q03")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q04")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q05")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q06")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q07")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q08")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_q09")));
					// Answers follow the same order as the questions above; the ninth answer pairs
					// with paixing_q09.
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a02")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a03")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a04")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a05")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a06")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a07")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a08")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "paixing_a09")));
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		// jiaofen tab: combines one padded row with two real question rows, giving three rows in
		// all.
		jiaofen.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!jiaofen.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(true);
					chupai.setSelected(false);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 3));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					questionList.clear();
					answerList.clear();
					// The leading empty question pairs with the answer from the string named
					// jiaofen. Trace: index 0 is ("", jiaofen), index 1 is (jiaofen_q01,
					// jiaofen_a01), index 2 is (jiaofen_q02, jiaofen_a02).
					questionList.add("");
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "jiaofen_q01")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "jiaofen_q02")));
					// This answer must stay first to line up with the empty question added above;
					// moving it would shift every later pair by one.
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "jiaofen")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "jiaofen_a01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "jiaofen_a02")));
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		// chupai tab: three answers chupai_01 to chupai_03, each with an empty question.
		chupai.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (!chupai.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(true);
					jiesuan.setSelected(false);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 3));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 1));
					// The previous tab's rows are dropped here before the three new pairs are
					// added.
					questionList.clear();
					answerList.clear();
					// One empty question per answer added below, giving three rows.
					questionList.add("");
					questionList.add("");
					questionList.add("");
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "chupai_01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "chupai_02")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "chupai_03")));
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
		// jiesuan tab: two questions jiesuan_q01 and jiesuan_q02 paired with jiesuan_a01 and
		// jiesuan_a02.
		jiesuan.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// As with the other tabs, a click while jiesuan is already selected does nothing.
				if (!jiesuan.isSelected()) {
					zhuce.setSelected(false);
					mibao.setSelected(false);
					bisai.setSelected(false);
					kehuduan.setSelected(false);
					youxi.setSelected(false);
					paixing.setSelected(false);
					jiaofen.setSelected(false);
					chupai.setSelected(false);
					jiesuan.setSelected(true);

					zhuce.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_login", 1));
					mibao.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_validate", 1));
					bisai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_match", 1));
					kehuduan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_client", 1));
					youxi.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_games", 1));
					paixing.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_cards", 1));
					jiaofen.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_point", 1));
					chupai.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_outcard", 1));
					jiesuan.setBackgroundDrawable(YHImageManager.getYHImageManager()
							.getButtonDrawable("pririzo_hall_strategy_result", 3));
					// The new pair counts end at two and two.
					questionList.clear();
					answerList.clear();
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "jiesuan_q01")));
					questionList.add(getResources().getString(
							MResource.getIdByName("string", "jiesuan_q02")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "jiesuan_a01")));
					answerList.add(getResources().getString(
							MResource.getIdByName("string", "jiesuan_a02")));
					// Notifying once, after the final add, reports the finished lists. The click
					// callback runs on the main thread, so the list view does not draw between the
					// clear and this call.
					myAdapter.notifyDataSetChanged();
					tipsList.setSelection(0);
				}
			}
		});
	}
}
