/*
 * Cancel button handler for DatePickerFragment whose onClick takes no action of its own.
 */
package com.lordarex.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DatePickerFragment fragment;

    CancelClickListener(DatePickerFragment datePickerFragment) {
        this.fragment = datePickerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
    }
}
