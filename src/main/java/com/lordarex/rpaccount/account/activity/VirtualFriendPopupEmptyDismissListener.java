/*
 * Popup dismiss listener with an empty onDismiss, so closing a popup that uses it reloads nothing
 * and changes no state.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendPopupEmptyDismissListener implements PopupWindow.OnDismissListener {
  final VirtualFriendRedpaperActivity activity;
  VirtualFriendPopupEmptyDismissListener(VirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
  }
}
