/*
 * Robolectric tests of AdsWebViewFragment against a local server that serves the ad descriptions
 * in DATA: a web-page ad, a native ad backed by the smAds entry, an image ad with report URLs, and
 * one marked invisible. Each test shows a Panel whose ad URL names one of those files. It then
 * drives the shadowed WebView and its client, and checks the loaded page or HTML, started
 * activities, report URLs pinged on the server, libtps log events and whether the fragment hides.
 */
package com.lordarex.apptask.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.testing.Await;
import com.lordarex.testing.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

/** The web-page ad panel with its ads from the server stand-in. */
@Config(application = AppContext.class)
public class AdsWebViewFragmentTest extends ServerTest {
  /**
   * Keys under files match the last path segment of each panel's ad URL. The smAds array supplies
   * the picture, link and report URLs that the native ad shows.
   */
  static final String DATA = "{\"files\": {"
      + "\"web.do\": {\"id\": \"w1\", \"url\": \"http://ads.example/page.html\", \"showAfterTimes\": 0,"
      + " \"refreshIntervalSeconds\": 3, \"width\": 320, \"height\": 100},"
      + "\"native.do\": {\"id\": \"sm_native\", \"url\": \"http://ads.example/n\", \"showAfterTimes\": 0,"
      + " \"smappid\": \"a1\", \"smapikey\": \"k1\", \"smlid\": \"l1\"},"
      + "\"yz.do\": {\"id\": \"yzads\", \"url\": \"http://ads.example/y\", \"showAfterTimes\": 0,"
      + " \"imageUrl\": \"http://ads.example/yz.png\", \"clickUrl\": \"http://ads.example/yz-landing\","
      + " \"exposeReportUrls\": [\"http://ads.example/track?ev=expose\"],"
      + " \"clickReportUrls\": [\"http://ads.example/track?ev=yzclick\"]},"
      + "\"hidden.do\": {\"id\": \"h\", \"url\": \"http://ads.example/h\", \"visibility\": 0}},"
      + "\"smAds\": [{\"title\": \"原生广告\", \"src\": \"http://ads.example/sm.png\", \"link\": \"http://apps.example/native\","
      + " \"clickreport\": [\"http://ads.example/track?ev=click\"],"
      + " \"displayreport\": [{\"reporturl\": \"http://ads.example/track?ev=display\"}]}]}";

  /**
   * Overrides getAdsUrl so each test picks which entry of DATA the fragment fetches.
   */
  public static class Panel extends AdsWebViewFragment {
    String adsUrl;

    @Override
    public String getAdsUrl() {
      return adsUrl;
    }
  }

  /**
   * One activity, set up once per test instance, hosts every panel a test adds.
   */
  private final MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();

  @Before
  public void start() throws Exception {
    // The server must be serving DATA before any panel is shown.
    startServer(DATA);
  }

  /**
   * commitNow attaches the fragment at once, so its view, webView and closeButton exist when show
   * returns.
   */
  private Panel show(String file) {
    Panel panel = new Panel();
    // Only the trailing file name changes between tests, and it picks the matching entry of DATA.
    panel.adsUrl = "http://api.adserver.example/redpaper/dv/" + file;
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
    return panel;
  }

  private static String loadedData(Panel panel) {
    // Holds null until the fragment calls loadDataWithBaseURL. Returning an empty string then
    // keeps the Await conditions false instead of throwing.
    ShadowWebView.LoadDataWithBaseURL data = shadowOf(panel.webView).getLastLoadDataWithBaseURL();
    return data == null ? "" : data.data;
  }

  private static boolean logged(String event) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libtps")) {
      // Matches messages such as "webpage_ads ... loaded - w1", which end in the action and the ad
      // id.
      if (item.msg.startsWith("webpage_ads ") && item.msg.endsWith(event)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void aWebPageAdShowsCountsDownOpensItsClicksAndCloses() {
    final Panel panel = show("web.do");
    // The fragment first loads its own adindex page from the server, and the ad page replaces it
    // afterwards.
    assertEquals("the panel's page, from the server", server.url() + "/ads/adindex.html", shadowOf(panel.webView).getLastLoadedUrl());
    // The ad's url arrives later in the same WebView, so the test waits for it.
    Await.until(() -> "http://ads.example/page.html".equals(shadowOf(panel.webView).getLastLoadedUrl()));
    // The panel's height follows the ad's 100 dp height, converted to pixels.
    assertEquals(AppContext.dpToPx(activity, 100), panel.getView().getLayoutParams().height);

    WebViewClient client = shadowOf(panel.webView).getWebViewClient();
    // Robolectric does not finish page loads by itself, so the test calls onPageFinished to show
    // the close container and log the loaded event.
    client.onPageFinished(panel.webView, "http://ads.example/page.html");
    assertEquals(View.VISIBLE, panel.getView().findViewById(com.lordarex.apptask.R.id.fl_close_container).getVisibility());
    // One second of main-looper time later, the close label shows the number 2.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals("跳过2", panel.closeButton.getText().toString());
    assertTrue(logged("loaded - w1"));

    // Returning true means the fragment handles the link itself: it opens WebViewActivity with
    // that URL and logs a click instead of navigating the ad's WebView.
    assertTrue(client.shouldOverrideUrlLoading(panel.webView, "http://ads.example/landing"));
    Intent browser = shadowOf(activity).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
    assertEquals("http://ads.example/landing", browser.getStringExtra(WebViewActivity.EXTRA_URL));
    assertTrue(logged("click - w1"));

    panel.closeButton.performClick();
    // Hiding runs through the main looper, so half a second is idled before isHidden is checked.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertTrue(panel.isHidden());
  }

  @Test
  public void nativeAndImageAdsShowTheirPicturesAndReport() {
    final Panel nativeAd = show("native.do");
    // The native ad renders as HTML around the smAds picture and link, and its display report URL
    // is pinged.
    Await.until(() -> loadedData(nativeAd).contains("http://ads.example/sm.png")
        && server.pings().contains("/track?ev=display"));
    assertTrue(loadedData(nativeAd).contains("href=\"http://apps.example/native\""));
    // Tapping the native link opens it in WebViewActivity and pings the clickreport URL.
    assertTrue(shadowOf(nativeAd.webView).getWebViewClient().shouldOverrideUrlLoading(nativeAd.webView, "http://apps.example/native"));
    assertEquals("http://apps.example/native", shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
    Await.until(() -> server.pings().contains("/track?ev=click"));

    final Panel imageAd = show("yz.do");
    Await.until(() -> loadedData(imageAd).contains("http://ads.example/yz.png")
        && server.pings().contains("/track?ev=expose"));
    // Unlike the native ad, the image ad loads its clickUrl in its own WebView and then pings
    // clickReportUrls.
    assertTrue(shadowOf(imageAd.webView).getWebViewClient().shouldOverrideUrlLoading(imageAd.webView, "http://ads.example/yz-landing"));
    assertEquals("http://ads.example/yz-landing", shadowOf(imageAd.webView).getLastLoadedUrl());
    Await.until(() -> server.pings().contains("/track?ev=yzclick"));

    Panel hidden = show("hidden.do");
    // The entry with visibility 0 ends with the panel hidden.
    Await.until(hidden::isHidden);
  }
}
