/*
 * Share button in a dialog; it shares the app's share text through the singleton's Weixin share
 * helper, sets the redpaper_group_share flag, then closes the dialog.
 */
package com.lordarex.redpaper;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;

final class ShareWechatListener implements View.OnClickListener {

  final MartianActivity activity;
  final DialogFragment dialog;

  ShareWechatListener(MartianActivity activity, DialogFragment dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    RPConfigSingleton.getInstance()
        .shareToWeixinAndMark(activity, activity.getString(R.string.wx_share_content));
    RPConfigSingleton.getInstance().setFlag("redpaper_group_share");
    dialog.dismiss();
  }
}
