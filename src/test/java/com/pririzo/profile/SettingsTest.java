/*
 * Drives the settings screen reached from the hall through the personal centre, and checks that
 * each change takes effect at once. It slides the brightness and volume bars by touch and taps the
 * music and effects switches, then checks the window's brightness and the sound manager's state.
 * It then backs out and clears the sound and device singletons through endProcess. After a new
 * login it opens the screen again and checks that the bars and switches come back as set, so those
 * values must come from what the app saved.
 */
package com.pririzo.profile;

import static com.pririzo.profile.ProfileSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.pririzo.manager.YHSoundManager;
import com.pririzo.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: brightness, volume, music and effects, applied at once and kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Slides a bar to a fraction of its length and lets go. */
	private static void slide(SeekBar bar, float at) {
		// The touch lands on the bar's track, the width between the paddings, at the given
		// fraction and at half the bar's height: width 200 with padding 10 on each side and at 0.3
		// gives x = 10 + 0.3 * 180 = 64.
		touch(bar, bar.getPaddingLeft() + at * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), bar.getHeight() / 2f);
	}

	/** The image a switch shows: true = ticked ("off"). */
	private static boolean ticked(View button) {
		// Compares the resource the switch's background was created from with the ticked
		// drawable's id, so any other background counts as unticked.
		return shadowOf(button.getBackground()).getCreatedFromResId() == MResource.getIdByName("drawable", "pririzo_login_button_yes");
	}

	@Test
	public void keptAcrossRestart() throws Exception {
		Activity pc = open(hall(), "individualcenter");
		Activity st = open(pc, "personfit");
		SeekBar bri = view(st, "sb_setting_brightness"), volume = view(st, "sb_setting_volume");
		View music = view(st, "ib_setting_bg_volume_off"), effects = view(st, "ib_setting_game_volume_off");
		assertFalse(ticked(music) || ticked(effects));

		slide(bri, 0.3f);
		int brightness = bri.getProgress();
		assertTrue(brightness > 20 && brightness < 40);
		// 255/100 is integer arithmetic before the float division: progress 30 gives 7650 / 100 =
		// 76, then 76 / 255f ≈ 0.298, within the 0.001 tolerance.
		assertEquals(brightness * 255 / 100 / 255f, st.getWindow().getAttributes().screenBrightness, 0.001f);
		slide(volume, 0.8f);
		int level = volume.getProgress();
		assertEquals(level, YHSoundManager.getInstance().getSoundVolume());
		tap(music);
		assertTrue(ticked(music));
		assertFalse(YHSoundManager.getInstance().getBGMusicState());
		// Three taps, an odd count, must leave the effects switch ticked, as with the single tap
		// on music.
		tap(effects);
		tap(effects);
		tap(effects);
		assertTrue(ticked(effects));
		assertFalse(YHSoundManager.getInstance().getSoundState());
		savePicture(st, "profile_settings");

		tap(view(st, "ib_setting_back"));
		assertTrue(st.isFinishing());
		// From here the sound and device managers must be built anew, so the restored values can
		// only come from what was saved.
		endProcess();
		st = open(open(hall(), "individualcenter"), "personfit");
		assertEquals(brightness, ((SeekBar) view(st, "sb_setting_brightness")).getProgress());
		assertEquals(brightness * 255 / 100 / 255f, st.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(level, ((SeekBar) view(st, "sb_setting_volume")).getProgress());
		assertTrue(ticked(view(st, "ib_setting_bg_volume_off")));
		assertTrue(ticked(view(st, "ib_setting_game_volume_off")));
	}
}
