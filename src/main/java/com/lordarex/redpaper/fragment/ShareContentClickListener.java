/*
 * Dialog button handler that shares the wx_share_content2 text through shareToWeixin and dismisses
 * the dialog. Unlike ShareAndDismissClickListener, it neither uses the marking share call nor sets
 * the shared flag.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;

class ShareContentClickListener implements View.OnClickListener {

  final WeixinrpFragment fragment;
  final MartianActivity activity;
  final DialogFragment dialog;

  ShareContentClickListener(WeixinrpFragment fragment, MartianActivity activity, DialogFragment dialog) {
    this.fragment = fragment;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    RPConfigSingleton.getInstance().shareToWeixin(activity, activity.getResources().getString(R.string.wx_share_content2));
    dialog.dismiss();
  }
}
