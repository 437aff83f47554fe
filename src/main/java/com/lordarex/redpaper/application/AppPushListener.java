/*
 * Turns a push payload into a red-packet notification. onMessageReceived logs the raw text, asks
 * the shared RPConfigSingleton to parse it, and posts a start notification only when parsing
 * yields a packet; registration and notification clicks return without acting.
 */
package com.lordarex.redpaper.application;

import android.content.Context;

import com.lordarex.libmars.util.LogUtils;
import com.lordarex.libpush.PushManager;
import com.lordarex.redpaper.utils.RedpaperNotifier;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class AppPushListener implements PushManager.PushListener {

  final RPConfigSingleton singleton;

  AppPushListener(RPConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onRegistered(Context context, String pushCode) {

  }

  @Override
  public void onNotificationClicked(Context context, String pushCode) {

  }

  @Override
  public void onMessageReceived(Context context, String payload) {
    try {
      LogUtils.log(this, "bdpush: " + payload);
      VirtualRedpaper redpaper = singleton.parseRedpaper(payload);
      if (redpaper != null) {
        RedpaperNotifier.notifyRedpaperStart(singleton, redpaper);
      }
    } catch (Exception e) {
      // Any failure while parsing or notifying is swallowed here, so a bad payload never
      // propagates back into the push library.
      return;
    }
  }
}
