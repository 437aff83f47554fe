/*
 * Opens VIP at the remote config's vipCoins_half price and closes the choice dialog. Because the
 * amount matches vipCoins_half, VipFragment.openVipWithCoins passes 90 as vipMonths.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.redpaper.application.RPConfigSingleton;

class HalfVipOptionClickListener implements View.OnClickListener {
    final VipFragment fragment;
    final DialogFragment dialog;

    HalfVipOptionClickListener(VipFragment fragment, DialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.fragment.openVipWithCoins(RPConfigSingleton.getInstance().remoteConfig.getConfig().vipCoins_half);
        this.dialog.dismiss();
    }
}
