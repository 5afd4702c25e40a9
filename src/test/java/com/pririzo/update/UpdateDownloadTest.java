package com.pririzo.update;

import static com.pririzo.update.UpdateSteps.version;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pririzo.YHGamingInfo;
import com.pririzo.activity.YHProgressBar;
import com.pririzo.activity.YHUpdateActivity;
import com.pririzo.duobaoqinbing.R;
import com.pririzo.start.AppStart;
import com.pririzo.util.MResource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.TreeSet;

/** "Update" with link type 0: the APK's download from the web server's stand-in, with its progress, to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void downloadCompletesIsCancelledOrFails() throws Exception {
		byte[] apk = new byte[1024 * 1024];
		new Random(7).nextBytes(apk);
		Files.write(new File(folder.getRoot(), "ThreeDigger.apk").toPath(), apk);
		version(folder.getRoot(), 0, "http://127.0.0.1:${port}/Download/2013", 20, 21, "2.1");
		AppStart.startWeb(folder.getRoot());
		AppStart.toLogin();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		File file = new File(YHGamingInfo.getYHGamingInfo().getApplication().getCacheDir(), "update.apk");

		// to completion: the bar moves in steps, then the file goes to the installer
		Activity update = update(dialog);
		TreeSet<Integer> steps = new TreeSet<Integer>();
		AppStart.waitFor(() -> {
			steps.add(progress(update));
			return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
		});
		assertTrue(steps.toString(), steps.subSet(1, 100).size() >= 3);
		assertEquals(100, progress(update));
		AppStart.savePicture(update, "update-download");
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(file.getPath(), install.getData().getPath());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

		// cancelled half-way: the screen closes, the partial file is deleted, nothing is installed
		Activity cancelled = update(dialog);
		AppStart.waitFor(() -> progress(cancelled) > 0);
		// a frame part-way keeps the background its full width for the next frames
		View bar = view(cancelled, "pb_updateactivity_update");
		draw(bar);
		Drawable background = ReflectionHelpers.getField(bar, "mDrawable_bg");
		assertEquals(background.getIntrinsicWidth(), background.getBounds().right);
		AppStart.tap(view(cancelled, "btn_updateactivity_cancel"));
		assertEquals("取消下载", ShadowToast.getTextOfLatestToast());
		assertTrue(cancelled.isFinishing());
		AppStart.waitFor(() -> !file.exists());
		assertTrue(progress(cancelled) < 100);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// failed: the server is gone, the failure's toast shows and the screen closes
		AppStart.web.stop();
		Activity failed = update(dialog);
		AppStart.waitFor(failed::isFinishing);
		assertEquals("下载失败：文件存储异常", ShadowToast.getTextOfLatestToast());
		assertFalse(file.exists());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** A bar made in code, or declared without a background, is made and drawn. */
	@Test
	public void barWithoutDrawables() {
		YHProgressBar plain = new YHProgressBar(RuntimeEnvironment.getApplication());
		plain.setProgress(50);
		draw(plain);
		draw(new YHProgressBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.yhprogressbar_indicatordrawable, "@drawable/updateact_move_bar").build()));
	}

	private static void draw(View bar) {
		bar.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
	}

	/** Taps "Update" in the dialog and opens the download screen it starts. */
	private static Activity update(AlertDialog dialog) throws Exception {
		AppStart.tap(dialog.getWindow().findViewById(MResource.getIdByName("id", "btn_updatedialog_notforce_update")));
		Activity activity = AppStart.nextActivity();
		assertTrue(activity instanceof YHUpdateActivity);
		return activity;
	}

	private static int progress(Activity update) {
		return ReflectionHelpers.getField(view(update, "pb_updateactivity_update"), "currentprogress");
	}

	private static View view(Activity activity, String id) {
		return activity.findViewById(MResource.getIdByName("id", id));
	}
}
