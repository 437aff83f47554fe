/*
 * Dismisses the given DialogFragment when the view it is attached to is clicked; ToushiDialog uses
 * it for its close button.
 */
package com.lordarex.apptask.share;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final DialogFragment dialog;

    DismissOnClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
