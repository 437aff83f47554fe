/*
 * Dismisses the image share popup when a finger lifts above the vip_share view, and consumes every
 * touch on the menu.
 */
package com.lordarex.apptask.share;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.PopupWindow;

import com.lordarex.apptask.R;

final class ImageSharePopupTouchListener implements OnTouchListener {
  final View anchorView;
  final PopupWindow popupWindow;

  ImageSharePopupTouchListener(View anchorView, PopupWindow popupWindow) {
    this.anchorView = anchorView;
    this.popupWindow = popupWindow;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    int top = anchorView.findViewById(R.id.vip_share).getTop();

    int y = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      // For example, if vip_share's top is 200, lifting at y = 150 closes the popup, while lifting
      // at y = 250 leaves it open. Down and move events never close it.
      if (y < top) {
        popupWindow.dismiss();
      }
    }
    return true;
  }
}
