/*
 * Reports expiry once more than interval milliseconds have passed since recordTime. Before the
 * first recordTime, lastTime is -1, so isExpired is true for any interval below the current epoch
 * millisecond count.
 */
package com.lordarex.redpaper.utils;

public class IntervalTimer {
    private long interval;
    private long lastTime = -1;

    public IntervalTimer(long interval) {
        this.interval = interval;
    }

    public void recordTime() {
        lastTime = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - lastTime > interval;
    }

    public long getLastTime() {
        return lastTime;
    }
}
