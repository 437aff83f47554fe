/*
 * On popup dismissal, reloads the redpaper cards. If the activity's shareFlag is still set, it
 * also posts, on the stored MartianActivity, a hint that the redpaper can only be claimed after
 * sharing.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

class RedpaperDismissListener implements PopupWindow.OnDismissListener {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final MartianActivity martianActivity;

  RedpaperDismissListener(VirtualFriendRedpaperActivity redpaperActivity, MartianActivity martianActivity) {
    this.redpaperActivity = redpaperActivity;
    this.martianActivity = martianActivity;
  }

  @Override
  public void onDismiss() {
    redpaperActivity.loadRedpaperCards();
    if (redpaperActivity.shareFlag) {
      redpaperActivity.postShareHint(martianActivity, redpaperActivity.tipsSwitcher,
              "红包领取失败！", "必须分享才能领取红包");
    }
    // Prints a fixed line to standard output on every dismissal.
    System.out.println("popWindow消失");
  }
}
