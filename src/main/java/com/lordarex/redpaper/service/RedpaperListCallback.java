/*
 * Receives the result of the red-paper request started by PollingService.FetchRedpapersTask and
 * decides how the service continues. A null item list leads to another poll. A real list goes to
 * the service to schedule notifications, and the service then stops itself.
 */
package com.lordarex.redpaper.service;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.task.NextRedpapersTask;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

class RedpaperListCallback extends NextRedpapersTask {
  
  final PollingService.FetchRedpapersTask pollingTask;
  
  RedpaperListCallback(PollingService.FetchRedpapersTask pollingTask) {
    this.pollingTask = pollingTask;
  }
  
  @Override
  public void onSuccess(Object arg) {
    handleRedpaperList((VirtualRedpaperList) arg);
  }

  public void handleRedpaperList(VirtualRedpaperList list) {
    // With no items, the next poll uses the stored notice delay, capped at 30 * 60 = 1800 seconds.
    // A stored 420 stays 420, and 5000 becomes 1800. The service is not stopped on this branch.
    if (list.getVirtualRedpapers() == null) {
      int nextTime = (int) RPConfigSingleton.getInstance().getNextNoticeTime();
      pollingTask.service.schedulePolling(nextTime < 30*60 ? nextTime : 30*60);
    } else {
      pollingTask.service.handleRedpaperList(list);
      // The service stops only after handleRedpaperList has sent notifications and reset the
      // alarm.
      pollingTask.service.stopSelf();
    }
  }
  
  /**
   * On a failed request no alarm is changed and the service is not stopped.
   */
  @Override
  public void onError(ErrorResult error) {
    // do nothing, keep the old alarms
  }

  @Override
  protected void showLoading(boolean isShow) {
    // do nothing, no activity here
  }

}
