/*
 * Click handler for a dialog button: it asks the activity to refresh its data, then dismisses the
 * dialog fragment it was built with.
 */
package com.lordarex.rpaccount.account.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {


    final VirtualRedpaperDetailActivity activity;

    final DialogFragment fragment;

    DismissDialogListener(VirtualRedpaperDetailActivity a, DialogFragment f) {
        activity = a;
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        activity.onDataRefresh();

        fragment.dismiss();
    }

}
