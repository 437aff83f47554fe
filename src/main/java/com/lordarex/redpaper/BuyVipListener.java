/*
 * Click handler for the VIP button; it asks its activity to build and show the VIP plan selection
 * dialog.
 */
package com.lordarex.redpaper;

import android.view.View;

class BuyVipListener implements View.OnClickListener {

    final VipAppTaskActivity activity;

    BuyVipListener(VipAppTaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVipSelectionDialog(activity);
    }
}
