/*
 * Complaint-link click handler that shows a toast asking the user to get in touch by QQ and
 * describe the problem.
 */
package com.lordarex.redpaper;

import android.view.View;

import com.lordarex.redpaper.application.RPConfigSingleton;

class ContactQqListener implements View.OnClickListener{

    final VipAppTaskActivity activity;

    ContactQqListener(VipAppTaskActivity activity){
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        // Both the account and its user must exist before the UID is read; if either is null, the
        // toast is shown without the UID.
        if (RPConfigSingleton.getInstance().account == null || RPConfigSingleton.getInstance().account.getUser() == null) {
            activity.showShortToast("请加QQ：12345678，描述问题");
        } else {
            activity.showShortToast("请加QQ：12345678，描述问题，您的UID为" + RPConfigSingleton.getInstance().account.getUser().getUid().toString());
        }
    }
}
