/*
 * Click handler for the Weixin circle button: it closes the popup, reports weixin_share, then
 * shares the held title and URL to the Weixin circle through ShareUtils.shareToWeixinCircle.
 */
package com.lordarex.redpaper.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.libmars.activity.MartianActivity;

final class WeixinShareClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final MartianActivity activity;
    final String hongBaoShareTitle;
    final String hongBaoWebUrl;

    WeixinShareClickListener(PopupWindow popupWindow, MartianActivity activity,
                             String hongBaoShareTitle, String hongBaoWebUrl) {
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.hongBaoShareTitle = hongBaoShareTitle;
        this.hongBaoWebUrl = hongBaoWebUrl;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        ShareUtils.reportShareEvent("weixin_share");
        // Completion is reported separately by WeixinCircleShareCallback, and only on success.
        ShareUtils.shareToWeixinCircle(activity, hongBaoShareTitle,
                hongBaoWebUrl);
    }
}
