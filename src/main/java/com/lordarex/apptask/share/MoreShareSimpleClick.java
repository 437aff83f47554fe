/*
 * Same flow as MoreShareClick without a completion callback: it closes the popup, reports
 * more_share and shares the joined title and content as text.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击更多
 */
final class MoreShareSimpleClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;

    MoreShareSimpleClick(PopupWindow window, MartianActivity activity, String title,
                         String content) {
        this.window = window;
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        ShareHelper.reportShareClick(activity, "more_share");
        // Nothing is notified after sharing; callers that need that use MoreShareClick.
        activity.shareText("书香阅读分享", title + content);
    }
}
