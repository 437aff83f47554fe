/*
 * Share button of a dialog on the poll screen: captures a screenshot of the activity, passes it
 * with the join button and the current red packet to sharePoll, then dismisses the dialog.
 */
package com.lordarex.rpaccount.account.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.apptask.share.ScreenshotUtils;

class GrabShareClickListener implements View.OnClickListener {

  final RedpaperPollDetailActivity pollActivity;
  final DialogFragment dialog;

  GrabShareClickListener(RedpaperPollDetailActivity activity, DialogFragment dialog) {
    this.pollActivity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    pollActivity.sharePoll(pollActivity.joinButton, ScreenshotUtils
        .captureScreen(pollActivity), pollActivity.redpaper.getRedpaper(),
        new GrabShareCallback(this));
    dialog.dismiss();
  }
}
