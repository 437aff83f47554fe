/*
 * Donate button handler: it opens the amount dialog, then dismisses the grabbed-number dialog that
 * held the button.
 */
package com.lordarex.redpaper.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

final class DonateClickListener implements View.OnClickListener {
	
	final MartianActivity activity;
	final DialogFragment dialog;
	
	DonateClickListener(MartianActivity activity, DialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DialogHelper.showDonateDialog(activity);
		dialog.dismiss();
	}
}
