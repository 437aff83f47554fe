/*
 * Reacts to AdsWebViewFragment events on the Alipay red-paper detail screen by asking the activity
 * to create a splash ad. Ads whose download starts are recorded in the config singleton.
 */
package com.lordarex.redpaper.activity.virtual;

import android.text.TextUtils;

import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.apptask.fragment.AdsWebViewFragment;
import com.lordarex.redpaper.application.RPConfigSingleton;

class VirtualAlipayAdsListener implements
        AdsWebViewFragment.AdsListener {

    final WXVirtualAlipayRedpaperDetailActivity activity;

    VirtualAlipayAdsListener(WXVirtualAlipayRedpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdsShown(AdsWebViewFragment fragment, WebpageAds ads) {
        // Missing ads, or an empty gdtappid or gdtposid, still create the splash ad and return
        // early. Otherwise the enableGDT flag decides.
        if (null == ads || TextUtils.isEmpty(ads.gdtappid)
                || TextUtils.isEmpty(ads.gdtposid)) {
            activity.createSplashAd();
            return;
        }
        if (ads.enableGDT) {
            activity.createSplashAd();
        }
    }

    @Override
    public void onAdsLoaded(AdsWebViewFragment fragment, WebpageAds ads) {
        // A null priority defaults to "gdt" and is written back into ads, so later reads see it.
        // The "baidu" branch does nothing.
        if (ads.priority == null) {
            ads.priority = "gdt";
        }
        if (ads.priority.equals("gdt")) {
            activity.createSplashAd();
        } else if (ads.priority.equals("baidu")) {
        }
    }

    @Override
    public void onAdsDownloadStarted(AdsWebViewFragment fragment, WebpageAds ads) {
        RPConfigSingleton.getInstance().addAds(ads);
    }
}
