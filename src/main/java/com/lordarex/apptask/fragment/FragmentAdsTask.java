/*
 * Receives the fetched WebpageAds for the fragment and decides how it is shown. Hidden or URL-less
 * ads hide the fragment. Ads below their visit threshold are stored but not shown. Others resize
 * the fragment view and load as native, yz or a plain page. Errors and loading changes are
 * ignored.
 */
package com.lordarex.apptask.fragment;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.task.WebpageAdsTask;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.LogUtils;

class FragmentAdsTask extends WebpageAdsTask {

  final AdsWebViewFragment fragment;
  final int visitCount;

  FragmentAdsTask(AdsWebViewFragment f, int visits) {
    fragment = f;
    visitCount = visits;
  }

  @Override
  public void onSuccess(Object data) {
    onAdsFetched((WebpageAds)data);
  }

  public void onAdsFetched(WebpageAds webpageAds) {
    // A result that arrives after the view is gone is dropped without being stored.
    if (fragment.getView() == null) {
      return;
    }
    fragment.webpageAds = webpageAds;
    if (fragment.adsListener != null) {
      fragment.adsListener.onAdsLoaded(fragment, webpageAds);
    }
    LogUtils.log("adsId", "" + fragment.webpageAds.id);
    if (!fragment.webpageAds.isHided()
        && !TextUtils.isEmpty(fragment.webpageAds.getUrl())) {
      // For example, showAfterTimes 10 with a count of 9 returns here, leaving the ad stored but
      // nothing loaded.
      if (visitCount < fragment.webpageAds.showAfterTimes) {
        return;
      }
      final String url = fragment.webpageAds.getUrl();
      LogUtils.log(this, url);
      ViewGroup.LayoutParams layoutParams = fragment.getView().getLayoutParams();
      // Sizes are in dp; a value of zero or less keeps the current layout size.
      if (fragment.webpageAds.width > 0){
        layoutParams.width = AppContext.dpToPx(fragment.getContext(),fragment.webpageAds.width);
      }
      if (fragment.webpageAds.height > 0){
        layoutParams.height = AppContext.dpToPx(fragment.getContext(),fragment.webpageAds.height);
      }
      LogUtils.log(this,"width: " + layoutParams.width + " height:" + layoutParams.height);
      fragment.getView().setLayoutParams(layoutParams);

      if (fragment.isNativeAds(webpageAds)) {
        fragment.loadNativeAds(webpageAds);
        return;
      }
      if(fragment.isYzAds(webpageAds)){
        fragment.reportExposure(webpageAds);
        return;
      }
      fragment.webView.loadUrl(url);
    } else {
      fragment.showAds(false);
    }
  }

  @Override
  public void onError(ErrorResult error) {
  }

  @Override
  protected void showLoading(boolean loading) {
  }
}
