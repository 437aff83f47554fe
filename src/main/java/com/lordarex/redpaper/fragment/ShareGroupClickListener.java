/*
 * Button handler for the dialog built by SettingFragment.showRedpaperGroupDialog. It shares the
 * configured text, tracks the share, stores the redpaper_group_share flag and closes the dialog.
 * onViewRedpaperGroupClick checks that same key through checkMark.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperTracker;

final class ShareGroupClickListener implements View.OnClickListener {
    /**
     * Holds an activity rather than a fragment so the static dialog helper can create this
     * listener.
     */
    final MartianActivity activity;
    final DialogFragment dialog;

    ShareGroupClickListener(MartianActivity martianActivity, DialogFragment dialogFragment) {
        this.activity = martianActivity;
        this.dialog = dialogFragment;
    }

    public void onClick(View view) {
        RPConfigSingleton.getInstance().shareToWeixinAndMark(this.activity, this.activity.getString(R.string.wx_share_content));
        RedpaperTracker.trackShare(this.activity, "微信红包群");
        RPConfigSingleton.getInstance().setFlag("redpaper_group_share");
        this.dialog.dismiss();
    }
}
