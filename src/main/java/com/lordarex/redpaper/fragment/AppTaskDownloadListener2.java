/*
 * Receives launch events for one app task and reports the click and the start of the download
 * through TaskReporter, each labelled "首页 - " plus the task name. It reaches the fragment through
 * the click listener and then its adapter.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.TaskReporter;

class AppTaskDownloadListener2 implements AppTaskListener {
  final AppTaskClickListener2 outer;

  AppTaskDownloadListener2(AppTaskClickListener2 outer) {
    this.outer = outer;
  }

  @Override
  public void onTaskClicked(AppTask task) {
    TaskReporter.reportClick(outer.outer.fragment.getMartianActivity(), "首页 - " + task.name);
  }

  @Override
  public void onDownloadStarted(AppTask task) {
    // The user sees a message naming the task once the download starts. The finished and installed
    // events are ignored.
    outer.outer.fragment.showMessage("已开始下载" + task.name);
    TaskReporter.reportDownload(outer.outer.fragment.getMartianActivity(), "首页 - " + task.name);
  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onTaskInstalled(AppTask task) {

  }

}
