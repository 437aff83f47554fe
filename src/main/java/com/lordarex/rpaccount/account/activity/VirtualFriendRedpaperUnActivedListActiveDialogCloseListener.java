/*
 * Listener for a dialog's close control. It dismisses the stored PopupWindow and does nothing
 * else, so any reload comes from that popup's dismiss listener.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListActiveDialogCloseListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListActiveDialogCloseListener(VirtualFriendRedpaperUnActivedListActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
