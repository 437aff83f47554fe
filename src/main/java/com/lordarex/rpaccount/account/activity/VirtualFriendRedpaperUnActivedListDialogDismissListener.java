/*
 * Dismiss listener that calls reloadCards on the unactivated-list activity whenever its popup
 * closes, so the cards are fetched again after the dialog.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListDialogDismissListener implements PopupWindow.OnDismissListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	
	VirtualFriendRedpaperUnActivedListDialogDismissListener(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		activity.reloadCards();
	}

}
