/*
 * Click handler that dismisses its popup, then calls shareToWeChatCircle on the activity with
 * false, 0 and 1. The amount is a fixed zero rather than any stored value.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendPopupCreateListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  final PopupWindow popupWindow;
  VirtualFriendPopupCreateListener(VirtualFriendRedpaperActivity activity,
                                   PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }
  @Override
  public void onClick(View v) {
    popupWindow.dismiss();
    activity.shareToWeChatCircle(activity, false, 0l, 1);
  }
}
