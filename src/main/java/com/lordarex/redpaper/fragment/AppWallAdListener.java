package com.lordarex.redpaper.fragment;

import android.view.View;

import com.db.ta.sdk.NsTmListener;

/**
 * Shows the app wall once it has an ad, and keeps it hidden without one.
 */
class AppWallAdListener implements NsTmListener {

  final AlihbFragment fragment;

  AppWallAdListener(AlihbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceiveAd(String json) {
    fragment.appWall.setVisibility(View.VISIBLE);
  }

  @Override
  public void onFailedToReceiveAd() {
    fragment.appWall.setVisibility(View.GONE);
  }
}
