/*
 * Ticks once a second against server-adjusted time, writing the formatted remaining time into
 * keywordView and re-posting itself on activity.handler. Once countdownMillis is reached,
 * resetCountdown runs and the ticks stop.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.util.TimeUtils;

class VirtualCompanyCountdownTask implements Runnable {
  final VirtualCompanyRedpaperDetailActivity activity;
  VirtualCompanyCountdownTask(VirtualCompanyRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    long currentMills = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    if (activity.countdownMillis <= currentMills) {
      // Countdown reached zero.
      activity.resetCountdown();
      return;
    }
    activity.keywordView.setText(TimeUtils.formatCountdown(activity.countdownMillis - currentMills));
    activity.handler.postDelayed(this, 1000);
  }
}
