package com.lordarex.redpaper.activity.virtual;

import android.view.View;

import com.db.ta.sdk.NsTmListener;

/**
 * The app wall of the friend-card screen: without an ad its container is hidden.
 */
class AppWallAdListener implements NsTmListener {

  final WXVirtualFriendRedpaperActivity activity;

  AppWallAdListener(WXVirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceiveAd(String json) {
  }

  @Override
  public void onFailedToReceiveAd() {
    activity.adContainer.setVisibility(View.GONE);
  }
}
