/*
 * Runs the personal centre on a 1280x800 mdpi landscape configuration, so its layout scales from
 * the design size. It checks the new account's fields, the help popup's two entries, and the
 * buttons that open other screens. A second test sets the growth points by reflection and calls
 * upData to redraw. It then counts the level icons in the drawn bitmap by scanning its middle row
 * for runs of non-transparent pixels.
 */
package com.pririzo.profile;

import static com.pririzo.profile.ProfileSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririzo.activity.PririZoTipsActivity;
import com.pririzo.activity.YHJewelBoxActivity;
import com.pririzo.activity.YHPersonCenterActivity;
import com.pririzo.activity.YHRechargeActivity;
import com.pririzo.activity.YHSettingActivity;
import com.pririzo.model.PersonalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The personal centre, on a screen that is not the 960x640 design (scale 4/3 wide, 5/4 high). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PersonCenterTest {

	private static String text(Activity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	@Test
	public void personalCentre() throws Exception {
		Activity pc = open(hall(), "individualcenter");
		assertTrue(pc instanceof YHPersonCenterActivity);
		savePicture(pc, "profile_personcenter");
		assertEquals("somename", text(pc, "nickname_person"));
		assertEquals("100001", text(pc, "person_id"));
		assertEquals("男", text(pc, "person_sex"));
		assertEquals("10.00", text(pc, "person_gold"));
		assertEquals("5000", text(pc, "person_goldbean"));
		assertEquals("0", text(pc, "person_point"));
		assertEquals("0级", text(pc, "person_grade"));
		assertEquals("一级新手", text(pc, "person_gamegrade"));
		assertEquals("vip0(非)", text(pc, "person_member"));
		// one game-level icon: a 30 px cell at 4/3 plus its gap
		assertEquals(43, ((BitmapDrawable) ((ImageView) view(pc, "person_gamegradeiv")).getDrawable()).getBitmap().getWidth());

		// help popup -> version dialog, back
		tap(view(pc, "personhelp"));
		// The popup is taken from the application shadow and kept, since the same object shows
		// again below.
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		tap(help.getContentView().findViewById(com.pririzo.util.MResource.getIdByName("id", "versioninformation")));
		// Choosing an entry closes the popup before its dialog opens.
		assertFalse(help.isShowing());
		Dialog version = ShadowDialog.getLatestDialog();
		assertTrue(version.isShowing());
		assertEquals("v1.0", ((TextView) version.findViewById(com.pririzo.util.MResource.getIdByName("id", "versioninfo"))).getText().toString());
		tap(version.findViewById(com.pririzo.util.MResource.getIdByName("id", "back_version")));
		assertFalse(version.isShowing());
		// help popup again -> help screen
		tap(view(pc, "personhelp"));
		assertTrue(help.isShowing());
		tap(help.getContentView().findViewById(com.pririzo.util.MResource.getIdByName("id", "gameTips")));
		assertTrue(awaitActivity() instanceof PririZoTipsActivity);

		// Each of the three buttons is checked only by the type of activity it opens.
		assertTrue(open(pc, "box_person") instanceof YHJewelBoxActivity);
		assertTrue(open(pc, "personfit") instanceof YHSettingActivity);
		assertTrue(open(pc, "person_recharge") instanceof YHRechargeActivity);
	}

	/** The growth level's icons: level 27 is 1x16 + 2x4 + 3x1, six icons side by side, none over another. */
	@Test
	public void levelIconsStandApart() throws Exception {
		YHPersonCenterActivity pc = (YHPersonCenterActivity) open(hall(), "individualcenter");
		java.lang.reflect.Field growth = PersonalModel.class.getDeclaredField("m_nGrowthPoint");
		growth.setAccessible(true);
		// The field is private, hence reflection; 27 × 27 × 2 + 27 × 10 = 1458 + 270 = 1728 growth
		// points, which the screen must show as level 27.
		growth.setInt(PersonalModel.getInstance(), 27 * 27 * 2 + 27 * 10);
		// upData is called so that the screen redraws from the changed model.
		pc.upData();
		assertEquals("27级", text(pc, "person_grade"));
		Bitmap row = ((BitmapDrawable) ((ImageView) view(pc, "person_gradeiv")).getDrawable()).getBitmap();
		// cells are 30x30: 40 wide and 37 high here
		assertEquals(37, row.getHeight());
		int icons = 0, run = 0;
		// x runs one past the last column, so a run that touches the right edge is still closed
		// and counted.
		for (int x = 0; x <= row.getWidth(); x++) {
			// Only the middle row is sampled; >>> 24 takes the alpha byte unsigned, and any
			// non-zero alpha counts as part of an icon.
			if (x < row.getWidth() && (row.getPixel(x, row.getHeight() / 2) >>> 24) != 0) {
				run++;
			} else if (run > 0) {
				// Every run must be exactly 40 wide, so two touching icons would merge into one
				// 80-wide run and fail here.
				assertEquals("icon " + icons + " width", 40, run);
				icons++;
				run = 0;
			}
		}
		// One icon worth 16, two worth 4 and three worth 1 give 16 + 8 + 3 = 27 from 1 + 2 + 3 = 6
		// icons.
		assertEquals(6, icons);
	}
}
