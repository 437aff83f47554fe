/*
 * Runs a countdown for the activity: each run compares server-adjusted time with targetTime. Once
 * the target is reached it redraws the redpaper; before that it shows the remaining time and
 * reposts itself.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.util.TimeUtils;

class CountdownTask implements Runnable {

    final VirtualRedpaperDetailActivity activity;

    CountdownTask(VirtualRedpaperDetailActivity a) {
        activity = a;
    }


    @Override
    public void run() {

        // The local clock is shifted by diffServerTime so that it compares against the server's
        // clock.
        long current = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;

        if (activity.targetTime <= current) {
            activity.redrawRedpaper();
        } else {
            activity.keywordText.setText(TimeUtils.formatCountdown(activity.targetTime - current));
            // Reposting after 1000 ms keeps the tick going until the target is reached.
            activity.handler.postDelayed(this, 1000);
        }
    }


}
