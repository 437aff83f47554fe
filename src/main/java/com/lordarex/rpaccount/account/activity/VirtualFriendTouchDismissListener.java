/*
 * Dismisses a share popup when a touch is released above the top of its fr_share view, setting
 * shareFlag true first. Every touch event is consumed.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.redpaper.res.R;

class VirtualFriendTouchDismissListener implements View.OnTouchListener {
  final VirtualFriendRedpaperActivity activity;
  final View view;
  final PopupWindow popupWindow;
  VirtualFriendTouchDismissListener(VirtualFriendRedpaperActivity activity,
                                    View view, PopupWindow popupWindow) {
    this.activity = activity;
    this.view = view;
    this.popupWindow = popupWindow;
  }
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int height = view.findViewById(R.id.fr_share).getTop();
    int y = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // Example: with fr_share's top at 400, a release at y 250 dismisses the popup, while a
      // release at y 500 leaves it open.
      if (y < height) {
        activity.shareFlag = true;
        popupWindow.dismiss();
      }
    }
    return true;
  }
}
