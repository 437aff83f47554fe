/*
 * Reacts to the ads web fragment's events on the splash screen: started downloads are recorded in
 * the config singleton, and loaded or shown events may start the splash ad load.
 */
package com.lordarex.redpaper;

import android.text.TextUtils;

import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.fragment.AdsWebViewFragment;
import com.lordarex.redpaper.application.RPConfigSingleton;

class SplashAdsListener implements AdsWebViewFragment.AdsListener {

  final SplashActivity activity;

  SplashAdsListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdsDownloadStarted(AdsWebViewFragment fragment, WebpageAds ads) {
    // 增加报表
    RPConfigSingleton.getInstance().addAds(ads);
  }

  @Override
  public void onAdsLoaded(AdsWebViewFragment fragment, WebpageAds ads) {
    // A missing priority defaults to gdt, so such ads start the splash ad load; baidu and any
    // other value start nothing here.
    if (ads.priority == null) {
      ads.priority = "gdt";
    }
    if (ads.priority.equals("gdt")) {
      activity.loadSplashAd();
    } else if (ads.priority.equals("baidu")) {
    }
  }

  @Override
  public void onAdsShown(AdsWebViewFragment fragment, WebpageAds ads) {
    // 未配置广点通参数时直接拉取开屏广告，否则按开关决定
    if (ads == null || TextUtils.isEmpty(ads.gdtappid)
        || TextUtils.isEmpty(ads.gdtposid)) {
      activity.loadSplashAd();
    } else if (ads.enableGDT) {
      // When both IDs are set, enableGDT alone decides, e.g. enableGDT false means this event
      // loads no splash ad.
      activity.loadSplashAd();
    }
  }
}
