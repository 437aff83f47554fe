/*
 * Handles the result of a share that notifies a friend to activate a card. Error and cancel post
 * share hints over friendListView. Success posts a wait-for-activation hint and then reports a
 * share event. It keeps a separate Activity, which is passed to TaskReporter.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.share.TaskReporter;

class VirtualFriendRedpaperUnActivedListNoticeCallback implements WeixinShareManager.ShareCallback {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	final Activity context;
	
	VirtualFriendRedpaperUnActivedListNoticeCallback(VirtualFriendRedpaperUnActivedListActivity activity, Activity context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onShareStart() {
		
	}

	@Override
	public void onShareError(String error) {
		activity.postShareHint(activity, 
				activity.friendListView, "好友通知失败！", error, false, false);
	}

	@Override
	public void onShareCancelled() {
		activity.postShareHint(activity, 
				activity.friendListView, 
				"好友通知取消！", 
				"只有激活了红包卡才能领红包哦",
				false, false);	
	}

	@Override
	public void onShareSuccess() {
		activity.postSuccessHint(activity, 
				activity.friendListView, "通知成功，静待好友激活红包卡",
				"等待好友激活");
		
		// The event is reported only on success, so cancelled or failed shares record nothing. The
		// category and event name are fixed strings.
		TaskReporter.reportEvent(context, 
				"shared", "card_weixinfriend_active");
	}
	
	
}
