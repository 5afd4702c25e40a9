package com.pririzo.game;

import static com.pririzo.game.Table.field;
import static com.pririzo.game.Table.model;
import static com.pririzo.game.Table.onLayer;
import static com.pririzo.game.Table.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.activity.YHPlayRoomActivity;
import com.pririzo.manager.YHDeviceManager;
import com.pririzo.manager.YHDrawableManager;
import com.pririzo.manager.YHImageManager;
import com.pririzo.manager.YHSoundManager;
import com.pririzo.postoffice.PostOffice;
import com.pririzo.postoffice.PostOfficeProtocl;
import com.pririzo.postoffice.YHMailReceiver;
import com.pririzo.start.AppStart;
import com.pririzo.view.PririZoExpressionView;
import com.pririzo.view.PririZoLoadingView;
import com.pririzo.view.PririZoPlayerInfoView;
import com.pririzo.view.PririZoSayWordView;
import com.pririzo.view.PririZoSettingView;
import com.pririzo.view.PririZoTopBar;
import com.pririzo.view.PririZoWordDetailes;
import com.pririzo.view.YHGameshowPlayerInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The table's extras: faces and phrases, entrust, settings, a player's info and tasks, the loading and word views, quit. */
@RunWith(RobolectricTestRunner.class)
public class TableExtrasTest {

