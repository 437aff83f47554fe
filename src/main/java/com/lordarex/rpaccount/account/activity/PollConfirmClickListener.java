/*
 * Click handler for the confirm button of a poll screen dialog: asks the screen to send the join
 * request, then dismisses the dialog.
 */
package com.lordarex.rpaccount.account.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

class PollConfirmClickListener implements View.OnClickListener {

  final RedpaperPollDetailActivity pollActivity;
  final DialogFragment dialog;

  PollConfirmClickListener(RedpaperPollDetailActivity activity, DialogFragment dialog) {
    this.pollActivity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    pollActivity.requestJoin();
    dialog.dismiss();
  }
}
