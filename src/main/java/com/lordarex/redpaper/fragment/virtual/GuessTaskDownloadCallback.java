/*
 * Receives launch events for one clicked guess task and reaches the fragment through
 * clickListener.loader.fragment to report events and show a message.
 */
package com.lordarex.redpaper.fragment.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.TaskReporter;

class GuessTaskDownloadCallback implements AppTaskListener {

  final GuessTaskClickListener clickListener;
  
  GuessTaskDownloadCallback(GuessTaskClickListener clickListener) {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onTaskClicked(AppTask task) {
    // The label is a fixed prefix joined with task.name; it uses the same prefix as the festival
    // callback.
    TaskReporter.reportClick(clickListener.loader.fragment.getMartianActivity(), "节日红包 - " + task.name);

  }

  @Override
  public void onDownloadStarted(AppTask task) {
    // The message is shown first, then the download is reported with the same label.
    clickListener.loader.fragment.showMessage("已开始下载" + task.name);
    TaskReporter.reportDownload(clickListener.loader.fragment.getMartianActivity(), "节日红包 - " + task.name);
    
  }

  /**
   * Finish and install events are accepted and ignored.
   */
  @Override
  public void onDownloadFinished(AppTask task) {
    
  }

  @Override
  public void onTaskInstalled(AppTask task) {
    
  }
}
