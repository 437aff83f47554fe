/*
 * Parses a non-standard ad result with Gson. When both the title and the click URL are present, it
 * shows them on the Alipay red-paper detail screen, clears appTask and marks the ad exposed. The
 * failure callback does nothing.
 */
package com.lordarex.redpaper.activity.virtual;

import com.db.ta.sdk.NsTmListener;
import com.lordarex.redpaper.data.TuiaResult;
import com.ta.utdid2.android.utils.StringUtils;

class VirtualAlipayTuiaListener implements NsTmListener {

  final WXVirtualAlipayRedpaperDetailActivity activity;

  VirtualAlipayTuiaListener(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceiveAd(String result) {
    TuiaResult tuiaResult = new com.google.gson.Gson().fromJson(result, TuiaResult.class);
    // If either field is empty, the activity is left as it is and adExposed is not called.
    if (StringUtils.isEmpty(tuiaResult.getAd_title()) ||
            StringUtils.isEmpty(tuiaResult.getClick_url())) {
      return;
    }
    activity.setAdsTitle(tuiaResult.getAd_title());
    activity.setAdsUrl(tuiaResult.getClick_url());
    // appTask is cleared because the ad shown no longer belongs to the app task.
    activity.appTask = null;
    if (activity.nonStandardTm != null) {
      activity.nonStandardTm.adExposed();
    }
  }

  @Override
  public void onFailedToReceiveAd() {

  }
}
