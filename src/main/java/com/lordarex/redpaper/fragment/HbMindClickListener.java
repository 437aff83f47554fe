/*
 * Lets only VIP users toggle the canPushHb setting, and puts the new state returned by the toggle
 * on hbMindSwitch. Non-VIP users are sent to the VIP task screen and told to open VIP first. The
 * switch is left for onStart to resync.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;

class HbMindClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    HbMindClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (RPConfigSingleton.getInstance().isVip()) {
            this.fragment.hbMindSwitch.setChecked(RPConfigSingleton.getInstance().toggleCanPushHb());
            return;
        }
        this.fragment.openActivity(VipAppTaskActivity.class);
        this.fragment.showMessage("请先开通VIP");
    }
}
