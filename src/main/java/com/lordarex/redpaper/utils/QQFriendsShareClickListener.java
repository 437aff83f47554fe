/*
 * Click handler for the QQ friends button: it closes the popup, reports qq_friends_share through
 * ShareUtils, then calls ShareUtils.shareToQQ with the title and both URLs in the order its fields
 * hold them.
 */
package com.lordarex.redpaper.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

final class QQFriendsShareClickListener implements View.OnClickListener {


    final PopupWindow popupWindow;
    final MartianActivity activity;
    final String hongBaoShareTitle;
    final String hongBaoShareUrl;
    final String hongBaoWebUrl;

    QQFriendsShareClickListener(PopupWindow popupWindow, MartianActivity activity,
                                String hongBaoShareTitle, String hongBaoShareUrl,
                                String hongBaoWebUrl) {
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.hongBaoShareTitle = hongBaoShareTitle;
        this.hongBaoShareUrl = hongBaoShareUrl;
        this.hongBaoWebUrl = hongBaoWebUrl;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // The event is reported before the share starts, so it is sent whether the share later
        // succeeds, fails or is cancelled.
        ShareUtils.reportShareEvent("qq_friends_share");
        ShareUtils.shareToQQ(activity, hongBaoShareTitle,
                hongBaoShareUrl, hongBaoWebUrl);
    }
}
