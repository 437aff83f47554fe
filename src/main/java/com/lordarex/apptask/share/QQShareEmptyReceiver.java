/*
 * A receiver for QQ friend shares that ignores success, cancel and error, so ShareHelper.shareToQQ
 * starts a share without reacting to its outcome.
 */
package com.lordarex.apptask.share;

import com.lordarex.libqq.QQAPIInstance;

final class QQShareEmptyReceiver implements QQAPIInstance.QQShareReceiver {
  @Override
  public void onShareSuccessed(String uId) {}

  @Override
  public void onCancelled() {}

  @Override
  public void onShareError(int errorCode, String uiMessage) {}
}
