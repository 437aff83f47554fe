/*
 * Confirm button for the activation prompt. It starts activation of the stored card id through
 * activateCard and then dismisses the popup, so activation is requested before any dismiss
 * listener, such as one calling reloadCards, runs.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListPopupConfirmListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final Long rcid; 
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListPopupConfirmListener(VirtualFriendRedpaperUnActivedListActivity activity,
			Long rcid, PopupWindow popupWindow) {
		this.activity = activity;
		this.rcid = rcid;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		activity.activateCard(rcid);
		popupWindow.dismiss();
	}

}
