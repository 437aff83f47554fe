/*
 * Runnable that closes the grabbed-number dialog when its delay fires, ignoring any exception,
 * such as one from dismissing after state has been saved.
 */
package com.lordarex.redpaper.dialog;

import android.support.v4.app.DialogFragment;

final class GrabbedDialogDismisser implements Runnable {

	final DialogFragment dialog;
	
	GrabbedDialogDismisser(DialogFragment dialog) {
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
