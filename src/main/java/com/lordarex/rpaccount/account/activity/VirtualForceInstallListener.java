package com.lordarex.rpaccount.account.activity;

import com.lordarex.apptask.InstallTracker;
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
    // Tracking starts as soon as the download begins and is keyed by the package name. redpaper
    // must be non-null here.
    InstallTracker.startTracking(activity, activity.redpaper.getPackageName(), 0);
  }
}
