/*
 * Same steps as QqFriendsShareClick minus the callback: it closes the popup, reports
 * qq_friends_share and calls ShareHelper.shareToQQ with title, content, url and imageUrl.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击QQ好友
 */
final class QqFriendsShareExtraClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;
    final String url;
    final String imageUrl;

    QqFriendsShareExtraClick(PopupWindow window, MartianActivity activity, String title,
                             String content, String url, String imageUrl) {
        this.window = window;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        ShareHelper.reportShareClick(activity, "qq_friends_share");
        // The share call is the last step here; nothing is notified afterwards.
        ShareHelper.shareToQQ(activity, title, content, url, imageUrl);
    }
}
