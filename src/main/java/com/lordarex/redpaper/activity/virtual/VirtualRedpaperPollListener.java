/*
 * After a share on the red-paper poll detail screen, marks the share as rewarded for this red
 * paper. The mark is keyed by the red paper's start time in milliseconds. It then tells the poll
 * detail callback that the share has finished.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.rpaccount.account.activity.RedpaperPollDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

class VirtualRedpaperPollListener implements ShareHelper.ShareCallback {

  final WXVirtualRedpaperPollDetailActivity activity;
  final VirtualRedpaper redpaper;
  final RedpaperPollDetailActivity.PollDetailCallback pollDetailListener;

  VirtualRedpaperPollListener(WXVirtualRedpaperPollDetailActivity activity, VirtualRedpaper redpaper, RedpaperPollDetailActivity.PollDetailCallback pollDetailCallback) {
    this.activity = activity;
    this.redpaper = redpaper;
    this.pollDetailListener = pollDetailCallback;
  }

  @Override
  public void onShared() {
    // Without a red paper or a start time, nothing is marked and onShareFinished is not called.
    if (redpaper != null && redpaper.getStartTime() != null) {
      ShareHelper.markShareRewarded(activity, redpaper.getStartTime().getTime());
      pollDetailListener.onShareFinished();
    }
  }
}
