package com.lordarex.apptask;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.util.PreferenceHelper;

import java.util.Date;

/**
 * The rules of the coin-paying app tasks, on top of AppTaskStore.
 */
public class TaskUtils {

  /**
   * The task was started from a task list and its app installed since, and it isn't rewarded yet.
   */
  public static boolean isTaskEligible(Context context, AppTask task) {
    return AppTaskStore.getState(context, task.packageName) == AppTaskStore.INSTALLED;
  }

  /**
   * The task's app is still there. A task completes once: it is then kept as rewarded.
   */
  public static boolean isTaskCompletable(Context context, AppTask task) {
    if (getFirstInstallTime(context, task.packageName) < 0) {
      return false;
    }
    AppTaskStore.setState(context, task.packageName, AppTaskStore.REWARDED);
    return true;
  }

  /**
   * With seconds 0: the app was installed after its task was started (not there before). With a
   * longer task: it is the first activation today, which is then kept.
   */
  public static boolean checkInstallTime(Context context, String packageName, int seconds) {
    long installTime = getFirstInstallTime(context, packageName);
    if (installTime < 0) {
      return false;
    }
    if (seconds <= 0) {
      return AppTaskStore.hasTask(context, packageName)
          && installTime >= AppTaskStore.getStartTime(context, packageName);
    }
    String today = DateUtils.formatDate(new Date(), "yyyyMMdd");
    if (today.equals(PreferenceHelper.getStringPref(context, "app_task_day_" + packageName))) {
      return false;
    }
    PreferenceHelper.saveStringPref(context, "app_task_day_" + packageName, today);
    return true;
  }

  /**
   * -1 when the app isn't installed.
   */
  static long getFirstInstallTime(Context context, String packageName) {
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
    } catch (PackageManager.NameNotFoundException e) {
      return -1;
    }
  }
}
