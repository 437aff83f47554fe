/*
 * Activates a redpaper card for the unactivated-card list by overriding ActiveRedpaperCardTask.
 * Success casts the result to RedpaperCard and posts a fixed success hint over friendListView. An
 * error shows its text as a long toast.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task2.ActiveRedpaperCardTask;

class VirtualFriendRedpaperUnActivedListActivateCallback extends ActiveRedpaperCardTask {

	final VirtualFriendRedpaperUnActivedListActivity activity;
	
	VirtualFriendRedpaperUnActivedListActivateCallback(VirtualFriendRedpaperUnActivedListActivity activity, 
			MartianActivity ma) {
		super(ma);
		this.activity = activity;
	}
	
	/**
	 * Empty, so no loading state is shown while the activation request runs.
	 */
	@Override
	protected void showLoading(boolean show) {
		
	}
	
	@Override
	public void onSuccess(Object result) {

		onActivateSucceeded((RedpaperCard) result);
	}

	@Override
	protected void onError2(ErrorResult error) {

		activity.showLongToast(error.toString());
	}

	public void onActivateSucceeded(RedpaperCard card) {
		// The returned card is not read here. Only the fixed title and message are posted.
		activity.postSuccessHint(activity, activity.friendListView, 
				"成功激活红包卡", "偷红包模式开启");

	}
	
}
