/*
 * Click handler that dismisses the dialog it holds. GrabPopup attaches it to the close icon of the
 * result-only popup.
 */
package com.lordarex.rpaccount.account.grab;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class DismissResultListener implements View.OnClickListener {
    final DialogFragment dialog;

    DismissResultListener(DialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
