/*
 * Click handler that only dismisses its popup. It calls nothing on VirtualFriendRedpaperActivity
 * and leaves shareFlag as it was.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendPopupCloseListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  final PopupWindow popupWindow;
  VirtualFriendPopupCloseListener(VirtualFriendRedpaperActivity activity,
                                  PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    popupWindow.dismiss();
  }
}
