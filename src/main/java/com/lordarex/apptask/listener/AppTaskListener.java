package com.lordarex.apptask.listener;

import com.lordarex.apptask.data.AppTask;

/**
 * What happens to a task that AppTaskLauncher started: the app was opened (or its page shown),
 * its download started or finished, it was installed.
 */
public interface AppTaskListener {

  void onTaskClicked(AppTask task);

  void onDownloadStarted(AppTask task);

  void onDownloadFinished(AppTask task);

  void onTaskInstalled(AppTask task);
}
