/*
 * Dismiss listener for a main-screen popup; its onDismiss takes no action.
 */
package com.lordarex.redpaper;

import android.widget.PopupWindow;

class MainPopupDismissListener implements PopupWindow.OnDismissListener {

  final MainActivity activity;

  MainPopupDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
  }
}
