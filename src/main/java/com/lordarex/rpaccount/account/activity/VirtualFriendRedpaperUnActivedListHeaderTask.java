package com.lordarex.rpaccount.account.activity;

import android.os.AsyncTask;

import com.lordarex.rpaccount.account.AccountManager;

class VirtualFriendRedpaperUnActivedListHeaderTask extends AsyncTask {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final AccountManager session;
	
	VirtualFriendRedpaperUnActivedListHeaderTask(VirtualFriendRedpaperUnActivedListActivity activity,
			AccountManager session) {
		this.activity = activity;
		this.session = session;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		
		// Runs on a background thread. The header comes from the current account and is passed to
		// downloadShareBitmap.
		activity.downloadShareBitmap(session.getUser().getHeader());
		return null;
	}
	
}
