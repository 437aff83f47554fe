/*
 * Chooses which hint a tapped card produces, based on the adapter item at that position. Inactive
 * cards branch first on the deadline check and then on who invited them. Any other active value
 * leads to a fixed "already activated" hint.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.rpaccount.account.adapter.RedpaperCardAdapter;
import com.lordarex.rpaccount.account.response.RedpaperCard;

class VirtualFriendRedpaperUnActivedListItemClickListener implements RedpaperCardAdapter.OnCardClickListener {

	final VirtualFriendRedpaperUnActivedListActivity activity;

	VirtualFriendRedpaperUnActivedListItemClickListener(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCardClick(int position) {
		if(activity.cardAdapter.getItem(position) != null) {
			RedpaperCard item = (RedpaperCard) activity.cardAdapter.getItem(position);
			if(item == null) {
				return;
			}
			// getActive() equal to 0 marks an inactive card. Every other value falls through to
			// the already-activated hint.
			if(item.getActive() == 0) {
				// When isBefore(activeDeadline) returns true, the card is shown as expired, with
				// both share options enabled. Otherwise a card whose inviter equals the current
				// uid gets the notify-friends hint with force-share only.
				if(activity.isBefore(item.getActiveDeadline())) {
					activity.postShareHint(activity, 
							activity.friendListView, 
							"红包卡已过期",
							"重新邀请好友",
							true,
							true);	
				} else 
				if(item.getInviter().equals(activity.getUid())) {
					activity.postShareHint(activity, 
							activity.friendListView,
							"红包卡未激活",
							"通知好友激活该红包卡",
							true,
							false);	
				} else {
					// Cards invited by another user get the activation prompt, which carries their
					// activeMoney and rcid.
					activity.postActivateHint(activity, 
							activity.friendListView,
							item.getActiveMoney(),
							item.getRcid());	
					
				}
			} else {
					activity.postShareHint(activity, 
							activity.friendListView, "该红包卡已激活", "快去抢红包啦",
							false, false);		
			}
		}
	}
	
	
}
