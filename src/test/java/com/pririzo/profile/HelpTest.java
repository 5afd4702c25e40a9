package com.pririzo.profile;

import static com.pririzo.profile.ProfileSteps.*;
import static com.pririzo.start.AppStart.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.activity.PririZoTipsActivity;
import com.pririzo.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help screen, opened from the login screen: each of its nine tabs shows its questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/** tab, rows, first row's question string ("" = none shown), first row's answer string */
	private static final String[][] TABS = {
		{ "login_tips", "7", "", "zhuce_01" },
		{ "card_tips", "2", "", "mibao_01" },
		{ "game_tips", "5", "bisai_q01", "bisai_a01" },
		{ "gameinfo_tips", "1", "", "youxi" },
		{ "cardinfo_tips", "9", "paixing_q01", "paixing_a01" },
		{ "jiaofen_tips", "3", "", "jiaofen" },
		{ "chupai_tips", "3", "", "chupai_01" },
		{ "jiesuan_tips", "2", "jiesuan_q01", "jiesuan_a01" },
		{ "cilent_tips", "6", "kehuduan_q01", "kehuduan_a01" },
	};

	private static String string(Activity a, String name) {
		return name.isEmpty() ? "" : a.getString(MResource.getIdByName("string", name));
	}

	@Test
	public void nineTabs() throws Exception {
		Activity tips = open(toLogin(), "walkthrough");
		assertTrue(tips instanceof PririZoTipsActivity);
		ListView list = view(tips, "tips_list");
		savePicture(tips, "profile_help");
		for (String[] tab : TABS) {
			tap(view(tips, tab[0]));
			assertTrue(tab[0], view(tips, tab[0]).isSelected());
			assertEquals(tab[0], Integer.parseInt(tab[1]), list.getAdapter().getCount());
			// a row is its question over its answer (the adapter gives both the row's position as id)
			ViewGroup row = (ViewGroup) list.getChildAt(0);
			TextView question = (TextView) row.getChildAt(0), answer = (TextView) row.getChildAt(1);
			assertEquals(tab[0], tab[2].isEmpty() ? View.GONE : View.VISIBLE, question.getVisibility());
			if (!tab[2].isEmpty()) {
				assertEquals(tab[0], string(tips, tab[2]), question.getText().toString());
			}
			assertEquals(tab[0], string(tips, tab[3]), answer.getText().toString());
			assertFalse(answer.getText().toString().isEmpty());
		}
		savePicture(tips, "profile_help_client");
		tap(view(tips, "back_tips"));
		assertTrue(tips.isFinishing());
	}
}
