package com.lordarex.rpaccount.account.activity;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.task.HeaderAdsTask;
import com.lordarex.libcomm.result.ErrorResult;

/**
 * Receives an app task list from a header ads request and stores it as the activity's
 * shareAdTaskList.
 */
class TopTaskListCallback extends HeaderAdsTask {
  final VirtualFriendRedpaperActivity redpaperActivity;

  TopTaskListCallback(VirtualFriendRedpaperActivity redpaperActivity, int adType, int categoryId) {
    super(adType, categoryId);
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onAppListReady(AppTaskList taskList) {
    // The assignment must precede refreshFloatAd, so that call sees the new list; native ad, task
    // failure, error and loading events are ignored.
    redpaperActivity.shareAdTaskList = taskList;
    redpaperActivity.refreshFloatAd();
  }

  @Override
  public void onNativeAdReady(SMNativeAdsResult nativeAds, AppTask task) {

  }

  @Override
  public void onAppTaskFailed(AppTask task) {

  }

  @Override
  public void onError(ErrorResult error) {

  }

  @Override
  protected void showLoading(boolean isLoading) {

  }
}
