/*
 * Confirms a share from a popup: shareFlag is cleared, dispatchShare gets the stored flag and
 * value, and only then is the popup dismissed.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendPopupConfirmListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  final boolean flag;
  final Long value;
  final PopupWindow popupWindow;
  VirtualFriendPopupConfirmListener(VirtualFriendRedpaperActivity activity,
                                    boolean flag, Long value, PopupWindow popupWindow) {
    this.activity = activity;
    this.flag = flag;
    this.value = value;
    this.popupWindow = popupWindow;
  }
  @Override
  public void onClick(View v) {
    // VirtualFriendTouchDismissListener sets shareFlag true when it closes a popup, so this path
    // clears it before dispatching.
    activity.shareFlag = false;
    activity.dispatchShare(flag, value);
    popupWindow.dismiss();
  }
}
