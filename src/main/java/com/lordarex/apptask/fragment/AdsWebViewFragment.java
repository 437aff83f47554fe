/*
 * Shows a server-chosen ad inside a web-view fragment and drives its lifecycle. onStart has
 * FragmentAdsTask fetch a WebpageAds, which then loads the ad URL, requests a native ad, or draws
 * an image page directly. When a page finishes, a one-second countdown posted on the close button
 * runs down the refresh interval and fetches again at zero, so ads refresh in a loop while
 * enabled. Link taps go through shouldOverrideUrl, which reports clicks and opens most links in
 * WebViewActivity. State such as webpageAds, nativeAdsResult, closeButton and canClose is shared
 * with the package's helper classes.
 */
package com.lordarex.apptask.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.maritan.util.StringChecks;
import com.lordarex.apptask.R;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.fragment.BaseFragment;
import com.lordarex.libmars.util.DownloadHelper;
import com.lordarex.libmars.widget.MartianWebView;

import java.util.Random;

public class AdsWebViewFragment extends BaseFragment implements MartianWebView.OnPageStateChangedListener {

  /**
   * Host callbacks; adsListener is checked for null before each call, so a host may set none.
   */
  public interface AdsListener{
    void onAdsLoaded(AdsWebViewFragment fragment, WebpageAds ads);
    void onAdsShown(AdsWebViewFragment fragment, WebpageAds ads);
    void onAdsDownloadStarted(AdsWebViewFragment fragment, WebpageAds ads);
  }

  MartianWebView webView;
  WebpageAds webpageAds;
  SMNativeAdsResult nativeAdsResult;
  TextView closeButton;
  private View closeContainer;
  /**
   * Whether a tap on the close button hides the panel; while false, a tap only sets it to true.
   */
  boolean canClose = false;
  /**
   * A single reusable runnable, so removeCallbacks can cancel any pending tick before a new one is
   * posted.
   */
  private CountdownTask countdownTask = new CountdownTask();
  AdsListener adsListener;
  private boolean adsEnabled = true;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(com.lordarex.apptask.R.layout.fragment_ads_webview, null);
    webView = (MartianWebView) view.findViewById(com.lordarex.apptask.R.id.mwv_webpage);
    webView.setOnPageStateChangedListener(this);
    if(adsEnabled && shouldLoadAds()){
      webView.loadUrl(Request.toServerUrl("http://203.0.113.10/ads/adindex.html"));
    }
    closeContainer = view.findViewById(R.id.fl_close_container);
    closeButton = (TextView) view.findViewById(R.id.iv_close);

    // Chosen at random each time the view is created, true about half the time.
    Random r = new Random();
    canClose = r.nextBoolean();
    if(!canClose) {
      closeButton.setClickable(false);
    }
    closeButton.setOnClickListener(new CloseClickListener(this));

