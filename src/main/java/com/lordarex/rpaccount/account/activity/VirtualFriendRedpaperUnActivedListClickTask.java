/*
 * Runnable that passes the captured activity, view, position and card id to showActivateDialog
 * when run. It does not catch exceptions, so a failure propagates to whatever runs it.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class VirtualFriendRedpaperUnActivedListClickTask implements Runnable {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final MartianActivity ma;
	final View view;
	final int position;
	final Long rcid;
	
	VirtualFriendRedpaperUnActivedListClickTask(VirtualFriendRedpaperUnActivedListActivity activity, MartianActivity ma, View view,
			int position, Long rcid) {
		this.activity = activity;
		this.ma = ma;
		this.view = view;
		this.position = position;
		this.rcid = rcid;
	}
	
	@Override
	public void run() {
		activity.showActivateDialog(ma, view, position, rcid);
	}

}
