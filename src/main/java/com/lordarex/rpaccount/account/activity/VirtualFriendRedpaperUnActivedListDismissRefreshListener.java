/*
 * When attached to a PopupWindow, this calls reloadCards each time that popup closes, so the card
 * list is requested again.
 */
package com.lordarex.rpaccount.account.activity;

import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListDismissRefreshListener implements PopupWindow.OnDismissListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	VirtualFriendRedpaperUnActivedListDismissRefreshListener(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.reloadCards();
	}

}
