/*
 * Dismiss listener whose onDismiss does nothing. Closing a popup that uses it triggers no reload,
 * unlike the listeners here that call reloadCards.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListEmptyDismissListener implements PopupWindow.OnDismissListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	VirtualFriendRedpaperUnActivedListEmptyDismissListener(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}

}
