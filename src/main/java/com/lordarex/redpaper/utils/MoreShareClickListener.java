/*
 * Click handler for the more-share button. It closes the popup, reports more_share, then opens the
 * activity's text share under a fixed title.
 */
package com.lordarex.redpaper.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

final class MoreShareClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final MartianActivity activity;
    final String hongBaoShareTitle;
    final String content;

    MoreShareClickListener(PopupWindow popupWindow, MartianActivity activity,
                           String hongBaoShareTitle, String content) {
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.hongBaoShareTitle = hongBaoShareTitle;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        ShareUtils.reportShareEvent("more_share");
        // The body is hongBaoShareTitle and content joined with no separator, so "Get it " and
        // "here" become "Get it here".
        activity.shareText("淘小说分享", hongBaoShareTitle + content);
    }
}
