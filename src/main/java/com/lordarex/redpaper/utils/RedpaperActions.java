package com.lordarex.redpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * Opens a red-packet round: first the app it asks to install (when it names one), then the share
 * it asks for, then the detail screen of its kind. The install and share screens call openRedpaper again once done.
 */
public class RedpaperActions {

    /** The package of the round screens, which are named here rather than linked. */
    static final String SCREENS = "com.lordarex.redpaper.activity.virtual.";

    public static void openRedpaper(Activity activity, VirtualRedpaper redpaper) {
        String screen;
        if (redpaper.getForceInstall() && !TextUtils.isEmpty(redpaper.getPackageName())
                && !AppContext.getInstance().isAppInstalled(redpaper.getPackageName())) {
            screen = "WXVirtualForceInstallActivity";
        } else if (RPConfigSingleton.getInstance().remoteConfig.getConfig().forceShare
                && redpaper.getStartTime() != null
                && !RPConfigSingleton.getInstance().isRedpaperShared(
                        DateUtils.toMillis(redpaper.getStartTime()))) {
            screen = "VirtualForceShareActivity";
        } else if (redpaper.getVrtype() == 2 || redpaper.getVrtype() == 4) {
            screen = "WXVirtualCompanyRedpaperDetailActivity";
        } else if (redpaper.getVrtype() == 5) {
            screen = "WXVirtualGuessRedpaperDetailActivity";
        } else if (redpaper.getVrtype() == 6) {
            screen = "WXVirtualRedpaperPollDetailActivity";
        } else {
            screen = "WXVirtualAlipayRedpaperDetailActivity";
        }
        Intent intent = new Intent().setClassName(activity, SCREENS + screen);
        intent.putExtras(VirtualRedpaperDetailActivity.toBundle(redpaper));
        activity.startActivity(intent);
    }

    /** The round as a notification hands it on (VirtualRedpaperDetailActivity.toBundle). */
    public static void openRedpaperFromBundle(Activity activity, Bundle bundle) {
        openRedpaper(activity, VirtualRedpaperDetailActivity.fromBundle(bundle));
    }
}
