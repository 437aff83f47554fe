/*
 * Opens VipAppTaskActivity when the VIP button is clicked, then dismisses the prompt and ignores
 * any failure from that dismissal.
 */
package com.lordarex.redpaper.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.VipAppTaskActivity;

final class VipDialogClickListener implements View.OnClickListener {
	
	final MartianActivity activity;
	final DialogFragment dialog;
	
	VipDialogClickListener(MartianActivity activity, DialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.launchActivity(VipAppTaskActivity.class);
		// The activity is launched first, so a failed dismiss cannot stop the navigation.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			
		}
	}
}
