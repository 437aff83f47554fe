/*
 * A MessageHandler whose handleMessage returns false for every message; AdsRequester uses it to
 * send click-report URLs.
 */
package com.lordarex.apptask.share;

import android.os.Message;

import com.lordarex.libcomm.handler.MessageHandler;

final class ClickReportHandler extends MessageHandler {

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }
}
