/*
 * Click handler in a main-screen popup that closes the popup and then opens the friend red packet
 * screen.
 */
package com.lordarex.redpaper;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.redpaper.activity.virtual.WXVirtualFriendRedpaperActivity;

class OpenFriendRedpaperListener implements View.OnClickListener {

  final MainActivity activity;
  final PopupWindow popupWindow;

  OpenFriendRedpaperListener(MainActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view) {
    // The popup is dismissed first, so it is not left showing over the screen that is launched
    // next.
    popupWindow.dismiss();
    activity.launchActivity(WXVirtualFriendRedpaperActivity.class);
  }
}
