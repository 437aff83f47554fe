/*
 * Prints a fixed message to standard output on each popup dismissal and does nothing else.
 */
package com.lordarex.redpaper.utils;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
  @Override
  public void onDismiss() {
    System.out.println("popWindow消失");
  }
}
