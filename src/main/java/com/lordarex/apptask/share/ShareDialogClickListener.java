/*
 * Dialog button handler that shares title and content as text, with the app share URL appended to
 * the content, then reports the share to an optional ShareResultListener.
 */
package com.lordarex.apptask.share;

import android.content.DialogInterface;

import com.lordarex.apptask.ShareResultListener;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;

final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    final MartianActivity activity;
    final String title;
    final String content;
    final ShareResultListener callback;

    ShareDialogClickListener(MartianActivity activity, String title, String content,
                             ShareResultListener callback) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URL is read from AppContext at click time and appended with no separator, so content
        // ending without a space runs straight into it.
        activity.shareText(title, content + AppContext.getInstance().getShareUrl());
        // callback may be null; it receives the content without the appended URL, in
        // content-then-title order.
        if (callback != null) {
            callback.onShareResult(content, title);
        }
    }
}
