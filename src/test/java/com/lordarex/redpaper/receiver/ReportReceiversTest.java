/*
 * Registers one AppTask and one WebpageAds, each with its own report URLs, then simulates finished
 * downloads and installs and checks which URLs were requested. downloaded() enqueues a download
 * and broadcasts its completion, and installed() calls WXAPKInstallReceiver directly. The recorded
 * requests are compared after sorting, because the two items may report in either order.
 */
package com.lordarex.redpaper.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.redpaper.RedpaperTest;
import com.lordarex.testing.Await;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A finished download and an installed app report the task or ad that brought them. */
public class ReportReceiversTest extends RedpaperTest {

	@Test
	public void downloadAndInstallReportTheirTaskAndAdOnce() throws Exception {
		startServer("{}");
		app().addTask(track(new AppTask(), "task", "reader.apk", "com.example.reader"));
		app().addAds(track(new WebpageAds(), "ad", "game.apk", "com.example.game"));

		downloaded("reader.apk");
		downloaded("game.apk");
		// Each finished download hits its downloaded and install-started URLs, so the two files
		// give four requests.
		Await.until(() -> server.pings().size() == 4);
		assertEquals(Arrays.asList("/track?ad-downloaded", "/track?ad-install-started",
				"/track?task-downloaded", "/track?task-install-started"), sorted(server.pings()));

		installed("com.example.reader");
		installed("com.example.game");
		// The second install of the game adds no request; after reporting, neither item is found
		// by its package any longer.
		installed("com.example.game");
		Await.until(() -> server.pings().size() == 6);
		assertEquals(Arrays.asList("/track?ad-installed", "/track?task-installed"),
				sorted(server.pings().subList(4, 6)));
		assertNull(app().findTaskByPackage("com.example.reader"));
		assertNull(app().findAdsByPackage("com.example.game"));
	}

	private <T extends WebpageAds> T track(T ads, String name, String filename, String packageName) {
		ads.filename = filename;
		ads.packageName = packageName;
		ads.createdOn = System.currentTimeMillis();
		// The server records each request by path and query, for example /track?task-downloaded.
		ads.downloadFinishedReportUrls = Collections.singletonList("http://ads.example/track?" + name + "-downloaded");
		ads.installStartedReportUrls = Collections.singletonList("http://ads.example/track?" + name + "-install-started");
		ads.installFinishedReportUrls = Collections.singletonList("http://ads.example/track?" + name + "-installed");
		return ads;
	}

	private void downloaded(String filename) {
		DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
		// The destination carries the same file name the tracked item was registered with.
		long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://apps.example/" + filename))
				.setDestinationUri(Uri.parse("file:///sdcard/Download/" + filename)));
		app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Lets the receiver's main-thread work run before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The system's broadcast, as the manifest's receiver hears it. */
	private void installed(String packageName) {
		new WXAPKInstallReceiver().onReceive(app(),
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
	}

	private static List<String> sorted(List<String> list) {
		// Sorts the given list in place and returns that same list.
		Collections.sort(list);
		return list;
	}
}
