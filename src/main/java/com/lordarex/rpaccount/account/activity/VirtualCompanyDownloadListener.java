package com.lordarex.rpaccount.account.activity;

import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.util.DownloadHelper;

class VirtualCompanyDownloadListener implements DownloadHelper.DownloadListener {
  final VirtualCompanyRedpaperDetailActivity activity;
  VirtualCompanyDownloadListener(VirtualCompanyRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Reports the company app download first, then toasts the URL being fetched.
   */
  @Override
  public void onDownloadStarted(String url, String savedPath) {
    TaskReporter.reportCompanyAppDownload(activity, url);
    activity.showLongToast("已开始下载" + url);
  }
}
