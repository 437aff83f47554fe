/*
 * Handles QQ share results on the Alipay red-paper detail screen. A success sets hasShared, shows
 * a toast, starts the grab via onGrabClick with the tv_start view looked up in the second
 * activity, and reports a "shared"/"qqcircle" event. Cancel and error only show toasts saying a
 * successful share is needed.
 */
package com.lordarex.redpaper.activity.virtual;

import android.app.Activity;

import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.redpaper.R;

class VirtualAlipayQQShareListener implements QQAPIInstance.QQShareReceiver {

  final WXVirtualAlipayRedpaperDetailActivity activity2;
  final Activity activity;

  VirtualAlipayQQShareListener(WXVirtualAlipayRedpaperDetailActivity activity2, Activity activity) {
    this.activity2 = activity2;
    this.activity = activity;
  }

  @Override
  public void onShareSuccessed(String uMsg) {
    // Only the first successful share triggers the grab
    if (!activity2.hasShared) {
      activity2.hasShared = true;
      activity2.showLongToast("分享成功！");
      activity2.onGrabClick(activity.findViewById(R.id.tv_start));
      TaskReporter.reportEvent(activity, "shared", "qqcircle");
    }
  }

  @Override
  public void onCancelled() {
    activity2.showLongToast("分享取消！成功分享才能抢红包哦");
  }

  @Override
  public void onShareError(int errCode, String errInfo) {
    activity2.showLongToast("分享失败！成功分享才能抢红包哦");
  }
}
