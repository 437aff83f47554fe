/*
 * Dialog button handler whose onClick does nothing; it only holds the activity it was created
 * with.
 */
package com.lordarex.redpaper;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {

    final RPActivity activity;

    NoopDialogListener(RPActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
