/*
 * Handles a tap on an app task's download view by launching that task through AppTaskLauncher,
 * with a TaskDownloadListener that reports clicks and download progress.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AppTaskLauncher;

/**
 * 点击下载
 */
class TaskClickListener implements View.OnClickListener {

  final NormalAlipayTaskLoader fragment;
  final AppTask task;

  TaskClickListener(NormalAlipayTaskLoader fragment, AppTask task) {
    this.fragment = fragment;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    // The activity comes from the fragment held by the loader, so the loader's fragment must be
    // attached to an activity when the tap happens.
    AppTaskLauncher.launch(
        fragment.fragment.getMartianActivity(), task, new TaskDownloadListener(this));
  }
}
