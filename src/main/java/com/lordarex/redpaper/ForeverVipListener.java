/*
 * Click handler for the permanent VIP option in the plan dialog; it requests a purchase with the
 * remote config's vipCoins value, then closes the dialog.
 */
package com.lordarex.redpaper;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.redpaper.application.RPConfigSingleton;

class ForeverVipListener implements View.OnClickListener {

    final VipAppTaskActivity activity;
    final DialogFragment dialog;

    ForeverVipListener(VipAppTaskActivity activity, DialogFragment vipDialog){
        this.activity = activity;
        this.dialog = vipDialog;
    }

    @Override
    public void onClick(View v) {
        // buyVip sends the 670-coin plan unless vipCoins happens to equal vipCoins_half.
        activity.buyVip(RPConfigSingleton.getInstance().remoteConfig.getConfig().vipCoins);
        dialog.dismiss();
    }
}
