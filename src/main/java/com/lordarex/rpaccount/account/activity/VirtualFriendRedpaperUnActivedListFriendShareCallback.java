/*
 * Reacts to a Weixin share of a card. A failure shows the add-friend failure title with the error
 * text. A cancel shows an add-friends prompt. Success posts a hint that the friend was asked to
 * activate the card.
 */
package com.lordarex.rpaccount.account.activity;

import com.maritan.libweixin.WeixinShareManager;

class VirtualFriendRedpaperUnActivedListFriendShareCallback implements WeixinShareManager.ShareCallback {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	
	VirtualFriendRedpaperUnActivedListFriendShareCallback(VirtualFriendRedpaperUnActivedListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShareStart() {
		
	}

	@Override
	public void onShareError(String error) {
		activity.postShareHint(activity, 
				activity.friendListView, "好友添加失败！", error, false, false);
	}

	@Override
	public void onShareCancelled() {
		activity.postShareHint(activity, 
				activity.friendListView, "添加好友可以获得更多红包卡", "感觉错过了几个亿！",
				false, false);	
	}

	/**
	 * The success path only posts the hint. Unlike the notice callback, it reports no share event,
	 * and onShareStart does nothing.
	 */
	@Override
	public void onShareSuccess() {
		activity.postSuccessHint(activity, 
				activity.friendListView, "分享成功，通知好友激活红包卡",
				"等待好友激活");
	}
	
	
}
