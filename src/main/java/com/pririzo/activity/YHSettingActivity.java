/*
 * Settings screen with brightness and volume seek bars, two on/off buttons for background music
 * and game sound, and a back button. ACT_onCreate loads the layout, reads both sound flags from
 * YHSoundManager, then initView finds, sizes and seeds the views, and initListener wires the
 * handlers. Seek bar values go to YHDeviceManager or YHSoundManager only when the user releases
 * the thumb. Each toggle click flips its local flag, pushes it to YHSoundManager, and setOffView
 * redraws both buttons from the flags.
 */
package com.pririzo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.util.MResource;

public class YHSettingActivity extends YHActivity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	ImageView iv_title;
	ImageButton ib_back;
	ImageButton ib_setting_bgvolume_off;
	ImageButton ib_setting_gamevolume_off;
	SeekBar sb_bri;
	SeekBar sb_volume;

	boolean is_bgvolume_off;
	boolean is_gamevolume_off;

	/**
	 * The flags must be read before initView, because initView ends with setOffView, which draws
	 * the buttons from them.
	 */
	@Override
	protected void ACT_onCreate(Bundle savedInstanceState) {
		setContentView(MResource.getIdByName("layout", "pririzo_setting"));
		// A true flag is drawn with the "no" image in setOffView.
		is_bgvolume_off = YHSoundManager.getInstance().getBGMusicState();
		is_gamevolume_off = YHSoundManager.getInstance().getSoundState();
		initView();
		initListener();
	}

	private void initListener() {
		// onClick changes state only for the two toggle ids, so a click on a seek bar just reruns
		// setOffView.
		sb_volume.setOnClickListener(this);
		sb_bri.setOnClickListener(this);
		ib_setting_bgvolume_off.setOnClickListener(this);
		ib_setting_gamevolume_off.setOnClickListener(this);
		// Back is driven by touch: down shows state 2 of the image, up restores state 1 and
		// finishes the activity. Returning false lets the button's own touch handling run as well.
		View.OnTouchListener back_listemer = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ib_back.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 2));
				}

				else if (event.getAction() == MotionEvent.ACTION_UP) {
					ib_back.setBackgroundDrawable(YHImageManager
							.getYHImageManager().getButtonDrawable(
									"pririzo_button_goback", 1));
					 finish();
				}
				return false;
			}

		};
		ib_back.setOnTouchListener(back_listemer);
	}

	private void initView() {
		iv_title = (ImageView) findViewById(MResource
				.getIdByName("id", "iv_setting_title"));
		// Both sides use heightScale_IMG, so the title keeps its 186:44 ratio; at scale 1.5 it
		// becomes 279×66.
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) iv_title
				.getLayoutParams();
		params.height = (int) (44 * YHDeviceManager.getInstance().heightScale_IMG);
		params.width = (int) (186 * YHDeviceManager.getInstance().heightScale_IMG);
		iv_title.setLayoutParams(params);
		ib_back = (ImageButton) findViewById(MResource.getIdByName("id",
				"ib_setting_back"));
		ib_back.setBackgroundDrawable(YHImageManager.getYHImageManager()
				.getButtonDrawable("pririzo_button_goback", 1));
		android.widget.RelativeLayout.LayoutParams params1 = (android.widget.RelativeLayout.LayoutParams) ib_back
				.getLayoutParams();
		// The back button takes its bitmap's pixel size times the width and height image scales.
		params1.width = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getWidth() * YHDeviceManager
				.getInstance().widthScale_IMG);
		params1.height = (int) (YHImageManager.getYHImageManager()
				.getButtonBitmap("pririzo_button_goback", 1).getHeight() * YHDeviceManager
				.getInstance().heightScale_IMG);
		ib_back.setLayoutParams(params1);
		// 获取控件
		ib_setting_bgvolume_off = (ImageButton) findViewById(MResource
				.getIdByName("id", "ib_setting_bg_volume_off"));
		ib_setting_gamevolume_off = (ImageButton) findViewById(MResource
				.getIdByName("id", "ib_setting_game_volume_off"));
		sb_bri = (SeekBar) findViewById(MResource.getIdByName("id",
				"sb_setting_brightness"));
		// This params object is edited in place and not set back; the view still uses the same
		// object when it is first laid out.
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) sb_bri
				.getLayoutParams();
		lineParams.width = (int) (348 * YHDeviceManager.getInstance().widthScale_IMG);
		// Seeded from the current screen brightness; the listener is attached after, and
		// onProgressChanged does nothing anyway.
		sb_bri.setProgress(YHDeviceManager.getInstance().getScreenBrightness());
		sb_bri.setThumbOffset(0);
		sb_bri.setOnSeekBarChangeListener(this);
		RelativeLayout titleLayout = (RelativeLayout) findViewById(MResource.getIdByName("id", "title_layout"));
		LinearLayout.LayoutParams lineParams1 = (LinearLayout.LayoutParams)titleLayout.getLayoutParams();
		// Title row height is 85 image units, scaled.
		lineParams1.height = (int) (85 * YHDeviceManager.getInstance().heightScale_IMG);
		sb_volume = (SeekBar) findViewById(MResource.getIdByName("id",
				"sb_setting_volume"));
		LinearLayout.LayoutParams lineParams2 = (LinearLayout.LayoutParams) sb_volume
				.getLayoutParams();
		lineParams2.width = (int) (348 * YHDeviceManager.getInstance().widthScale_IMG);
		sb_volume.setThumbOffset(0);
		sb_volume.setProgress(YHSoundManager.getInstance().getSoundVolume());
		sb_volume.setOnSeekBarChangeListener(this);
		// Draws the toggle buttons to match the flags read in ACT_onCreate.
		setOffView();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Changes apply only on release, since onProgressChanged is empty; dragging has no live
	 * effect. The ids are resolved by name, the same way initView finds the bars.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		Log.i("test", "StopTrackingTouch   " + seekBar.getProgress());
		if (seekBar.getId() == MResource.getIdByName("id",
				"sb_setting_brightness")) {
			YHDeviceManager.getInstance().setScreenBrightness(progress);
		}

		else if (seekBar.getId() == MResource.getIdByName("id",
				"sb_setting_volume")) {
			YHSoundManager.getInstance().setSoundVolume(progress);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == MResource.getIdByName("id","ib_setting_bg_volume_off")) {
			// Flips the flag; the sound manager and the images both follow the new value.
			is_bgvolume_off = is_bgvolume_off == true ? false : true;
			YHSoundManager.getInstance().setBGMusicState(is_bgvolume_off);
		} else if (v.getId() == MResource.getIdByName("id","ib_setting_game_volume_off")) {
			is_gamevolume_off = is_gamevolume_off == true ? false : true;

			YHSoundManager.getInstance().setSoundState(is_gamevolume_off);
		}
		// Runs on every click, including the seek bars, so both buttons are redrawn and resized.
		setOffView();

	}

	/**
	 * true shows "pririzo_login_button_no" and false shows "pririzo_login_button_yes". Both
	 * buttons are then set to 66×68 image units, e.g. width scale 2 and height scale 1.5 give
	 * 132×102 pixels.
	 */
	private void setOffView() {
		if (is_bgvolume_off) {
			ib_setting_bgvolume_off
					.setBackgroundResource(MResource.getIdByName("drawable",
							"pririzo_login_button_no"));
		} else {
			ib_setting_bgvolume_off
					.setBackgroundResource(MResource.getIdByName("drawable",
							"pririzo_login_button_yes"));
		}

		if (is_gamevolume_off) {
			ib_setting_gamevolume_off
					.setBackgroundResource(MResource.getIdByName("drawable",
							"pririzo_login_button_no"));
		} else {
			ib_setting_gamevolume_off
					.setBackgroundResource(MResource.getIdByName("drawable",
							"pririzo_login_button_yes"));
		}
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) ib_setting_bgvolume_off
				.getLayoutParams();
		params.width = (int) (66 * YHDeviceManager.getInstance().widthScale_IMG);
		params.height = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);
		ib_setting_bgvolume_off.setLayoutParams(params);

		android.widget.LinearLayout.LayoutParams params1 = (android.widget.LinearLayout.LayoutParams) ib_setting_gamevolume_off
				.getLayoutParams();
		params1.width = (int) (66 * YHDeviceManager.getInstance().widthScale_IMG);
		params1.height = (int) (68 * YHDeviceManager.getInstance().heightScale_IMG);
		ib_setting_gamevolume_off.setLayoutParams(params1);

	}
}
