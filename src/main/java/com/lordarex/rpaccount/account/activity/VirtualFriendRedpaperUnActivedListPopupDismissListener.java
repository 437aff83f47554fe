/*
 * Dismiss listener that calls reloadCards on the unactivated-list activity whenever the popup it
 * is set on is dismissed.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListPopupDismissListener implements PopupWindow.OnDismissListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	VirtualFriendRedpaperUnActivedListPopupDismissListener(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.reloadCards();
	}

}
