/*
 * When set on a PopupWindow, this calls loadRedpaperCards on the activity each time that popup is
 * dismissed, however the dismissal happens.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendRedpaperPopupDismissListener implements PopupWindow.OnDismissListener {

	final VirtualFriendRedpaperActivity activity;
	
	VirtualFriendRedpaperPopupDismissListener(VirtualFriendRedpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.loadRedpaperCards();
	}

}
