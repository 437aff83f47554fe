/*
 * Reacts to a started download from the ad page by reporting it, showing a message and recording
 * the file name on the current ad. It then calls the ad's download-started report URLs and
 * notifies the listener.
 */
package com.lordarex.apptask.fragment;

import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.util.DownloadHelper;

class DownloadCallback implements DownloadHelper.DownloadListener {

  final AdsWebViewFragment fragment;

  DownloadCallback(AdsWebViewFragment f) {
    fragment = f;
  }

  @Override
  public void onDownloadStarted(String filename, String url) {
    // Relies on the fragment still holding an ad, since webpageAds is read without a null check.
    TaskReporter.reportWebpageAds(fragment.getContext(), "download - " + fragment.webpageAds.id);
    fragment.showMessage("已开始下载" + filename);
    fragment.webpageAds.filename = filename;
    AdsRequester.reportUrls(fragment.webpageAds.downloadStartedReportUrls);
    if (fragment.adsListener != null) {
      fragment.adsListener.onAdsDownloadStarted(fragment, fragment.webpageAds);
    }
  }
}