    // setOnClickListener makes the view clickable again, so this second check is what leaves the
    // button unclickable when canClose is false. It becomes clickable again once shouldOverrideUrl
    // handles a link.
    if(!canClose) {
      closeButton.setClickable(false);
    }
    return view;
  }

  final void showNativeAd(){
    AdsRequester.reportDisplays(nativeAdsResult);
    loadImageHtml(((SMNativeAds) nativeAdsResult.getAds().get(0)).getSrc(),((SMNativeAds) nativeAdsResult.getAds().get(0)).getLink());
  }

  private void loadNativeHtml(String title, String description, String imageurl, String link){
    String src="<html>\n" +
        "<head>\n" +
        "    <meta charset=\"utf-8\">\n" +
        "    <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\">\n" +
        "</head>\n" +
        "<body style=\"margin: 0;\">\n" +
        "<a href=\"" + htmlAttr(link) + "\">\n" +
        "<img id=\"imgid\" src=\"" + htmlAttr(imageurl) + "\"  onload=\"onResize()\">\n" +
        "</a>\n" +
        "<body>\n" +
        "<script>window.onresize = onResize;function onResize(e){var img = document" +
        ".getElementById(\"imgid\");console.log(img.height);img.height = window.innerHeight;img.width = window.innerWidth;}</script><html>";
    webView.setVisibility(View.VISIBLE);
    webView.loadDataWithBaseURL(null, src, "text/html", "UTF-8", null);
}

  /**
   * Wraps one image in a link and loads it as inline HTML with no base URL. The script sizes the
   * image to the window on load and on every resize.
   */
  private void loadImageHtml(String imageUrl, String clickUrl) {
    String url = "<html>\n" +
        "<head>\n" +
        "    <meta charset=\"utf-8\">\n" +
        "    <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\">\n" +
        "</head>\n" +
        "<body style=\"margin: 0;\">\n" +
        "<a href=\"" + htmlAttr(clickUrl) + "\">\n" +
        "<img id=\"imgid\" src=\"" + htmlAttr(imageUrl) + "\"  onload=\"onResize()\">\n" +
        "</a>\n" +
        "<body>\n" +
        "<script>window.onresize = onResize;function onResize(e){var img = document" +
        ".getElementById(\"imgid\");console.log(img.height);img.height = window.innerHeight;img.width = window.innerWidth;}</script><html>";
    webView.setVisibility(View.VISIBLE);
    webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
  }

  /**
   * HTML-escapes a value for use inside a quoted attribute, so quotes or angle brackets cannot end
   * it early; null becomes the text "null".
   */
  private static String htmlAttr(String value) {
    return value == null ? "null" : TextUtils.htmlEncode(value);
  }

  public void setAdsListener(AdsListener l) {
    adsListener = l;
  }

  protected void notifyAdsShown(WebpageAds ads) {
    if (adsListener != null) {
      adsListener.onAdsShown(this, ads);
    }
  }

  void loadNativeAds(WebpageAds mWebpageAds) {
    AdsRequester.requestNativeAds(getMartianActivity(), mWebpageAds.smappid, mWebpageAds.smapikey,
        mWebpageAds.smlid, new NativeAdsCallback(this, mWebpageAds));
  }

  /**
   * Shows the skip label followed by the count, e.g. 9.
   */
  private void updateSkipText(int i) {
    closeButton.setText("跳过" + i);
  }

  /**
   * Each tick shows secondsLeft - 1 and restarts with that value. So startCountdown(3) shows 2, 1
   * and 0 over three seconds, and the last tick's startCountdown(0) fetches a new ad. Zero or less
   * fetches at once.
   */
  private void startCountdown(int delaySeconds) {
    countdownTask.secondsLeft = delaySeconds;
    if (delaySeconds <= 0) {
      onCountdownEnd();
    } else {
      // Removing first keeps at most one tick pending, so a repeated call restarts the count
      // instead of doubling its speed.
      closeButton.removeCallbacks(countdownTask);
      closeButton.postDelayed(countdownTask, DateUtils.SECOND_IN_MILLIS);
    }
  }

  protected void onCountdownEnd(){
    if (adsEnabled) {
      loadAds();
    }
  }

  protected void onHidden(){

  }

  protected void onAdsClicked(String url){

  }

  protected void onAdsLoaded(){

  }

  /**
   * Subclasses can return false to skip loading the initial page in onCreateView.
   */
  protected boolean shouldLoadAds(){
    return true;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Each start of the fragment fetches a fresh ad.
    if (adsEnabled) {
      loadAds();
    }
  }

  /**
   * A disabled panel is hidden and loads no ads.
   */
  public void setAdsEnabled(boolean enabled) {
    adsEnabled = enabled;
    if (!enabled) {
      showAds(false);
    }
  }

  boolean isNativeAds(WebpageAds webpageAds) {
    return webpageAds != null && webpageAds.id != null && webpageAds.id.equalsIgnoreCase("sm_native");
  }

  /**
   * The visit count is read when the request is made and passed on, so FragmentAdsTask can hold
   * the ad back until showAfterTimes is reached.
   */
  public void loadAds() {
    int visitCount = AppContext.getInstance().getCounter("ADS_WEB_VIEW");
    new FragmentAdsTask(this,visitCount).execute(getAdsUrl());
  }

  /**
   * Used for "yzads" ads: reports the expose URLs, then draws the image page from the ad's own
   * image and click URL.
   */
  final void reportExposure(WebpageAds mWebpageAds){
    AdsRequester.reportUrls(mWebpageAds.exposeReportUrls);
    loadImageHtml(mWebpageAds.imageUrl,mWebpageAds.clickUrl);
  }

  final boolean isYzAds(WebpageAds mWebpageAds){
    return mWebpageAds != null && mWebpageAds.id != null && mWebpageAds.id.equalsIgnoreCase("yzads");
  }

  /**
   * AppContext.testMode picks the test endpoint over the live one.
   */
  public String getAdsUrl() {
    String url = AppContext.testMode?"http://203.0.113.10/testredpaper/dv/get_webpage_ads.do":"http://api.adserver.example/redpaper/dv/get_webpage_ads.do";
    return url;
  }

  /**
   * Showing starts a fixed 10-second countdown, whatever refreshIntervalSeconds says. Hiding
   * cancels the pending tick. The transaction and the countdown start are skipped when there is no
   * fragment manager.
   */
  public void showAds(boolean show) {
    FragmentManager fm = getFragmentManager();
    if (show){
      if (fm != null) {
        fm.beginTransaction().show(this).commit();
        startCountdown(10);
      }
    }else{
      if (fm != null) {
        fm.beginTransaction().hide(this).commit();
      }
      if (closeButton != null) {
        closeButton.removeCallbacks(countdownTask);
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // With webpageAds cleared, later link taps load in place and a finished page starts no
    // countdown. Loading about:blank replaces the current ad page.
    webpageAds = null;
    closeButton.removeCallbacks(countdownTask);
    webView.loadUrl("about:blank");
  }

  /**
   * A finished page shows the close area and starts the refresh countdown only once an ad object
   * exists; otherwise it just becomes visible.
   */
  @Override
  public void onPageFinished2(String url) {
    webView.setVisibility(View.VISIBLE);
    onAdsLoaded();
    if (webpageAds != null) {
      closeContainer.setVisibility(View.VISIBLE);
      startCountdown(webpageAds.refreshIntervalSeconds);
      TaskReporter.reportWebpageAds(getContext(), "loaded - " + webpageAds.id);
    }
  }

  @Override
  public void onPageStarted2(String url, Bitmap favicon) {
    // do nothing.
  }

  @Override
  public void onReceivedError2(int errorCode, String description, String failingUrl) {
    // do nothing.
  }

  @Override
  public void onReceivedTitle2(WebView view, String title) {
    // do nothing.
  }

  @Override
  public void onProgressChanged2(WebView view, int progress) {
    // do nothing.
  }

  /**
   * Always returns true, so the web view never navigates by itself: each branch loads the url here
   * or opens it elsewhere. Any handled link with an ad present also unlocks the close button.
   */
  @Override
  public boolean shouldOverrideUrl(WebView view, String url) {
    if (webpageAds == null) {
      view.loadUrl(url);
      return true;
    }
    closeButton.setClickable(true);
    canClose=true;
    if(isNativeAds(webpageAds)){
      AdsRequester.reportClicks(nativeAdsResult);
      onAdsClicked(url);
      WebViewActivity.launch(getMartianActivity(), url, webpageAds == null || webpageAds.downloadHint);
      TaskReporter.reportWebpageAds(getContext(), "click - " + webpageAds.id);
      return true;
    }
    // "yzads" taps report the ad's click URLs and then navigate inside this view.
    if(isYzAds(webpageAds)){
      AdsRequester.reportUrls(webpageAds.clickReportUrls);
      view.loadUrl(url);
      return true;
    }
    // The ad's own built URL loads in place, so the initial page and returns to it stay inside the
    // fragment.
    if (StringChecks.isEqual(webpageAds.getUrl(), url)) {
      view.loadUrl(url);
      return true;
    }
    // APK links stay in this web view rather than opening a new screen.
    if (url.endsWith(".apk")) {
      view.loadUrl(url);
      return true;
    }
    // Any other link counts as an ad click and opens in WebViewActivity.
    onAdsClicked(url);
    WebViewActivity.launch(getMartianActivity(), url, webpageAds == null || webpageAds.downloadHint);
    TaskReporter.reportWebpageAds(getContext(), "click - " + webpageAds.id);
    return true;
  }

  @Override
  public boolean onJsDialog(WebView view, String url, String message) {
    return false;
  }

  /**
   * With no ad object, the download hint defaults to shown.
   */
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition) {
    boolean shouldShowHint = webpageAds!=null?webpageAds.downloadHint:true;
    DownloadHelper.startDownload(getMartianActivity(), url, userAgent, contentDisposition, new DownloadCallback(this), shouldShowHint);
  }

  @Override
  public void onFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    // do nothing.
  }

  class CountdownTask implements Runnable {

    public int secondsLeft = 0;

    /**
     * Runs on the close button's handler thread, about once per second.
     */
    @Override
    public void run() {
      updateSkipText(secondsLeft - 1);
      startCountdown(secondsLeft - 1);
    }
  }

}
