/*
 * A receiver for Qzone shares with empty success, cancel and error handlers, so
 * ShareHelper.shareToQzone does not react to how the share ends.
 */
package com.lordarex.apptask.share;

import com.lordarex.libqq.QQAPIInstance;

final class QQZoneShareEmptyReceiver implements QQAPIInstance.QQShareReceiver {
  @Override
  public void onShareSuccessed(String uId) {}

  @Override
  public void onCancelled() {}

  @Override
  public void onShareError(int errorCode, String uiMessage) {}
}
