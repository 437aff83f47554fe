package com.lordarex.apptask.share;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public class UsageAccessChecker {

  /**
   * Whether the user let this app read the usage stats (which app is in front).
   */
  public static boolean hasUsageAccess(Context context) {
    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
        context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
  }
}
