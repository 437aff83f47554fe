/*
 * Receives an app task list from a header ads request and hands it to the redpaper activity. The
 * list is stored in the activity's taskList field before pickShareTask is called, so that call
 * sees the new list. Native ad, task failure, error and loading events are ignored. Unlike the top
 * callback, it writes taskList rather than shareAdTaskList.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.task.HeaderAdsTask;
import com.lordarex.libcomm.result.ErrorResult;

class BottomTaskListCallback extends HeaderAdsTask {
  final VirtualFriendRedpaperActivity redpaperActivity;

  BottomTaskListCallback(VirtualFriendRedpaperActivity redpaperActivity, int adType, int categoryId) {
    super(adType, categoryId);
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onAppListReady(AppTaskList taskList) {
    redpaperActivity.taskList = taskList;
    redpaperActivity.pickShareTask();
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
