package com.lordarex.redpaper;

import android.content.DialogInterface;

/**
 * Any click on the attached button saves the edited profile.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	final AccountDetailActivity activity;
	
	DialogDismissListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveProfile();
	}
}
