package com.lordarex.redpaper;

import android.content.DialogInterface;

/**
 * The confirm dialog's discard button: the activity closes without saving the edits.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final AccountDetailActivity activity;
	
	LogoutConfirmListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountDetailActivity.finishWithoutPrompt(activity);
	}

}
