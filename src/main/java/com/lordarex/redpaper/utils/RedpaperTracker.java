/*
 * Static analytics helpers built on ReportBase. Most methods fix a category name and pass their
 * argument as the action to trackEvent, which puts the app channel from AppContext in the third
 * logEvent argument. trackRawDonateSuccess and trackAlipayRedpaperClick bypass trackEvent: the
 * first sends the literal raw in that slot, and the second logs only an event name.
 */
package com.lordarex.redpaper.utils;

import android.content.Context;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libtps.ReportBase;

public class RedpaperTracker extends ReportBase {


    public static void trackDonateClick(Context context, String account) {
        trackEvent(context, "donate_click", account);
    }

    public static void trackDonateMethod(Context context, String method) {
        trackEvent(context, "donate_method", method);
    }

    public static void trackDonateSuccess(Context context, String amount) {
        trackEvent(context, "donate_success", amount);
    }

    public static void trackRawDonateSuccess(Context context, String amount) {
        // Uses the same donate_success category as trackDonateSuccess but puts raw where the
        // channel goes, so the two kinds of report can be told apart.
        logEvent(context, "donate_success", "raw", amount);
    }

    public static void trackShare(Context context, String action) {
        trackEvent(context, "share", action);
    }

    public static void trackComplaint(Context context, String action) {
        trackEvent(context, "toushi", action);
    }

    public static void trackRpAppDownload(Context context, String action) {
        trackEvent(context, "rp_app_download", action);
    }

    public static void trackAlipayRedpaperClick(Context context){
        logSimpleEvent(context, "alipay_redpaper_click");
    }

    public static void trackGrabAlipayRedpaper(Context context, String action){
        trackEvent(context, "grab_alipay_redpaper", action);
    }

    public static void trackTab(Context context, String tab){
        trackEvent(context, "tab", tab);
    }

    public static void trackApkDownload(Context context, String url){
        trackEvent(context, "apk_download", url);
    }

    public static void trackRecommendApkDownload(Context context, String url){
        trackEvent(context, "recommend_apk_download", url);
    }

    /**
     * Each call logs category, channel, action; with channel store_a and action 5,
     * trackDonateSuccess logs donate_success / store_a / 5.
     */
    public static void trackEvent(Context context, String category, String action) {
        logEvent(context, category, AppContext.getInstance().getChannel(), action);
    }

    public static void trackDeviceId(Context context) {
        // The IMEI from AppContext becomes the action of a deviceid event.
        trackEvent(context, "deviceid", AppContext.getInstance().getImei());
    }

    public static void trackApkDownloadComplete(Context context, String packageName) {
        trackEvent(context, "apk_download_complete", packageName);
    }

    public static void trackAppTaskInstalled(Context context, String packageName) {
        // Strips a package: prefix, so package:com.example.app is logged as com.example.app; names
        // without the prefix pass unchanged, and a null name throws NullPointerException here.
        if (packageName.startsWith("package:")) {
            packageName = packageName.substring("package:".length());
        }
        trackEvent(context, "app_task_installed", packageName);
    }

    public static void trackAppTaskDownload(Context context, String packageName){
        trackEvent(context, "app_task_download", packageName);
    }

    public static void trackAppTaskClick(Context context, String packageName){
        trackEvent(context, "app_task_click", packageName);
    }

    public static void trackPrivilegeOpened(Context context, String action){
        trackEvent(context, "privilege_opened", action);
    }

    public static void trackAppTaskActivated(Context context, String type){
        trackEvent(context, "app_task_activated", type);
    }

    public static void trackNotificationRedPacket(Context context, String type){
        trackEvent(context, "notification_hb", type);
    }
}
