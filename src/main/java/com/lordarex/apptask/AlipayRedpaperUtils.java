package com.lordarex.apptask;

import android.content.Context;

import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.libmars.util.PreferenceHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * The steps of a red packet that wants its app installed, registered in and tried before the
 * grab: the app is opened from the packet (registered), kept for the trial time, then the packet
 * is handed on once.
 */
public class AlipayRedpaperUtils {

  private static final Set<Integer> opened = new HashSet<Integer>();

  /**
   * The packet's app was opened from it.
   */
  public static void launchRedpaper(Context context, AlipayRedpaper redpaper) {
    PreferenceHelper.saveBooleanPref(context, "alipay_rp_launched_" + redpaper.getRpid(), true);
  }

  public static boolean isRegistered(Context context, AlipayRedpaper redpaper) {
    return PreferenceHelper.getBooleanPref(context, "alipay_rp_launched_" + redpaper.getRpid(), false);
  }

  /**
   * The trial of the package's app ends seconds from its first opening.
   */
  public static void scheduleOpenCheck(Context context, String packageName, long seconds) {
    if (PreferenceHelper.getLongPref(context, "alipay_rp_trial_" + packageName, 0) == 0) {
      PreferenceHelper.saveLongPref(context, "alipay_rp_trial_" + packageName, System.currentTimeMillis() + seconds * 1000);
    }
  }

  public static boolean isTrialPassed(Context context, AlipayRedpaper redpaper) {
    long trialEnd = PreferenceHelper.getLongPref(context, "alipay_rp_trial_" + redpaper.getPackageName(), 0);
    return trialEnd > 0 && System.currentTimeMillis() >= trialEnd;
  }

  public static boolean isReady(Context context, AlipayRedpaper redpaper) {
    return isRegistered(context, redpaper) && isTrialPassed(context, redpaper)
        && !opened.contains(redpaper.getRpid());
  }

  public static void markOpened(AlipayRedpaper redpaper) {
    opened.add(redpaper.getRpid());
  }
}
