/*
 * Handles a click on the Weixin friends entry of a share popup: it dismisses the popup, reports
 * the click under the key friends_share, then hands title, content and url to
 * ShareHelper.shareToWeixinFriends.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击好友分享
 */
final class FriendsShareClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;
    final String url;

    FriendsShareClick(PopupWindow window, MartianActivity activity, String title, String content, String url) {
        this.window = window;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed first, so it is already gone when the share flow starts.
        window.dismiss();
        ShareHelper.reportShareClick(activity, "friends_share");
        ShareHelper.shareToWeixinFriends(activity, title, content, url);
    }
}
