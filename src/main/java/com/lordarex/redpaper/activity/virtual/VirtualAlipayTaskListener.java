/*
 * Implements AppTaskListener for the Alipay red-paper detail screen with every callback empty.
 * Clicks, downloads and installs of app tasks therefore trigger no action here, and the held
 * activity is never read.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;

class VirtualAlipayTaskListener implements AppTaskListener {

  final WXVirtualAlipayRedpaperDetailActivity activity;

  VirtualAlipayTaskListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTaskClicked(AppTask task) {

  }

  @Override
  public void onDownloadStarted(AppTask task) {

  }

  @Override
  public void onDownloadFinished(AppTask task) {

  }

  @Override
  public void onTaskInstalled(AppTask task) {

  }
}
