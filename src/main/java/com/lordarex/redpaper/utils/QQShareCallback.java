/*
 * QQ share callback whose success, cancel and error handlers all do nothing, so no outcome is
 * reported.
 */
package com.lordarex.redpaper.utils;

import com.lordarex.libqq.QQAPIInstance;

final class QQShareCallback implements QQAPIInstance.QQShareReceiver {
  @Override
  public void onShareSuccessed(String title) {
  }

  @Override
  public void onCancelled() {
  }

  @Override
  public void onShareError(int code, String message) {
  }
}
