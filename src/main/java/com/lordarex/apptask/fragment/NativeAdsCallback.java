/*
 * Receives the native-ad request result for the fragment. Success stores the result and shows its
 * first ad. Failure falls back to loading the stored ad's URL under the id "sm_noads". Results are
 * never skipped.
 */
package com.lordarex.apptask.fragment;

import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.result.ErrorResult;

class NativeAdsCallback implements ResultListener {

  final AdsWebViewFragment fragment;
  final WebpageAds ads;

  NativeAdsCallback(AdsWebViewFragment f, WebpageAds mAds) {
    fragment = f;
    ads = mAds;
  }

  @Override
  public void onLoading(boolean loading) {
  }

  @Override
  public boolean onPreDataRecieved(Object result) {
    SMNativeAdsResult nativeAdsResult = (SMNativeAdsResult) result;
    return skipResult(nativeAdsResult);
  }

  @Override
  public void onSuccess(Object object) {
    SMNativeAdsResult result = (SMNativeAdsResult) object;
    onNativeAdsResult(result);
  }

  public void onNativeAdsResult(SMNativeAdsResult result) {
    fragment.nativeAdsResult = result;
    fragment.showNativeAd();
  }

  public boolean skipResult(SMNativeAdsResult result) {
    return false;
  }

  @Override
  public void onError(ErrorResult result) {
    if (fragment.webpageAds != null) {
      // The new id makes isNativeAds false, so later link taps take the general path instead of
      // the native one.
      fragment.webpageAds.id = "sm_noads";
      fragment.webView.loadUrl(fragment.webpageAds.getUrl());
    }
    // The listener's onAdsShown is called only on this failure path, not on success.
    fragment.notifyAdsShown(ads);
  }

}
