/*
 * Ticks once a second against server-adjusted time and writes the formatted remaining time to
 * countdownText. Once countdownMillis is reached it calls refreshPoll and does not re-post itself.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.util.TimeUtils;

class RedpaperPollCountdownTask implements Runnable {
  final RedpaperPollDetailActivity activity;

  RedpaperPollCountdownTask(RedpaperPollDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    long currentMills = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    if (activity.countdownMillis <= currentMills) {
      // Countdown reached zero.
      activity.refreshPoll();
      return;
    }

    long diffMills = activity.countdownMillis - currentMills;
    // Ticks come about a second apart, so this window between 59 and 60 s left is usually hit
    // once, redrawing the redpaper at the one-minute mark.
    if (diffMills < 60000 && diffMills > 59000) {
      if (activity.redpaper != null) {
        activity.showRedpaper(activity.redpaper);
      }
    }
    activity.countdownText.setText(TimeUtils.formatCountdown(activity.countdownMillis - currentMills));
    activity.handler.postDelayed(this, 1000);
  }
}
