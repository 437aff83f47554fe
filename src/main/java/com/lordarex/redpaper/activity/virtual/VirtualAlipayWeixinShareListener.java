/*
 * Handles Weixin share results on the Alipay red-paper detail screen. The first success sets
 * hasShared, shows a toast, triggers onGrabClick with the tv_start view and reports a
 * "shared"/"weixincircle" event. Cancel and error only show toasts, and onShareStart does nothing.
 */
package com.lordarex.redpaper.activity.virtual;

import android.app.Activity;

import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.redpaper.R;
import com.maritan.libweixin.WeixinShareManager;

class VirtualAlipayWeixinShareListener implements WeixinShareManager.ShareCallback {

  final WXVirtualAlipayRedpaperDetailActivity activity2;
  final Activity activity;

  VirtualAlipayWeixinShareListener(WXVirtualAlipayRedpaperDetailActivity activity2, Activity activity) {
    this.activity2 = activity2;
    this.activity = activity;
  }

  @Override
  public void onShareStart() {

  }

  @Override
  public void onShareCancelled() {
    activity2.showLongToast("分享取消！成功分享才能抢红包哦");
  }

  @Override
  public void onShareError(String errInfo) {
    activity2.showLongToast("分享失败！成功分享才能抢红包哦");
  }

  @Override
  public void onShareSuccess() {
    // Only the first successful share triggers the grab
    if (!activity2.hasShared) {
      activity2.hasShared = true;
      activity2.showLongToast("分享成功！");
      activity2.onGrabClick(activity.findViewById(R.id.tv_start));
      TaskReporter.reportEvent(activity, "shared", "weixincircle");
    }
  }
}
