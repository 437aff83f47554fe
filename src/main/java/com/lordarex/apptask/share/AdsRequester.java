/*
 * Requests native ads from the ad service and sends tracking pings for them. Each request method
 * creates an SMNativeAdsTask subclass that passes the outcome to the caller's listener, puts an
 * SMPostData payload into that task's SMAdsParams, and then executes the task. The payload must be
 * set before execute so that the request carries it. The report methods pass URLs to fresh
 * MessageHandler instances through sendRequest.
 */
package com.lordarex.apptask.share;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.DisplayReport;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.data.SMPostData;
import com.lordarex.apptask.request.SMAdsParams;
import com.lordarex.apptask.task.SMNativeAdsTask;
import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libmars.activity.MartianActivity;

import java.util.List;

public class AdsRequester {

  /**
   * Fetches one ad and merges it into the given AppTask. TaskAdCallback writes the first ad's
   * icon, title, description and link into task and passes that same task object to callback, or
   * it reports an error when no ad comes back.
   */
  public static void requestAdTask(
      MartianActivity activity,
      String adId,
      String type,
      String version,
      final AppTask task,
      final ResultListener<AppTask> callback) {
    SMNativeAdsTask nativeAdsTask = new TaskAdCallback(task, callback);
    SMPostData postData =
        new SMPostData(
            activity,
            adId,
            type,
            720,
            1280,
            version);
    SMAdsParams params = (SMAdsParams) nativeAdsTask.getParams();
    params.setData(postData);
    nativeAdsTask.execute();
  }

  /**
   * Uses the same request flow, but builds the payload from coordinates instead of an activity and
   * hands the raw result to callback unchanged.
   */
  public static void requestNativeAdsByLocation(
      int latitude,
      int longitude,
      String id,
      String type,
      String version,
      final ResultListener<SMNativeAdsResult> callback) {
    SMNativeAdsTask nativeAdsTask = new NativeAdsCallback(callback);
    SMPostData postData =
        new SMPostData(
            latitude,
            longitude,
            id,
            type,
            720,
            1280,
            version);
    SMAdsParams params = (SMAdsParams) nativeAdsTask.getParams();
    params.setData(postData);
    nativeAdsTask.execute();
  }

  public static void requestNativeAds(
      MartianActivity activity,
      String adId,
      String type,
      String version,
      final ResultListener<SMNativeAdsResult> callback) {
    SMNativeAdsTask nativeAdsTask = new NativeAdsForwarder(callback);
    SMPostData postData =
        new SMPostData(
            activity,
            adId,
            type,
            720,
            1280,
            version);
    SMAdsParams params = (SMAdsParams) nativeAdsTask.getParams();
    params.setData(postData);
    nativeAdsTask.execute();
  }

  /**
   * Only the first ad's click-report URLs are sent. A null result or a null ad list sends nothing.
   */
  public static void reportClicks(SMNativeAdsResult ads) {
    if (ads == null || ads.getAds() == null) {
      return;
    }
    List<String> clickreport = ads.getAds().get(0).getClickreport();
    if (clickreport != null && clickreport.size() > 0) {
      for (String reportUrl : clickreport) {
        new ClickReportHandler().sendRequest(reportUrl, null);
      }
    }
  }

  public static void reportDisplays(SMNativeAdsResult ads) {

    List<DisplayReport> displays = ads.getAds().get(0).getDisplayreport();
    if (displays == null || displays.size() <= 0) {
      return;
    }
    for (DisplayReport report : displays) {
      new DisplayReportHandler().sendRequest(report.reporturl, null);
    }
  }

  public static void reportUrl(String url) {
    new UrlReportHandler().sendRequest(url, null);
  }

  /**
   * A null or empty list sends nothing; otherwise each URL goes through reportUrl in list order.
   */
  public static void reportUrls(List<String> urls) {
    if (urls == null || urls.isEmpty()) {
      return;
    }
    for (String url : urls) {
      reportUrl(url);
    }
  }
}
