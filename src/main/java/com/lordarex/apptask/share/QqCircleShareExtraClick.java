/*
 * Same steps as QqCircleShareClick minus the callback: it closes the popup, reports
 * qq_circle_share and calls ShareHelper.shareToQzone with title, content, url and imageUrl.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击QQ空间
 */
final class QqCircleShareExtraClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;
    final String url;
    final String imageUrl;

    QqCircleShareExtraClick(PopupWindow window, MartianActivity activity, String title,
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
        ShareHelper.reportShareClick(activity, "qq_circle_share");
        // The share call is the last step here; nothing is notified afterwards.
        ShareHelper.shareToQzone(activity, title, content, url, imageUrl);
    }
}
