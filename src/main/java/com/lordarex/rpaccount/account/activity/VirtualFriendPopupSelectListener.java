/*
 * Click handler that passes the stored redpaperId to activateCard, then dismisses its popup. The
 * activation therefore starts before the popup's dismiss listener runs.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendPopupSelectListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  final Long redpaperId;
  final PopupWindow popupWindow;
  VirtualFriendPopupSelectListener(VirtualFriendRedpaperActivity activity,
                                   Long redpaperId, PopupWindow popupWindow) {
    this.activity = activity;
    this.redpaperId = redpaperId;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View v) {
    activity.activateCard(redpaperId);
    popupWindow.dismiss();
  }
}
