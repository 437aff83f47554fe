/*
 * Dialog button handler that shares the wx_share_content2 text through shareToWeixinAndMark, sets
 * the shared flag in the config singleton and dismisses the dialog.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;

final class ShareAndDismissClickListener implements View.OnClickListener {
  final MartianActivity activity;
  final DialogFragment dialog;

  ShareAndDismissClickListener(MartianActivity activity, DialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    RPConfigSingleton.getInstance().shareToWeixinAndMark(activity, activity.getResources().getString(R.string.wx_share_content2));
    // The flag is set on every click, since nothing checks the outcome of the share call above.
    RPConfigSingleton.getInstance().setWeixinSharedFlag(true);
    dialog.dismiss();
  }
}
