/*
 * Weixin friends share callback: on success it reports shared/friends against the stored activity,
 * and start, error and cancel do nothing.
 */
package com.lordarex.redpaper.utils;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.share.TaskReporter;

final class WeixinFriendsShareCallback implements WeixinShareManager.ShareCallback {
  /**
   * Activity passed to ShareUtils.shareToWeixinFriends; its only use is as the context of the
   * success report.
   */
  final Activity activity;

  WeixinFriendsShareCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onShareStart() {
  }

  @Override
  public void onShareError(String openid) {
  }

  @Override
  public void onShareCancelled() {
  }

  @Override
  public void onShareSuccess() {
    TaskReporter.reportEvent(activity, "shared", "friends");
  }
}
