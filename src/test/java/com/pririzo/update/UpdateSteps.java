package com.pririzo.update;

import android.content.Intent;

import com.pririzo.YHGamingInfo;
import com.pririzo.service.BackService;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update tests' part of the host: the version data the web server's stand-in serves, and the service's new check. */
class UpdateSteps {

	/** Writes APKversion.json into the web data folder: the download is url/ThreeDigger.apk, the app itself is version 20. */
	static void version(File dataDir, int linkType, String url, int lowest, int newest, String text) throws Exception {
		String json = "{\"appName\":\"Three Diggers\",\"apkName\":\"ThreeDigger.apk\",\"linkType\":\"" + linkType + "\",\"url\":\"" + url
				+ "\",\"verName\":\"" + newest / 10 + "." + newest % 10 + "\",\"lowestVerCode\":\"" + lowest + "\",\"newestVerCode\":\"" + newest
				+ "\",\"updateDes\":\"" + text + "\"}";
		Files.write(new File(dataDir, "APKversion.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Starts the app's background service once more, as the system does for each startService: it fetches the
	 * server list and the version data again and hands them to the current screen. Returns once the new
	 * version data is stored; the screen gets them when the main thread runs. (The main thread does not
	 * run meanwhile: the screen could take the data and clear it before it is seen.)
	 */
	static void recheck() throws Exception {
		Object old = YHGamingInfo.getYHGamingInfo().getVarCodeInfo();
		Robolectric.buildService(BackService.class, new Intent()).create().startCommand(0, 2);
		long end = System.currentTimeMillis() + 60000;
		while (YHGamingInfo.getYHGamingInfo().getVarCodeInfo() == old) {
			org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
