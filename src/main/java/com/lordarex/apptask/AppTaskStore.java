package com.lordarex.apptask;

import android.content.Context;

import com.lordarex.libmars.util.PreferenceHelper;

/**
 * The user's coins, and the app tasks started from a task list, kept in preferences. A task is
 * kept by its package: when it was started, then installed (the install broadcast), then rewarded.
 */
public class AppTaskStore {

  static final int STARTED = 1;
  static final int INSTALLED = 2;
  static final int REWARDED = 3;

  public static int getCoins(Context context) {
    return PreferenceHelper.getIntPref(context, "app_task_coins", 0);
  }

  public static void addCoins(Context context, int coins) {
    PreferenceHelper.saveIntPref(context, "app_task_coins", getCoins(context) + coins);
  }

  public static boolean hasTask(Context context, String packageName) {
    return getState(context, packageName) != 0;
  }

  /**
   * A task is started once: saving it again keeps its first start.
   */
  public static void saveTask(Context context, String packageName) {
    if (!hasTask(context, packageName)) {
      PreferenceHelper.saveLongPref(context, "app_task_started_" + packageName, System.currentTimeMillis());
      setState(context, packageName, STARTED);
    }
  }

  static long getStartTime(Context context, String packageName) {
    return PreferenceHelper.getLongPref(context, "app_task_started_" + packageName, 0);
  }

  /**
   * Only a started task's app counts as installed for the task.
   */
  public static void markInstalled(Context context, String packageName) {
    if (getState(context, packageName) == STARTED) {
      setState(context, packageName, INSTALLED);
    }
  }

  static int getState(Context context, String packageName) {
    return PreferenceHelper.getIntPref(context, "app_task_state_" + packageName, 0);
  }

  static void setState(Context context, String packageName, int state) {
    PreferenceHelper.saveIntPref(context, "app_task_state_" + packageName, state);
  }
}
