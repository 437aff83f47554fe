package com.lordarex.redpaper.fragment.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskCallback;
import com.lordarex.apptask.share.TaskReporter;

class GuessTaskDownloadCallback implements AppTaskCallback {

  final GuessTaskClickListener clickListener;
  
  GuessTaskDownloadCallback(GuessTaskClickListener clickListener) {
    this.clickListener = clickListener;
  }
  
  @Override
  public void onAppOpened(AppTask task) {
    TaskReporter.reportAppOpened(clickListener.loader.fragment.getMartianActivity(), "节日红包 - " + task.name);

  }

  @Override
  public void onDownloadStarted(AppTask task) {
    clickListener.loader.fragment.showMessage("已开始下载" + task.name);
    TaskReporter.reportDownloadStarted(clickListener.loader.fragment.getMartianActivity(), "节日红包 - " + task.name);
    
  }

  @Override
  public void onDownloadFinished(AppTask task) {
    
  }

  @Override
  public void onAppInstalled(AppTask task) {
    
  }
}
