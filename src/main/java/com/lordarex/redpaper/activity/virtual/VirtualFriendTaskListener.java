/*
 * Handles app-task events for the friend red-paper screen. A click reports a
 * "tuia"/"float_redpaper_card" event, and a download start shows a toast with the task name.
 * Finish and install do nothing.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.TaskReporter;

class VirtualFriendTaskListener implements AppTaskListener {

  final WXVirtualFriendRedpaperActivity activity;

  VirtualFriendTaskListener(WXVirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskClicked(AppTask task) {
    TaskReporter.reportEvent(activity, "tuia", "float_redpaper_card");
  }

  @Override
  public void onDownloadStarted(AppTask task) {
    activity.showLongToast("已开始下载" + task.name);
  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onTaskInstalled(AppTask task) {

  }
}