	@Test
	public void extras() throws Exception {
		Table table = Table.enter("extras1");
		PririZoTopBar bar = PririZoTopBar.getInstance();

		// a face: the user's and seat 0's answer, the same face, both play to their end
		table.touch(bar.rect_chat);
		View panel = AppStart.view(table.activity, "brow_layout");
		assertEquals(View.VISIBLE, panel.getVisibility());
		GridView faces = AppStart.view(table.activity, "brow_gridview");
		faces.performItemClick(faces.getChildAt(4), 4, 4);
		assertFalse(panel.getVisibility() == View.VISIBLE);
		table.waitFor(() -> onLayer(59, PririZoExpressionView.class));
		table.picture("table_faces");
		table.waitFor(() -> !onLayer(59, PririZoExpressionView.class));

		// a phrase: the user's bubble and seat 2's answer with the next phrase
		table.touch(bar.rect_chat);
		AppStart.tap(AppStart.view(table.activity, "languageBtn"));
		ListView phrases = AppStart.view(table.activity, "language_list");
		assertEquals(View.VISIBLE, phrases.getVisibility());
		// the bubbles' view is made here, before the mails' thread would make it (its lazy getInstance
		// is not meant for two threads, and the test's looking would be a second)
		PririZoSayWordView say = PririZoSayWordView.getInstance();
		phrases.performItemClick(phrases.getChildAt(1), 1, 1);
		// the user's bubble, then the answer itself (a seat's "cards left" bubble may come first)
		table.waitFor(() -> phrases.getAdapter().getItem(1).equals(((String[]) field(say, "words"))[1]));
		table.waitFor(() -> phrases.getAdapter().getItem(2).equals(((String[]) field(say, "words"))[2]));
		table.picture("table_phrases");

		// entrust: the stand-in plays for the user; cancel brings the user back
		table.touch(bar.rect_control);
		table.waitFor(() -> model().robot[1] && (boolean) field(bar, "isShowCancelControl"));
		table.waitFor(() -> model().m_pGameState == 80);
		int cards = model().dealCardData_bCount[1];
		table.waitFor(() -> model().dealCardData_bCount[1] < cards || model().m_pGameState != 80);
		table.picture("table_entrusted");
		table.touch(bar.rect_cancel_control);
		table.waitFor(() -> !model().robot[1] && !(boolean) field(bar, "isShowCancelControl"));

		// the settings panel: mute on and off, closed by a touch outside
		table.touch(bar.rect_setting);
		table.waitFor(() -> onLayer(60, PririZoSettingView.class));
		PririZoSettingView settings = PririZoSettingView.getInstance();
		boolean mute = YHSoundManager.getInstance().getMute();
		table.touch((android.graphics.Rect) field(settings, "rect_pos_off_mute"));
		assertEquals(!mute, YHSoundManager.getInstance().getMute());
		table.picture("table_settings");
		table.touch((android.graphics.Rect) field(settings, "rect_pos_off_mute"));
		assertEquals(mute, YHSoundManager.getInstance().getMute());
		table.touch(5, 630);
		table.waitFor(() -> !onLayer(60, PririZoSettingView.class));

		// a player's info: seat 0's avatar; in a type-4 match the own avatar opens the task dialog
		YHGameshowPlayerInfoView seats = YHGameshowPlayerInfoView.getInstance();
		table.touch((android.graphics.Rect) field(seats, "rect0"));
		table.waitFor(() -> onLayer(60, PririZoPlayerInfoView.class));
		table.picture("table_player_info");
		table.touch(5, 630);
		table.waitFor(() -> !onLayer(60, PririZoPlayerInfoView.class));
		// the task dialog's levels: grow points 60 are level 3 (three icons); experience between the
		// last two thresholds is the second-to-last game level (four icons)
		model().players[1].m_nGrowPoint = 60;
		model().players[1].m_nGameExperience = 950000;
		model().players[1].m_nGameSportsPoint = 2000;
		table.touch((android.graphics.Rect) field(seats, "rect1"));
		table.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog tasks = ShadowAlertDialog.getLatestAlertDialog();
		TextView name = tasks.getWindow().findViewById(com.pririzo.util.MResource.getIdByName("id", "nicheng"));
		assertEquals("extras1", name.getText().toString());
		assertTrue(PririZoPlayerInfoView.getInstance().updataTask().size() >= 3);
		int rank = YHImageManager.getYHImageManager().getBitmapByAssets("pririzo_hall_rank_pic.png").getWidth();
		float scale = YHDeviceManager.getInstance().widthScale_IMG;
		assertEquals((int) (3 * rank / 15 * scale), tasks.getWindow().findViewById(com.pririzo.util.MResource.getIdByName("id", "yhlevel")).getLayoutParams().width);
		assertEquals((int) (4 * rank / 15 * scale), tasks.getWindow().findViewById(com.pririzo.util.MResource.getIdByName("id", "gamelevel")).getLayoutParams().width);
		tasks.dismiss();

		// the loading view takes itself off once the game's mails (8000 and up) have come; the word
		// view's line moves up and swaps its text
		YHDrawableManager.getInstance().addDrawable(80, PririZoLoadingView.getInstance());
		table.waitFor(() -> !onLayer(80, PririZoLoadingView.class));
		PririZoWordDetailes words = PririZoWordDetailes.getInstance();
		words.show();
		table.waitFor(() -> (boolean) field(words, "ischange"));
		words.remove();

		// quit, confirmed: back to the hall
		table.touch(bar.rect_quit);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing() && quit != tasks);
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertEquals(YHPlayRoomActivity.class, AppStart.nextActivity().getClass());
	}

	/** A refused login to the game server is told, and the table joins no room after it; 确定 leads to the hall. */
	@Test
	public void gameServerLoginFailed() throws Exception {
		Table table = Table.enter("extras2");
		table.waitFor(() -> shown("noBlackpotholingBA"));
		// the table's receiver, with the mails it gets noted
		YHMailReceiver receiver = field(PostOffice.getInstance(), "mReceiver");
		java.util.List<Integer> mails = new java.util.concurrent.CopyOnWriteArrayList<>();
		PostOffice.getInstance().SetReceiver(id -> {
			mails.add(id);
			receiver.ReceiveMaill(id);
		});
		PostOffice.JNI_PostMail(PostOfficeProtocl.YH_GAME_ONE_GAME_MAIL_ADDRESS, PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_LOGIN_FAILED);
		table.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登陆游戏服务器失败,请点击确定！", shadowOf(failed).getMessage().toString());
		Thread.sleep(1000);
		AppStart.idle();
		assertFalse(mails.contains(PostOfficeProtocl.YH_GAME_ONEGAME_MAIL_ID_JOINROOM_SUCCEED));
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		assertEquals(YHPlayRoomActivity.class, AppStart.nextActivity().getClass());
	}
}
