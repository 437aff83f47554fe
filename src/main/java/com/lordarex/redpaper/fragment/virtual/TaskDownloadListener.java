/*
 * Receives AppTask progress callbacks from AppTaskLauncher and reaches the UI through the click
 * listener's loader and its fragment. It reports the task's click and download start under the
 * task's name with a fixed prefix, and tells the user when the download starts.
 */
package com.lordarex.redpaper.fragment.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.TaskReporter;

/**
 * 任务下载中
 */
class TaskDownloadListener implements AppTaskListener {

  final TaskClickListener clickListener;

  TaskDownloadListener(TaskClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onTaskClicked(AppTask appTask) {
    // The reported label is the fixed prefix plus the task name, so tasks with the same name are
    // reported under the same label.
    TaskReporter.reportClick(clickListener.fragment.fragment.getMartianActivity(),
        "节日红包 - " + appTask.name);
  }

  @Override
  public void onDownloadStarted(AppTask appTask) {
    // The message goes to the user before the download report.
    clickListener.fragment.fragment.showMessage("已开始下载" + appTask.name);
    TaskReporter.reportDownload(clickListener.fragment.fragment.getMartianActivity(),
        "节日红包 - " + appTask.name);
  }

  /**
   * Finish and install callbacks do nothing here; the broadcast receivers report those stages.
   */
  @Override
  public void onDownloadFinished(AppTask appTask) {
  }

  @Override
  public void onTaskInstalled(AppTask appTask) {
  }
}
