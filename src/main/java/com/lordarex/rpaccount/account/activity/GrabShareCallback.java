/*
 * When a share started from the grab dialog finishes, redraws the poll screen's current red packet
 * from its redpaper field.
 */
package com.lordarex.rpaccount.account.activity;

class GrabShareCallback implements RedpaperPollDetailActivity.PollDetailCallback {
  final GrabShareClickListener clickListener;

  GrabShareCallback(GrabShareClickListener listener) {
    clickListener = listener;
  }

  @Override
  public void onShareFinished() {
    clickListener.pollActivity.showRedpaper(clickListener.pollActivity.redpaper);
  }
}
