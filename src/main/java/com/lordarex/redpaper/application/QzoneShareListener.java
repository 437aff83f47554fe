/*
 * Receives the result of a Qzone share started by RPConfigSingleton.shareToQzone. Success,
 * cancellation and errors all return without changing any stored state.
 */
package com.lordarex.redpaper.application;

import com.lordarex.libqq.QQAPIInstance;

class QzoneShareListener implements QQAPIInstance.QQShareReceiver {

  final RPConfigSingleton singleton;

  QzoneShareListener(RPConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onShareSuccessed(String respInfo) {
  }

  @Override
  public void onCancelled() {
  }

  @Override
  public void onShareError(int errorCode, String errorMsg) {
  }
}
