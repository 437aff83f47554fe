/*
 * Runs only while getGrabbedNumber() is 0. It replaces grabCount with the result of
 * addRandomDelay, animates the difference and calls tickCountdown.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.redpaper.application.RPConfigSingleton;

class RedpaperCountUpdateTask implements Runnable {
    final WeixinrpFragment fragment;

    RedpaperCountUpdateTask(WeixinrpFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if (RPConfigSingleton.getInstance().getGrabbedNumber() == 0) {
            // The old value is kept first because animateCount takes a start value and a delta,
            // and both need the count from before the update.
            long currentGrabCount = this.fragment.grabCount;
            this.fragment.grabCount = RPConfigSingleton.getInstance().addRandomDelay(this.fragment.grabCount);
            this.fragment.animateCount(currentGrabCount, this.fragment.grabCount - currentGrabCount, 1L);
            this.fragment.tickCountdown();
        }
    }
}
