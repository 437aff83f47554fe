package com.lordarex.rpaccount.account.activity;

import com.lordarex.apptask.AppTaskStore;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.util.DownloadHelper;

class VirtualForceInstallListener implements DownloadHelper.DownloadListener {
  final VirtualForceInstallActivity activity;
  VirtualForceInstallListener(VirtualForceInstallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStarted(String fileName, String savedPath) {
    TaskReporter.reportCompanyAppDownload(activity, fileName);
    activity.showLongToast("已开始下载" + fileName);
    // The task is kept as started as soon as the download begins, keyed by the package name, so
    // the install broadcast finishes it. redpaper must be non-null here.
    AppTaskStore.saveTask(activity, activity.redpaper.getPackageName());
  }
}
