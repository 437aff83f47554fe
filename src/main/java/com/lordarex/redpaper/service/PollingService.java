/*
 * A background service that fetches the upcoming red-paper list and plans notifications around
 * each item's start time. Each start command runs FetchRedpapersTask, which hands the request to
 * RedpaperListCallback. The callback then either reschedules the next poll or passes the list to
 * handleRedpaperList and stops the service. Rescheduling always stops the existing alarm for
 * POLLING_ACTION_TAG before starting a new one. As a result, each reschedule leaves this service
 * with a single pending alarm.
 */
package com.lordarex.redpaper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.PollingAlarmUtils;
import com.lordarex.redpaper.utils.RedpaperNotifier;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;

public class PollingService extends Service {

  /**
   * The action string that identifies this service's alarm when it is stopped and started.
   */
  public static final String POLLING_ACTION_TAG =
      "com.lordarex.redpaper.service.PollingService";
  
  private NotificationManager notificationManager;
  private Notification notification;

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
  }

  @Override
  public void onCreate() {
    // code to execute when the service is first created
    System.out.println("Start PollingService...");
    initNotificationManager();
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The fetch runs off the main thread because onStartCommand runs on it.
    new FetchRedpapersTask().execute();
    return super.onStartCommand(intent, flags, startId);
  }
  
  private void initNotificationManager() {
    notificationManager = (NotificationManager) 
        getSystemService(NOTIFICATION_SERVICE);
  }
 
  /**
   * Stopping first cancels any earlier alarm, so only the new delay is in effect.
   */
  public void schedulePolling(int delaySeconds) {
    PollingAlarmUtils.stopPollingService(
        this, PollingService.class, POLLING_ACTION_TAG);
    PollingAlarmUtils.startPollingService(
        this, delaySeconds, PollingService.class, POLLING_ACTION_TAG);        
  }
  
  /**
   * Walks the list in the order given. Items with no start time, or a start time now or in the
   * past, are skipped. An item starting in under 3 minutes gets a notification at once. For the
   * first item further away, the service polls again 3 minutes before its start, and the loop
   * stops there. For example, 10 minutes ahead is 600000 ms, which gives (600000 - 180000) / 1000
   * = 420 seconds.
   */
  public void handleRedpaperList(VirtualRedpaperList list) {
    long currentTime = System.currentTimeMillis();
    for (VirtualRedpaper redpaper : list.getVirtualRedpapers()) {
      if (redpaper.getStartTime() == null) {
        continue;
      }
      long startTime = DateUtils.toMillis(redpaper.getStartTime());
      long delta = startTime - currentTime;
      if (delta <= 0)  {
        continue;
      } else if (delta < 3*60*1000) {
        RedpaperNotifier.notifyRedpaperStart(this, redpaper);
      } else {
        long nextTime = (delta - 3*60*1000) / 1000;
        // The stored delay is the one RedpaperListCallback falls back on when a later fetch
        // returns no items.
        RPConfigSingleton.getInstance().setNextNoticeTime(nextTime);
        PollingAlarmUtils.stopPollingService(
            this, PollingService.class, POLLING_ACTION_TAG);
        PollingAlarmUtils.startPollingService(
            this, (int)nextTime, PollingService.class, POLLING_ACTION_TAG);
        // Items after this one are not examined in this run.
        break;
      }
    }
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    System.out.println("Service:onDestroy");
  }

  /**
   * Runs the red-paper request from a background thread. The service field lets the callback reach
   * the running service.
   */
  class FetchRedpapersTask extends AsyncTask<Void, Void, Void> {
    final PollingService service = PollingService.this;

    protected Void doInBackground(Void... params) {
      RedpaperListCallback callback = new RedpaperListCallback(this);
      callback.executeParallel();
      return null;
    }
  }
  
}
