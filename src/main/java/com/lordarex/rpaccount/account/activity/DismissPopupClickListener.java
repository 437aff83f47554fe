/*
 * Click handler that only dismisses the given popup. The stored activity reference is kept but
 * never read by onClick.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final PopupWindow popupWindow;

  DismissPopupClickListener(VirtualFriendRedpaperActivity redpaperActivity, PopupWindow popupWindow) {
    this.redpaperActivity = redpaperActivity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view) {
    // This also triggers the popup's dismiss listener, if one is set.
    popupWindow.dismiss();
  }
}
