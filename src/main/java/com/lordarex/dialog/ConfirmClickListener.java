/*
 * Confirm button handler for DatePickerFragment that reports the picker's current year, month and
 * day to the listener stored on the fragment's builder.
 */
package com.lordarex.dialog;

import android.content.DialogInterface;

class ConfirmClickListener
implements DialogInterface.OnClickListener {
    final DatePickerFragment fragment;

    ConfirmClickListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        // The cast requires the fragment's builder to be a DatePickerBuilder; the month passed on
        // is DatePicker's zero-based month.
        DatePickerFragment.OnDateSetListener listener = ((DatePickerFragment.DatePickerBuilder) this.fragment.builder).listener;
        if (listener != null) {
            listener.onDateSet(this.fragment.datePicker, this.fragment.datePicker.getYear(), this.fragment.datePicker.getMonth(), this.fragment.datePicker.getDayOfMonth());
        }

    }
}
