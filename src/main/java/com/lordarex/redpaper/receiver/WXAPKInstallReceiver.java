/*
 * Reacts to package broadcasts by sending tracking events and by reporting install-finished URLs
 * for matching tasks and ads. After reporting, the matching task or ad is removed from the config,
 * which keeps a later install of the same package from reporting again. It works together with
 * WXAPKDownloadCompleteReceiver, which reports the earlier download stages.
 */
package com.lordarex.redpaper.receiver;

import android.content.Context;

import com.lordarex.apptask.receiver.PackageInstallReceiver;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libmars.util.LogUtils;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * APK安装完成后广播接收器
 */
public class WXAPKInstallReceiver extends PackageInstallReceiver {

  @Override
  protected void onPackageAction(Context context, String packageName) {
    super.onPackageAction(context, packageName);
    // The names are matched as substrings, so any package name that contains one of these strings
    // also counts. The first branch takes precedence.
    if (packageName.contains("com.lordarex.ttbook")) {
      RedpaperTracker.trackAppTaskInstalled(context, packageName);
    } else if (packageName.contains("com.qihoo360.mobilesafe")) {
      RedpaperTracker.trackAppTaskActivated(context, packageName);
    }
  }

  /**
   * 应用安装完成后回调
   */
  @Override
  protected void onPackageInstalled(Context context, String packageName) {
    super.onPackageInstalled(context, packageName);
    // 自定义统计
    RedpaperTracker.trackAppTaskInstalled(context, packageName);

    // The task is looked up before removeTasksByPackage is called, so its URLs are reported
    // exactly once for this broadcast.
    AppTask task = RPConfigSingleton.getInstance().findTaskByPackage(packageName);
    if (task != null) {
      LogUtils.log("URL", "install finished");
      AdsRequester.reportUrls(task.installFinishedReportUrls);
      RPConfigSingleton.getInstance().removeTasksByPackage(packageName);
    }

    WebpageAds ads = RPConfigSingleton.getInstance().findAdsByPackage(packageName);
    // Ads with an empty package name already reported install-finished when their download
    // completed. The check skips them here so they don't report twice.
    if (ads != null && !StringUtils.isEmpty(ads.packageName)) {
      LogUtils.log("URL", "install finished");
      AdsRequester.reportUrls(ads.installFinishedReportUrls);
      RPConfigSingleton.getInstance().removeAdsByPackage(packageName);
    }
  }

}
