/*
 * Click handler that only dismisses the popup it was built with. It makes no call on the activity,
 * so no share or activation follows.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendPopupCancelListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  final PopupWindow popupWindow;
  VirtualFriendPopupCancelListener(VirtualFriendRedpaperActivity activity,
                                   PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }
  @Override
  public void onClick(View v) {
    popupWindow.dismiss();
  }
}
