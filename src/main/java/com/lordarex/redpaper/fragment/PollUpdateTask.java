/*
 * Runnable that calls updateFestivalState with the redpaper and flag fixed when it was built.
 * Later changes to the fragment's fields do not change what it passes.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class PollUpdateTask implements Runnable {
    final AlihbFragment2 fragment;
    final VirtualRedpaper redpaper;
    final boolean forceRefresh;

    PollUpdateTask(AlihbFragment2 fragment, VirtualRedpaper redpaper, boolean forceRefresh) {
        this.fragment = fragment;
        this.redpaper = redpaper;
        this.forceRefresh = forceRefresh;
    }

    public void run() {
        fragment.updateFestivalState(this.redpaper, this.forceRefresh);
    }
}
