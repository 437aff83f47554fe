/*
 * Chooses exactly one screen for a round and starts it with the round packed into the extras by
 * toBundle, so the chosen screen gets the round in the form fromBundle reads back. The checks run
 * in a fixed order: the install gate, then the share gate, then a dispatch on vrtype. A round from
 * a notification's bundle is rebuilt and sent through the same checks.
 */
package com.lordarex.redpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.activity.virtual.VirtualForceShareActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualCompanyRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualForceInstallActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGuessRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperPollDetailActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * Opens a red-packet round: first the app it asks to install (when it names one), then the share
 * it asks for, then the detail screen of its kind. The install and share screens call openRedpaper again once done.
 */
public class RedpaperActions {

    public static void openRedpaper(Activity activity, VirtualRedpaper redpaper) {
        Class<? extends Activity> screen;
        // The install gate needs all three: the round demands it, names a package, and that
        // package is missing. An empty package name skips to the share check.
        if (redpaper.getForceInstall() && !TextUtils.isEmpty(redpaper.getPackageName())
                && !AppContext.getInstance().isAppInstalled(redpaper.getPackageName())) {
            screen = WXVirtualForceInstallActivity.class;
        } else if (RPConfigSingleton.getInstance().remoteConfig.getConfig().forceShare
                && redpaper.getStartTime() != null
                && !RPConfigSingleton.getInstance().isRedpaperShared(
                        DateUtils.toMillis(redpaper.getStartTime()))) {
            // The share gate needs the remote forceShare flag, a start time, and no record of a
            // share for this round's start in ms; a round without a start time never reaches it.
            screen = VirtualForceShareActivity.class;
        } else if (redpaper.getVrtype() == 2 || redpaper.getVrtype() == 4) {
            // vrtype 2 and 4 share the company detail screen, while 5 and 6 each have their own.
            screen = WXVirtualCompanyRedpaperDetailActivity.class;
        } else if (redpaper.getVrtype() == 5) {
            screen = WXVirtualGuessRedpaperDetailActivity.class;
        } else if (redpaper.getVrtype() == 6) {
            screen = WXVirtualRedpaperPollDetailActivity.class;
        } else {
            // Any other vrtype ends here; for example vrtype 3 matches none of 2, 4, 5 or 6 and
            // opens this screen.
            screen = WXVirtualAlipayRedpaperDetailActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        // The same toBundle form that RedpaperNotifier puts into its notification, so both paths
        // carry the round alike.
        intent.putExtras(VirtualRedpaperDetailActivity.toBundle(redpaper));
        activity.startActivity(intent);
    }

    /** The round as a notification hands it on (VirtualRedpaperDetailActivity.toBundle). */
    public static void openRedpaperFromBundle(Activity activity, Bundle bundle) {
        // The rebuilt round passes the install and share gates again, so a notification's round
        // can still land on the install or share screen.
        openRedpaper(activity, VirtualRedpaperDetailActivity.fromBundle(bundle));
    }
}
