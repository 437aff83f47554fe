/*
 * Handles the two-item share dialog from SettingFragment.onShareClick. Position 0 shares a text
 * with the app name and the remote config share link. Position 1 uses shareToWeixinAndMark. Each
 * choice records its own tracking label, and any other position does nothing.
 */
package com.lordarex.redpaper.fragment;

import android.content.DialogInterface;

import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperTracker;

class ShareDialogClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ShareDialogClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The share link is read from the remote config on every click, so the current config
            // value is always used.
            this.fragment.getMartianActivity().shareText(
                    "分享" + this.fragment.getString(R.string.app_name),
                    "【" + fragment.getString(R.string.app_name) + "】每日上千现金红包大派送，抢红包抢到手软，每天都像过大年！！！ 猛击下载: " + RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
            RedpaperTracker.trackShare(this.fragment.getMartianActivity(), "分享给小伙伴");
        } else if (which == 1) {
            RPConfigSingleton.getInstance().shareToWeixinAndMark(this.fragment.getMartianActivity(), this.fragment.getString(R.string.wx_share_content));
            RedpaperTracker.trackShare(this.fragment.getMartianActivity(), "分享到朋友圈");
        }
    }
}
