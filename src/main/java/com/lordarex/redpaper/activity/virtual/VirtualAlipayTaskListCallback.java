/*
 * Loads the app task list for the Alipay red-paper detail screen and reports the exposure URLs of
 * every task. It then shows the first task's description and homepage as the ad title and link.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.task.AppTaskListTask;
import com.lordarex.libcomm.result.ErrorResult;

class VirtualAlipayTaskListCallback extends AppTaskListTask {

  final WXVirtualAlipayRedpaperDetailActivity activity;

  VirtualAlipayTaskListCallback(WXVirtualAlipayRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data) {
    AppTaskList list = (AppTaskList) data;
    handleTaskList(list);
  }

  public void handleTaskList(AppTaskList list) {
    // A null or empty list leaves the activity's appTask and ad text untouched.
    if (list != null && list.getApps() != null && !list.getApps().isEmpty()) {
      for (AppTask appTask : list.getApps()) {
        AdsRequester.reportUrls(appTask.exposeReportUrls);
      }
      activity.appTask = list.getApps().get(0);
      activity.setAdsTitle(activity.appTask.desc);
      activity.setAdsUrl(activity.appTask.homepageUrl);
      // When the first task's id is "tuia", the activity also runs initNonStandardAd.
      if ("tuia".equals(activity.appTask.id)) {
        activity.initNonStandardAd();
      }
    }
  }

  @Override
  public void onError(ErrorResult errorResult) {

  }

  @Override
  protected void showLoading(boolean flag) {

  }
}
