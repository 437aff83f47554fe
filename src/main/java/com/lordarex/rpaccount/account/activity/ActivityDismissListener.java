/*
 * Reloads the owning activity's redpaper cards whenever the popup this listener is attached to is
 * dismissed.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class ActivityDismissListener implements PopupWindow.OnDismissListener {
  final VirtualFriendRedpaperActivity redpaperActivity;

  ActivityDismissListener(VirtualFriendRedpaperActivity redpaperActivity) {
    this.redpaperActivity = redpaperActivity;
  }

  @Override
  public void onDismiss() {
    redpaperActivity.loadRedpaperCards();
  }
}
