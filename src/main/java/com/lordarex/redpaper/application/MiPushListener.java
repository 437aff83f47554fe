/*
 * Does the same work as AppPushListener for MiPush deliveries. Each payload is logged under its
 * own prefix, parsed through the shared RPConfigSingleton, and turned into a start notification
 * when a packet comes back; registration and clicks are ignored.
 */
package com.lordarex.redpaper.application;

import android.content.Context;

import com.lordarex.libmars.util.LogUtils;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.utils.RedpaperNotifier;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class MiPushListener implements MiPushManager.PushListener {

  final RPConfigSingleton singleton;

  MiPushListener(RPConfigSingleton singleton) {
    this.singleton = singleton;
  }

  @Override
  public void onRegistered(Context context, String pushCode) {
    // do nothing.
  }

  @Override
  public void onNotificationClicked(Context context, String pushCode) {
    // do nothing.
  }

  @Override
  public void onMessageReceived(Context context, String payload) {
    try {
      LogUtils.log(this, "mipush: " + payload);
      VirtualRedpaper redpaper = singleton.parseRedpaper(payload);
      // Null means msgType was not 2 or 3, no top-level data key was found, or the JSON was
      // malformed.
      if (redpaper != null) {
        RedpaperNotifier.notifyRedpaperStart(singleton, redpaper);
      }
    } catch (Exception e) {
      return;
    }
  }

}
