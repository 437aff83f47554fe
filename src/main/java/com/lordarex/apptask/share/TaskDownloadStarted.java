/*
 * Made by AppTaskLauncher.downloadListener. It keeps the task and its listener so DownloadHelper's
 * start callback reaches AppTaskLauncher.onDownloadStarted.
 */
package com.lordarex.apptask.share;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.libmars.util.DownloadHelper;

/**
 * Ties a started apk download to its task.
 */
final class TaskDownloadStarted implements DownloadHelper.DownloadListener {
  final AppTask task;
  final AppTaskListener listener;

  TaskDownloadStarted(AppTask task, AppTaskListener listener) {
    this.task = task;
    this.listener = listener;
  }

  @Override
  public void onDownloadStarted(String filename, String path) {
    // Only the file name goes on and the path is dropped; onDownloadFinished later matches tasks
    // by that name.
    AppTaskLauncher.onDownloadStarted(task, listener, filename);
  }
}
