/*
 * Lets only VIP users toggle chatting grabbing, and puts the new state returned by the toggle on
 * the switch. Other users are sent to the VIP task screen with a prompt to open VIP first.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;

class ChattingGrabClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    ChattingGrabClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (RPConfigSingleton.getInstance().isVip()) {
            this.fragment.chattingGrabSwitch.setChecked(RPConfigSingleton.getInstance().toggleChattingGrabbing());
            return;
        }
        this.fragment.openActivity(VipAppTaskActivity.class);
        this.fragment.showMessage("请先开通VIP");
    }
}
