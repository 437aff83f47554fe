/*
 * Runnable that passes the redpaper and flag fixed at construction to AlihbFragment.showPollState
 * each time it runs.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class VirtualRedpaperUpdateRunnable implements Runnable {
  final AlihbFragment fragment;
  final VirtualRedpaper redpaper;
  final boolean flag;

  VirtualRedpaperUpdateRunnable(AlihbFragment fragment, VirtualRedpaper redpaper, boolean flag) {
    this.fragment = fragment;
    this.redpaper = redpaper;
    this.flag = flag;
  }

  @Override
  public void run() {
    fragment.showPollState(redpaper, flag);
  }
}
