/*
 * Popup option handler whose action is fixed at construction by two flags. Every click dismisses
 * the popup, and then, for an activated card, either shares a greeting or shares the card.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class VirtualFriendRedpaperUnActivedListOptionClickListener implements View.OnClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final boolean isActivated;
	final boolean shareAction;
	final PopupWindow popupWindow;
	
	VirtualFriendRedpaperUnActivedListOptionClickListener(VirtualFriendRedpaperUnActivedListActivity activity,
			PopupWindow popupWindow,
			boolean isActivated,
			boolean shareAction) {
		this.activity = activity;
		this.popupWindow = popupWindow;
		this.isActivated = isActivated;
		this.shareAction = shareAction;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		// When isActivated is false, the click only dismisses the popup. When it is true,
		// shareAction true calls shareGreeting and false calls shareCard.
		if(isActivated) {
			if(shareAction) {
				activity.shareGreeting(activity, false, 0L, 1);
			} else {
				activity.shareCard(activity);
			}
		}
	}

}
