/*
 * Timer task that sends the splash screen on to the next screen unless a reloaded ad page has set
 * adShown.
 */
package com.lordarex.redpaper;

class SplashJumpRunnable implements Runnable {

  final SplashActivity activity;

  SplashJumpRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // 3 秒后仍未展示广告时
    if (!activity.adShown) {
      // 跳入主页面
      activity.jumpToNext();
    }
  }
}
