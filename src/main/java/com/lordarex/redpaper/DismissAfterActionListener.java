/*
 * On click, runs the main activity's dialog action first and then dismisses the dialog fragment
 * that holds the button.
 */
package com.lordarex.redpaper;

import android.support.v4.app.DialogFragment;
import android.view.View;

class DismissAfterActionListener implements View.OnClickListener {

	final MainActivity activity;
	final DialogFragment dialog;
	
	DismissAfterActionListener(MainActivity activity, DialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.performDialogAction();
		dialog.dismiss();
	}
	
}
