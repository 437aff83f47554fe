/*
 * Handles the Weixin entry of a share popup: it closes the popup, reports weixin_share and passes
 * title, content and url to ShareHelper.shareToWeixinCircle.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击微信
 */
final class WeixinShareClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;
    final String url;

    WeixinShareClick(PopupWindow window, MartianActivity activity, String title, String content, String url) {
        this.window = window;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        ShareHelper.reportShareClick(activity, "weixin_share");
        // No callback follows the share here, unlike the QQ variants that take a ShareCallback.
        ShareHelper.shareToWeixinCircle(activity, title, content, url);
    }
}
