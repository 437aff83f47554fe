package com.lordarex.redpaper.fragment;

import android.view.View;

import com.db.ta.sdk.NsTmListener;

/**
 * The app wall of the red-packet tab: without an ad it is hidden.
 */
class AppWallAdListener implements NsTmListener {

  final AlihbFragment fragment;

  AppWallAdListener(AlihbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceiveAd(String json) {
  }

  @Override
  public void onFailedToReceiveAd() {
    fragment.appWall.setVisibility(View.GONE);
  }
}
