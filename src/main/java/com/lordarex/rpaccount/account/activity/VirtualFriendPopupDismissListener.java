/*
 * Popup dismiss listener that reloads the redpaper card list through loadRedpaperCards each time
 * its popup closes, however it was closed.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendPopupDismissListener implements PopupWindow.OnDismissListener {
  final VirtualFriendRedpaperActivity activity;
  VirtualFriendPopupDismissListener(VirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.loadRedpaperCards();
  }
}
