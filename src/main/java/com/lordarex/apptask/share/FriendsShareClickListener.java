/*
 * Handles the friends button of the image share menu built by ShareHelper.showShareMenuWithImage.
 * It closes the popup, logs a "friends_share" invite method, starts a WeChat friends share and
 * then notifies the caller.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import com.lordarex.apptask.share.ShareHelper.ShareCallback;
import com.lordarex.libmars.activity.MartianActivity;

final class FriendsShareClickListener implements OnClickListener {
  final PopupWindow popupWindow;
  final MartianActivity activity;
  final String shareTitle;
  final String qqShareTitle;
  final String homepageUrl;
  final ShareCallback callback;

  FriendsShareClickListener(PopupWindow popupWindow, MartianActivity activity, String shareTitle,
      String qqShareTitle, String homepageUrl, ShareCallback callback) {
    this.popupWindow = popupWindow;
    this.activity = activity;
    this.shareTitle = shareTitle;
    this.qqShareTitle = qqShareTitle;
    this.homepageUrl = homepageUrl;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    popupWindow.dismiss();
    ShareHelper.reportShareClick(activity, "friends_share");
    ShareHelper.shareToWeixinFriends(activity, shareTitle, qqShareTitle, homepageUrl);
    // onShared runs as soon as the share call returns, without waiting for any result from the
    // share itself.
    callback.onShared();
  }
}
