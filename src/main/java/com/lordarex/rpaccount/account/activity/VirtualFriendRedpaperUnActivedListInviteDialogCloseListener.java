/*
 * Close-control listener for the invite dialog. Its only action is to dismiss the stored
 * PopupWindow, which runs any dismiss listener set on that popup.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListInviteDialogCloseListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListInviteDialogCloseListener(VirtualFriendRedpaperUnActivedListActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
