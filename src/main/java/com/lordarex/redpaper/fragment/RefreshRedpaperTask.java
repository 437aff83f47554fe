/*
 * Runnable that reads the fragment's pollRedpaper when it runs, not when it is built, and hands it
 * with the flag to updatePollState.
 */
package com.lordarex.redpaper.fragment;

class RefreshRedpaperTask implements Runnable {
    final AlihbFragment2 fragment;
    final boolean forceRefresh;

    RefreshRedpaperTask(AlihbFragment2 fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        fragment.updatePollState(fragment.pollRedpaper, forceRefresh);
    }
}
