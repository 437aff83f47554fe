/*
 * Runnable that passes the redpaper and flag fixed at construction to
 * AlihbFragment.showFestivalState each time it runs.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class VirtualRedpaperOpenRunnable implements Runnable {
  final AlihbFragment fragment;
  final VirtualRedpaper redpaper;
  final boolean flag;

  VirtualRedpaperOpenRunnable(AlihbFragment fragment, VirtualRedpaper redpaper, boolean flag) {
    this.fragment = fragment;
    this.redpaper = redpaper;
    this.flag = flag;
  }

  @Override
  public void run() {
    fragment.showFestivalState(redpaper, flag);
  }
}
