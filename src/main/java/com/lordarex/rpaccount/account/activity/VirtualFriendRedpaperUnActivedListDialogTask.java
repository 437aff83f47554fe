/*
 * Runnable that holds every argument for showShareHintDialog: the view, hint text, source, and the
 * two flags for the force-share and add-friend options. When run, it passes them unchanged. The
 * flags are fixed at construction, so each dialog variant needs its own instance.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;

class VirtualFriendRedpaperUnActivedListDialogTask implements Runnable {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final MartianActivity ma;
	final View view;
	final String tips;
	final String source;
	final boolean showForceShare;
	final boolean showAddFriend;
	
	VirtualFriendRedpaperUnActivedListDialogTask(
			VirtualFriendRedpaperUnActivedListActivity activity, 
			MartianActivity ma, 
			View view,
			String tips,
			String source,
			boolean showForceShare,
			boolean showAddFriend) {
		this.activity = activity;
		this.ma = ma;
		this.view = view;
		this.tips = tips;
		this.source = source;
		this.showForceShare = showForceShare;
		this.showAddFriend = showAddFriend;
	}
	
	@Override
	public void run() {
		activity.showShareHintDialog(ma, view, tips, source, showForceShare, showAddFriend);
	}

}
