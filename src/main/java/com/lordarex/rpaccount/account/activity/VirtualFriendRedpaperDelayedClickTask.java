/*
 * Runnable that calls showActiveHint with the activity, view, list position and card id it
 * captured, so the hint can be run later by whatever executes the Runnable.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class VirtualFriendRedpaperDelayedClickTask implements Runnable {

	final VirtualFriendRedpaperActivity activity;
	final MartianActivity ma;
	final View view;
	final int position;
	final Long rcid;
	
	VirtualFriendRedpaperDelayedClickTask(VirtualFriendRedpaperActivity activity, MartianActivity ma, View view,
			int position, Long rcid) {
		this.activity = activity;
		this.ma = ma;
		this.view = view;
		this.position = position;
		this.rcid = rcid;
	}
	
	@Override
	public void run() {
		// Any exception from showActiveHint is caught and dropped, so a failure only skips the
		// hint and never reaches the caller.
		try {
			activity.showActiveHint(ma, view, position, rcid);
		} catch (Exception e) {
		}
	}

}
