/*
 * Click handler for a popup button that closes the popup. When shouldRefresh is set, it first
 * opens the redpaper list.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class ConditionalDismissClickListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final boolean shouldRefresh;
  final PopupWindow popupWindow;

  ConditionalDismissClickListener(VirtualFriendRedpaperActivity redpaperActivity, boolean shouldRefresh, PopupWindow popupWindow) {
    this.redpaperActivity = redpaperActivity;
    this.shouldRefresh = shouldRefresh;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view) {
    if (shouldRefresh) {
      // This runs before dismiss, so the list opens while the popup is still showing, and any
      // dismiss listener on the popup fires only afterwards.
      redpaperActivity.openRedpaperList();
    }
    popupWindow.dismiss();
  }
}
