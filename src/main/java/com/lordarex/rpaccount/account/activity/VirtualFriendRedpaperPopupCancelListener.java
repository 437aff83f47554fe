/*
 * Click listener that dismisses the PopupWindow it was built with. Any dismiss listener set on
 * that popup then runs as part of the dismiss call.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperPopupCancelListener implements View.OnClickListener {

	final VirtualFriendRedpaperActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperPopupCancelListener(VirtualFriendRedpaperActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
