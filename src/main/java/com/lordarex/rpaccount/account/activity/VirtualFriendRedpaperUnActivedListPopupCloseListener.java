/*
 * Listener for a popup's close control. It dismisses the stored PopupWindow and nothing else, so
 * whatever dismiss listener that popup has decides whether the cards reload.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListPopupCloseListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListPopupCloseListener(VirtualFriendRedpaperUnActivedListActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
