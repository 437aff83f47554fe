/*
 * Option handler that dismisses the popup and then calls shareGreeting with the activity, false,
 * 0L and 1. These are the same arguments the option listener uses for its activated greeting
 * share.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListSecondOptionListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListSecondOptionListener(VirtualFriendRedpaperUnActivedListActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		activity.shareGreeting(activity, false, 0L, 1);
	}

}
