/*
 * Counts the grab total up on screen. Within 1500 ms of updateTime it shows a proportional share
 * and calls startCountdown; after that it shows the full count and calls tickCountdown.
 */
package com.lordarex.redpaper.fragment;

class RedpaperCountTicker implements Runnable {
    final WeixinrpFragment fragment;

    RedpaperCountTicker(WeixinrpFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        long elapsedMillis = System.currentTimeMillis() - this.fragment.updateTime;
        if (elapsedMillis >= 1500L) {
            this.fragment.totalGrabText.setText(this.fragment.grabCount + "个红包");
            this.fragment.tickCountdown();
            return;
        }
        // Uses integer math: 750 ms into an update with grabCount 40 shows 750*40/1500 = 20.
        this.fragment.totalGrabText.setText(((elapsedMillis * this.fragment.grabCount) / 1500L) + "个红包");
        this.fragment.startCountdown();
    }
}
