/*
 * A MessageHandler whose handleMessage returns false for every message; AdsRequester uses it for
 * single-URL and URL-list reports.
 */
package com.lordarex.apptask.share;

import android.os.Message;

import com.lordarex.libcomm.handler.MessageHandler;

final class UrlReportHandler extends MessageHandler {

  @Override
  public boolean handleMessage(Message msg) {
    return false;
  }
}
