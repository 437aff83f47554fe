package com.lordarex.redpaper;

import android.content.DialogInterface;

/**
 * Any button click on the confirm dialog starts logout on the activity.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final AccountDetailActivity activity;
	
	LogoutConfirmListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.doLogout();
	}

}
