/*
 * Click handler that dismisses the dialog it was built with. GrabPopup attaches it to the close
 * icon of the fresh-user grab popup.
 */
package com.lordarex.rpaccount.account.grab;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class DismissFreshListener implements View.OnClickListener {

    final DialogFragment dialog;

    DismissFreshListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
