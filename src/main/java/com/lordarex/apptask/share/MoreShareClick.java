/*
 * Handles the "more" entry of a share popup: it closes the popup, reports more_share, shares title
 * and content as plain text through the activity, then calls the caller's ShareCallback.
 */
package com.lordarex.apptask.share;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

/**
 * 点击更多
 */
final class MoreShareClick implements View.OnClickListener {
    final PopupWindow window;
    final MartianActivity activity;
    final String title;
    final String content;
    final ShareHelper.ShareCallback callback;

    MoreShareClick(PopupWindow window, MartianActivity activity, String title,
                   String content, ShareHelper.ShareCallback callback) {
        this.window = window;
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        ShareHelper.reportShareClick(activity, "more_share");
        // Title and content are joined with no separator, e.g. title "A" and content "B" give
        // "AB"; the subject is a fixed string.
        activity.shareText("书香阅读分享", title + content);
        // Runs right after shareText returns, with no null check, so the callback must be
        // non-null.
        callback.onShared();
    }
}
