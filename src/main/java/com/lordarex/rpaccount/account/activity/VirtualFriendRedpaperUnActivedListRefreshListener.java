/*
 * Click listener that calls the activity's showLoading with no arguments. It dismisses no popup
 * and changes no paging state itself.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

class VirtualFriendRedpaperUnActivedListRefreshListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;

	VirtualFriendRedpaperUnActivedListRefreshListener(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showLoading();
	}
	
}
