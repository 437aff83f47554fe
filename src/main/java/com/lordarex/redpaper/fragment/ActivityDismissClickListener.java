/*
 * Click handler for a WeixinrpFragment dialog button that closes the hosting RPActivity and then
 * dismisses the dialog.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.redpaper.RPActivity;

class ActivityDismissClickListener implements View.OnClickListener {
  final WeixinrpFragment fragment;
  final RPActivity activity;
  final DialogFragment dialog;

  ActivityDismissClickListener(WeixinrpFragment fragment, RPActivity activity, DialogFragment dialog) {
    this.fragment = fragment;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The activity is finished before the dialog is dismissed, and both steps run on every click.
    activity.finishActivity();
    dialog.dismiss();
  }
}
