/*
 * Checks the jewel box, reached from the hall through the personal centre. Its items are read from
 * the first GridView page held by the ViewPager's YHMyPageAdapter. Each cell is read as name and
 * count text and chosen by a touch at its laid-out centre. After a use or discard, the bag text is
 * polled until the grid shows the new contents. The steps rely on the new account's starting bag
 * and its 5000 beans.
 */
package com.pririzo.profile;

import static com.pririzo.profile.ProfileSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pririzo.activity.YHMyPageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jewel box: the new account's bag (items 1 x3, 2 x2, 3 x1, 4 x1), use and discard. */
@RunWith(RobolectricTestRunner.class)
public class JewelBoxTest {

	private static GridView page(Activity jb, int i) {
		ViewPager pager = view(jb, "box_pager");
		// The page is taken from the adapter's own view list and cast to GridView.
		return (GridView) ((YHMyPageAdapter) pager.getAdapter()).getViews().get(i);
	}

	/** What the first page shows, cell by cell: "name count". */
	private static String bag(Activity jb) {
		GridView grid = page(jb, 0);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			// Cells are joined with a comma and a space, each written as its name, a space and its
			// count text.
			s.append(s.length() == 0 ? "" : ", ").append(text(cell, "props")).append(' ').append(text(cell, "prop_acount"));
		}
		return s.toString();
	}

	private static String text(View v, String id) {
		return ((TextView) v.findViewById(com.pririzo.util.MResource.getIdByName("id", id))).getText().toString();
	}

	/** Taps the grid's cell i as a finger would. */
	private static void choose(Activity jb, int i) {
		View cell = page(jb, 0).getChildAt(i);
		// The point is the cell's centre in the grid's coordinates, taken from its laid-out left,
		// top, width and height, so the grid must already be laid out.
		touch(page(jb, 0), cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
	}

	private static void waitForBag(Activity jb, String shown) throws Exception {
		// Each poll re-measures the page with both specs 0 (UNSPECIFIED) before comparing the bag
		// text.
		waitFor(() -> { page(jb, 0).measure(0, 0); return shown.equals(bag(jb)); });
	}

	@Test
	public void listUseDiscard() throws Exception {
		Activity jb = open(open(hall(), "individualcenter"), "box_person");
		savePicture(jb, "profile_jewelbox");
		assertEquals("参赛券 3个, 休息卡 2个, 复活卡 1个, 金豆礼包 1个", bag(jb));
		assertEquals(1, ((ViewGroup) view(jb, "viewgroup")).getChildCount());
		View cell = page(jb, 0).getChildAt(3);
		assertEquals(View.GONE, cell.findViewById(com.pririzo.util.MResource.getIdByName("id", "prop_overdate")).getVisibility());
		assertNotNull(((BitmapDrawable) cell.findViewById(com.pririzo.util.MResource.getIdByName("id", "prop_pic")).getBackground()).getBitmap());
		View use = view(jb, "prop_use"), discard = view(jb, "prop_discard");
		// Nothing is chosen yet, so both buttons start disabled.
		assertFalse(use.isEnabled() || discard.isEnabled());

		// a match ticket cannot be used
		choose(jb, 0);
		assertEquals("参赛券", ((TextView) view(jb, "prop_name")).getText().toString());
		assertEquals("3", ((TextView) view(jb, "prop_number")).getText().toString());
		savePicture(jb, "profile_jewelbox_chosen");
		assertFalse(use.isEnabled());
		assertTrue(discard.isEnabled());

		// the gold-bean pack can: using the last one takes it from the bag and gives its 1000 beans
		choose(jb, 3);
		assertEquals("金豆礼包", ((TextView) view(jb, "prop_name")).getText().toString());
		assertTrue(use.isEnabled());
		tap(use);
		waitForBag(jb, "参赛券 3个, 休息卡 2个, 复活卡 1个");
		// 6000 is the starting 5000 beans plus the pack's 1000.
		assertEquals(6000, com.pririzo.model.PersonalModel.getInstance().getM_nGameMoney());
		// Using the last of an item clears the selection, so the name empties and both buttons go
		// back to disabled.
		assertEquals("", ((TextView) view(jb, "prop_name")).getText().toString());
		assertFalse(use.isEnabled() || discard.isEnabled());

		// discard asks; cancel keeps the stack, OK discards all of it
		choose(jb, 0);
		tap(discard);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle lets the dismissal run before the bag is checked as unchanged.
		idle();
		assertFalse(ask.isShowing());
		assertEquals("参赛券 3个, 休息卡 2个, 复活卡 1个", bag(jb));
		tap(discard);
		// The same dialog object shows again for the second discard.
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// OK removes all three tickets at once, not one.
		waitForBag(jb, "休息卡 2个, 复活卡 1个");
		savePicture(jb, "profile_jewelbox_after");
	}
}
