/*
 * Cancel-button listener that only dismisses its PopupWindow. Any dismiss listener attached to
 * that popup runs as part of this call.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListCancelListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListCancelListener(VirtualFriendRedpaperUnActivedListActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
