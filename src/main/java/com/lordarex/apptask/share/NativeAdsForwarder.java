/*
 * Bridges SMNativeAdsTask events to a ResultListener: a loaded result, an error or a change in
 * loading state each go straight to the stored listener. AdsRequester.requestNativeAds builds a
 * fresh one for each request.
 */
package com.lordarex.apptask.share;

import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.task.SMNativeAdsTask;
import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;

final class NativeAdsForwarder extends SMNativeAdsTask {
  final ResultListener<SMNativeAdsResult> callback;

  NativeAdsForwarder(ResultListener<SMNativeAdsResult> callback) {
    super();
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    this.onAdsLoaded((SMNativeAdsResult) result);
  }

  @Override
  protected synchronized Result doInBackground(Request request) {
    return super.doInBackground(request);
  }

  public void onAdsLoaded(SMNativeAdsResult result) {
    callback.onSuccess(result);
  }

  @Override
  public void onError(ErrorResult result) {
    callback.onError(result);
  }

  @Override
  protected void showLoading(boolean loading) {
    callback.onLoading(loading);
  }
}
