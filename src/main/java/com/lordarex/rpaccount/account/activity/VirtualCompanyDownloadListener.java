package com.lordarex.rpaccount.account.activity;

import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.util.DownloadHelper;

class VirtualCompanyDownloadListener implements DownloadHelper.DownloadListener {
  final VirtualCompanyRedpaperDetailActivity activity;
  VirtualCompanyDownloadListener(VirtualCompanyRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Reports the company app download first, then toasts the name of the file being fetched.
   */
  @Override
  public void onDownloadStarted(String fileName, String savedPath) {
    TaskReporter.reportCompanyAppDownload(activity, fileName);
    activity.showLongToast("已开始下载" + fileName);
  }
}
