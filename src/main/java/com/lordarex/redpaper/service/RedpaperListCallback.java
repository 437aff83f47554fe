package com.lordarex.redpaper.service;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.task.NextRedpapersTask;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

class RedpaperListCallback extends NextRedpapersTask {
  
  final PollingService.FetchRedpapersTask pollingTask;
  
  RedpaperListCallback(PollingService.FetchRedpapersTask pollingTask) {
    this.pollingTask = pollingTask;
  }
  
  @Override
  public void onSuccess(Object arg) {
    // Assumes the result is a VirtualRedpaperList.
    handleRedpaperList((VirtualRedpaperList) arg);
  }

  public void handleRedpaperList(VirtualRedpaperList list) {
    if (list.getVirtualRedpapers() == null) {
      pollingTask.service.scheduleRetry();
    } else {
      pollingTask.service.handleRedpaperList(list);
      // The service stops only after a list was handled; on a null list or an error it keeps
      // running.
      pollingTask.service.stopSelf();
    }
  }
  
  @Override
  public void onError(ErrorResult error) {
    // Polling goes on: the next try comes after the stored delay.
    pollingTask.service.scheduleRetry();
  }

  @Override
  protected void showLoading(boolean isShow) {
    // do nothing, no activity here
  }

}
