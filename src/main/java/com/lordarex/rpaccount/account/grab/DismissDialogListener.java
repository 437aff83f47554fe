/*
 * Click handler that closes the dialog fragment it was built with. GrabPopup attaches it to the
 * close icon of the popup that opens a packet by id.
 */
package com.lordarex.rpaccount.account.grab;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final DialogFragment dialog;

    DismissDialogListener(DialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
