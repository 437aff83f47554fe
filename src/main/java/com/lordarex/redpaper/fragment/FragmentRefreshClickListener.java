/*
 * Dialog button handler that asks WeixinrpFragment to refresh its open state and then dismisses
 * the dialog, in that order on every click.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

class FragmentRefreshClickListener implements View.OnClickListener {
  final WeixinrpFragment fragment;
  final DialogFragment dialog;

  FragmentRefreshClickListener(WeixinrpFragment fragment, DialogFragment dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    fragment.refreshOpenState();
    dialog.dismiss();
  }
}
