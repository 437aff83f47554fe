/*
 * Close-button listener whose click dismisses the stored PopupWindow and nothing more, so any
 * follow-up work belongs to that popup's dismiss listener.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperPopupCloseListener implements View.OnClickListener {

	final VirtualFriendRedpaperActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperPopupCloseListener(VirtualFriendRedpaperActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
