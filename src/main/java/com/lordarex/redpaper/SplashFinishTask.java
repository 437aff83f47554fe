/*
 * Runnable that closes VipOpenSplashActivity whenever it is run.
 */
package com.lordarex.redpaper;

class SplashFinishTask implements Runnable {
  final VipOpenSplashActivity activity;

  SplashFinishTask(VipOpenSplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finish();
  }
}
