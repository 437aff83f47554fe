/*
 * Click handler for the cancel button of a poll screen dialog; it holds the screen and the dialog
 * it closes, and acts without any check on either.
 */
package com.lordarex.rpaccount.account.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

class PollCancelClickListener implements View.OnClickListener {
  
  final RedpaperPollDetailActivity pollActivity;
  final DialogFragment dialog;

  PollCancelClickListener(RedpaperPollDetailActivity activity, DialogFragment dialog) {
    this.pollActivity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The cancel path runs openVip before dismissing the dialog.
    pollActivity.openVip();
    dialog.dismiss();
  }
}
