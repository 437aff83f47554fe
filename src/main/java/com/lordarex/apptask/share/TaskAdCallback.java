/*
 * Turns an ad response into an AppTask. The first returned ad fills the caller's task, which is
 * then handed to the listener, while errors and loading state pass straight through.
 * AdsRequester.requestAdTask creates one per request.
 */
package com.lordarex.apptask.share;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.task.SMNativeAdsTask;
import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libcomm.result.Result;

final class TaskAdCallback extends SMNativeAdsTask {
  final ResultListener<AppTask> callback;
  final AppTask task;

  TaskAdCallback(AppTask task, ResultListener<AppTask> callback) {
    super();
    this.task = task;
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
    // A null or empty ad list becomes error code -1, "Invalid ads", so the listener never receives
    // a task without ad data. Otherwise the task is changed in place and the same object is passed
    // on, with both title and name taking the ad title.
    if(result.getAds() == null || result.getAds().isEmpty()) {
      callback.onError(new ErrorResult(-1, "Invalid ads"));
    } else {
      SMNativeAds ads = result.getAds().get(0);
      task.iconUrl = ads.getIcon();
      task.title = ads.getTitle();
      task.name = ads.getTitle();
      task.desc = ads.getDesc();
      task.homepageUrl=ads.getLink();
      task.downloadDirectly = false;
      task.downloadHint = true;
      task.packageName="xxx";
      callback.onSuccess(task);
    }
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
