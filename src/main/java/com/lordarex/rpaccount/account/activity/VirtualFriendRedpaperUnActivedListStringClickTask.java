/*
 * Runnable that keeps the title and message for a success dialog and, when run, shows them through
 * showSuccessDialog on the captured view. The dialog is therefore shown when the Runnable
 * executes, not when it is built. Exceptions are not caught.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class VirtualFriendRedpaperUnActivedListStringClickTask implements Runnable {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final MartianActivity ma;
	final View view;
	final String title;
	final String message;
	
	VirtualFriendRedpaperUnActivedListStringClickTask(VirtualFriendRedpaperUnActivedListActivity activity, 
			MartianActivity ma, 
			View view,
			String title,
			String message) {
		this.activity = activity;
		this.ma = ma;
		this.view = view;
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run() {
		activity.showSuccessDialog(ma, view, title, message);
	}

}
