/*
 * Handles the broadcast sent when an APK download completes by reporting tracking URLs for any
 * task or webpage ad found by the file name. A task reports its download-finished and
 * install-started URLs. An ad does the same, and if it has no package name it also reports
 * install-finished at once and is removed from the config. Ads that do have a package name get
 * their install-finished report from WXAPKInstallReceiver instead.
 */
package com.lordarex.redpaper.receiver;

import android.content.Context;

import com.lordarex.apptask.receiver.DownloadCompleteReceiver;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libmars.util.LogUtils;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * APK下载完成后广播接收器
 */
public class WXAPKDownloadCompleteReceiver extends DownloadCompleteReceiver {

  @Override
  protected void onDownloadComplete(Context context, String filename) {
    super.onDownloadComplete(context, filename);
    // Keeps only the part after the last slash, so "/dl/foo.apk" gives "foo.apk". A name with no
    // slash gives index -1 + 1 = 0, which keeps the whole string.
    String apkname = filename.substring(filename.lastIndexOf("/") + 1);
    // The tracker event is only sent for .apk files, but the task and ad lookups below run for
    // every file name.
    if (filename.endsWith(".apk")) {
      RedpaperTracker.trackApkDownloadComplete(context, apkname);
    }
    // If both a task and an ad match the same file name, both of them report their URLs.
    AppTask task = RPConfigSingleton.getInstance().findTaskByFilename(apkname);
    if (task != null) {
      LogUtils.log("URL", "download finished");
      AdsRequester.reportUrls(task.downloadFinishedReportUrls);

      LogUtils.log("URL", "install started");
      AdsRequester.reportUrls(task.installStartedReportUrls);
    }

    WebpageAds ads = RPConfigSingleton.getInstance().findAdsByFilename(apkname);
    if (ads != null) {
      LogUtils.log("URL", "download finished");
      AdsRequester.reportUrls(ads.downloadFinishedReportUrls);

      LogUtils.log("URL", "install started");
      AdsRequester.reportUrls(ads.installStartedReportUrls);

      // An ad with no package name can't be matched when a package is installed. Its
      // install-finished URLs are therefore reported here, and the ad is removed so it is not
      // reported twice.
      if (StringUtils.isEmpty(ads.packageName)) {
        LogUtils.log("URL", "install finished");
        AdsRequester.reportUrls(ads.installFinishedReportUrls);
        RPConfigSingleton.getInstance().removeAdsByFilename(apkname);
      }
    }
  }

}
