/*
 * Shows a dialog built from the toushied_dialog layout whose bn_toushi button closes it through
 * DismissOnClickListener.
 */
package com.lordarex.apptask.share;

import android.view.View;

import com.lordarex.apptask.R;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;

public class ToushiDialog {

    public static void show(MartianActivity activity) {
        View view = activity.getLayoutInflater()
                .inflate(R.layout.toushied_dialog, null);
        // The button is looked up before showing, but its listener is set only after show()
        // because it needs the dialog that show() returns.
        View closeButton = view.findViewById(R.id.bn_toushi);

        BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity)
                .setView(view)
                .show();

        closeButton.setOnClickListener(new DismissOnClickListener(dialog));
    }

}
