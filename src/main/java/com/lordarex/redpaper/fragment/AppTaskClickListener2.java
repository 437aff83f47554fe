/*
 * Click handler that AppTaskViewAdapter binds to each app task row. It reports native-ad clicks,
 * records the task in the shared config and launches it, and AppTaskDownloadListener2 receives the
 * launch events.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.redpaper.application.RPConfigSingleton;

class AppTaskClickListener2 implements View.OnClickListener {
  final AppTaskViewAdapter outer;
  final AppTask task;

  AppTaskClickListener2(AppTaskViewAdapter outer, AppTask task) {
    this.outer = outer;
    this.task = task;
  }

  @Override
  public void onClick(View v) {
    // Only the task with id "shenmi" can carry a native-ad result, which onNativeAdReady stores in
    // the view's tag, so rows for other tasks skip the report.
    if (task.id != null && task.id.equals("shenmi")) {
      Object tag = v.getTag();
      if (tag != null && tag instanceof SMNativeAdsResult) {
        outer.reportNativeAdsClicked((SMNativeAdsResult) tag);
      }
    }

    RPConfigSingleton.getInstance().addTask(task);
    AppTaskLauncher.launch(outer.fragment.getMartianActivity(), task, new AppTaskDownloadListener2(this));

  }
}
