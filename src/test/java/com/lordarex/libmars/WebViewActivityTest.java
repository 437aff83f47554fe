/*
 * Builds WebViewActivity the way launch starts it. open calls launch on a plain MartianActivity,
 * takes the intent that was started and builds the browser from it, so launch's extras reach the
 * activity. The tests then call the WebView's chrome client, web client and download listener
 * directly through Robolectric's shadow. They check the title, the handling of links, the
 * empty-url exit and a download that waits for the user's consent.
 */
package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser: WebViewActivity.launch, the page's title and links, and its downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class WebViewActivityTest {
	static final String PAGE = "http://rp.app.example/redpaper/tutorial.html";

	private WebViewActivity open(String url, boolean downloadHint) {
		MartianActivity caller = Robolectric.buildActivity(MartianActivity.class).setup().get();
		// The download test passes true and expects a confirmation dialog before anything is
		// enqueued.
		WebViewActivity.launch(caller, url, downloadHint);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void showsThePageItsTitleAndHandsOtherLinksToTheSystem() {
		WebViewActivity activity = open(PAGE, false);
		ShadowWebView web = shadowOf(activity.getWebView());
		assertEquals(PAGE, web.getLastLoadedUrl());

		web.getWebChromeClient().onReceivedTitle(activity.getWebView(), "抢红包教程");
		assertEquals("抢红包教程", activity.getSupportActionBar().getTitle());

		// false leaves the http link to the WebView; true means the activity handled the link by
		// starting an ACTION_VIEW activity.
		assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), "http://rp.app.example/next.html"));
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), "weixin://dl/chat"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("weixin://dl/chat"), view.getData());
	}

	@Test
	public void emptyUrlToastsAndFinishes() {
		WebViewActivity activity = open("", false);
		assertEquals("无效的URL", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadsGoToTheDownloadManagerAfterTheHint() {
		WebViewActivity activity = open(PAGE, true);
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager downloads = shadowOf(manager);
		shadowOf(activity.getWebView()).getDownloadListener().onDownloadStart("http://203.0.113.10/apk/hb", "agent",
				"attachment; filename=\"hb.apk\"", "application/vnd.android.package-archive", 100);
		// Runs posted work, so a request would show up here if one had been made.
		ShadowLooper.idleMainLooper();
		assertEquals("nothing before the user agrees", 0, downloads.getRequestCount());

		// Finds the confirm button by its label inside the dialog's window.
		Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, downloads.getRequestCount());
		DownloadManager.Request request = downloads.getRequest(0);
		// The expected URI keeps the path but takes its host from the libcomm.server system
		// property, so that property must be set for this to pass.
		assertEquals(Uri.parse(System.getProperty("libcomm.server") + "/apk/hb"), shadowOf(request).getUri());
		// The file name comes from the filename in the Content-Disposition argument.
		assertEquals("已开始下载hb.apk", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
