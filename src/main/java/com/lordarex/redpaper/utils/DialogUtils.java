package com.lordarex.redpaper.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Small dialogs of the account screen: a text to edit and a choice among items.
 */
public class DialogUtils {

    public interface InputCallback {
        void onInput(String text);
    }

    /** The text as edited reaches the callback when the user confirms. */
    public static void showInputDialog(Activity activity, String title, String initialText,
                                       final InputCallback callback) {
        final EditText input = new EditText(activity);
        input.setText(initialText);
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onInput(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A tap on an item reaches the listener with its index and closes the dialog. */
    public static void showChoiceDialog(Activity activity, String title, String[] items,
                                        int checkedIndex,
                                        final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
