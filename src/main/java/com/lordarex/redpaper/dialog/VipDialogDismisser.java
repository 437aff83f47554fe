/*
 * Runnable posted with a delay to close the open-VIP dialog, swallowing any exception from
 * dismissing a dialog that is already gone.
 */
package com.lordarex.redpaper.dialog;

import android.support.v4.app.DialogFragment;

final class VipDialogDismisser implements Runnable {

	final DialogFragment dialog;
	
	VipDialogDismisser(DialogFragment dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			
		}
	}
}
