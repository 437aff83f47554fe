/*
 * Weixin circle share callback that reports a shared/circle event for the stored activity on
 * success and ignores start, error and cancellation.
 */
package com.lordarex.redpaper.utils;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.share.TaskReporter;

final class WeixinCircleShareCallback implements WeixinShareManager.ShareCallback {
  /**
   * Activity given to ShareUtils.shareToWeixinCircle, used only as the reporting context.
   */
  final Activity activity;

  WeixinCircleShareCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onShareStart() {
  }

  @Override
  public void onShareError(String opid) {
  }

  @Override
  public void onShareCancelled() {
  }

  @Override
  public void onShareSuccess() {
    TaskReporter.reportEvent(activity, "shared", "circle");
  }
}
