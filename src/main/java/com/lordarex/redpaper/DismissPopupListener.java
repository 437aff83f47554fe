/*
 * Click handler that closes the popup window it was built with and takes no other action.
 */
package com.lordarex.redpaper;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {

  final MainActivity activity;
  final PopupWindow popupWindow;

  DismissPopupListener(MainActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }


  @Override
  public void onClick(View view) {
    popupWindow.dismiss();
  }
}
