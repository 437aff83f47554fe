/*
 * Parses a non-standard ad result with Gson into the friend red-paper screen's floatTitle and
 * floatDesc. floatDesc receives the click URL, not a description.
 */
package com.lordarex.redpaper.activity.virtual;

import com.db.ta.sdk.NsTmListener;
import com.lordarex.redpaper.data.TuiaResult;
import com.ta.utdid2.android.utils.StringUtils;

class VirtualFriendTuiaListener implements NsTmListener {

  final WXVirtualFriendRedpaperActivity activity;

  VirtualFriendTuiaListener(WXVirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceiveAd(String result) {
    TuiaResult tuiaResult = new com.google.gson.Gson().fromJson(result, TuiaResult.class);
    if (!StringUtils.isEmpty(tuiaResult.getAd_title()) &&
            !StringUtils.isEmpty(tuiaResult.getClick_url())) {
      activity.floatTitle = tuiaResult.getAd_title();
      activity.floatDesc = tuiaResult.getClick_url();
    }
    // A missing title or URL only skips the field update above; tmAd is still marked exposed
    // whenever it exists.
    if (activity.tmAd != null) {
      activity.tmAd.adExposed();
    }
  }

  @Override
  public void onFailedToReceiveAd() {

  }
}
