/*
 * Click handler that dismisses its popup, then calls shareToWeChatFriend with false, 0 and 1. It
 * matches VirtualFriendPopupCreateListener except for the share method it calls.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendPopupNormalCreateListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  final PopupWindow popupWindow;
  VirtualFriendPopupNormalCreateListener(VirtualFriendRedpaperActivity activity,
                                         PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    popupWindow.dismiss();
    activity.shareToWeChatFriend(activity, false, 0l, 1);
  }
}
