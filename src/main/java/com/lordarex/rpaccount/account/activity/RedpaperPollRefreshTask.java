/*
 * Posted runnable whose only work is calling reloadRedpaper on RedpaperPollDetailActivity.
 */
package com.lordarex.rpaccount.account.activity;

class RedpaperPollRefreshTask implements Runnable {
  final RedpaperPollDetailActivity activity;

  RedpaperPollRefreshTask(RedpaperPollDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.reloadRedpaper();
  }
}
