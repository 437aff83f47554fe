/*
 * Sends analytics events through ReportBase. Most methods map one app action to a fixed event name
 * and pass it to reportEvent, which adds the app's version name and the given parameter.
 * reportAlipayRedpaperClick instead logs a bare event with no version or parameter.
 */
package com.lordarex.apptask.share;

import android.content.Context;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libtps.ReportBase;

public class TaskReporter extends ReportBase {

  public static void reportEvent(Context context, String event, String param) {
    // The version name is read from AppContext on every call, so each event carries the version of
    // the running app.
    logEvent(context, event, AppContext.getInstance().getVersionName(), param);
  }
  
  public static void reportInstalled(Context context, String packageName) {
    // Strip the "package:" prefix of a package URI
    String prefix = "package:";
    // For example, "package:com.example.app" is logged as "com.example.app", while a name without
    // the prefix is logged unchanged.
    if (packageName.startsWith(prefix)) {
      packageName = packageName.substring(prefix.length());
    }
    reportEvent(context, "app_task_installed", packageName);
  }

  public static void reportDownload(Context context, String packageName) {
    reportEvent(context, "app_task_download", packageName);
  }

  public static void reportClick(Context context, String packageName) {
    reportEvent(context, "app_task_click", packageName);
  }

  public static void reportActivated(Context context, String packageName) {
    reportEvent(context, "app_task_activated", packageName);
  }

  public static void reportShare(Context context, String appTaskId) {
    // The share event sends the task id as its parameter, not a package name.
    reportEvent(context, "share", appTaskId);
  }

  public static void reportToushi(Context context, String alipayAccount) {
    reportEvent(context, "toushi", alipayAccount);
  }

  public static void reportRpAppDownload(Context context, String packageName) {
    reportEvent(context, "rp_app_download", packageName);
  }

  public static void reportCompanyAppDownload(Context context, String packageName) {
    reportEvent(context, "company_app_download", packageName);
  }
  
  public static void reportCompanyAppOpen(Context context, String packageName) {
    reportEvent(context, "company_app_open", packageName);
  }

  public static void reportAlipayRedpaperClick(Context context) {
    logSimpleEvent(context, "alipay_redpaper_click");
  }

  public static void reportGrabAlipayRedpaper(Context context, String amount) {
    reportEvent(context, "grab_alipay_redpaper", amount);
  }

  public static void reportWebpageAds(Context context, String url) {
    reportEvent(context, "webpage_ads", url);
  }

  public static void reportInviteMethod(Context context, String method) {
    // ShareHelper.reportShareClick calls this with channel names such as "friends_share" and
    // "weixin_share".
    reportEvent(context, "invite_method", method);
  }
}
