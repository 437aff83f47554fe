/*
 * Handles the QQ friends entry of a share popup when the caller wants to hear about the share: it
 * closes the popup, reports qq_friends_share, passes title, content, url and imageUrl to
 * ShareHelper.shareToQQ, then calls the ShareCallback.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击QQ好友
 */
final class QqFriendsShareClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;
    final String url;
    final String imageUrl;
    final ShareHelper.ShareCallback callback;

    QqFriendsShareClick(PopupWindow window, MartianActivity activity, String title,
                        String content, String url, String imageUrl, ShareHelper.ShareCallback callback) {
        this.window = window;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        ShareHelper.reportShareClick(activity, "qq_friends_share");
        ShareHelper.shareToQQ(activity, title, content, url, imageUrl);
        // Invoked once shareToQQ returns, without a null check, so the callback given to the
        // constructor must be non-null.
        callback.onShared();
    }
}
