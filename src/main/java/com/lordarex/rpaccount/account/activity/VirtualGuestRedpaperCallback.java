/*
 * Loads the user's virtual redpaper for VirtualGuestRedpaperActivity by overriding
 * MTGetVirtualRedpaperTask. Both outcomes hide loadingHint first. Success passes the result to
 * showRedpaper. An error shows a long toast with a failure prefix and the error text.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

class VirtualGuestRedpaperCallback extends MTGetVirtualRedpaperTask {

	final VirtualGuestRedpaperActivity activity;
	
	VirtualGuestRedpaperCallback(VirtualGuestRedpaperActivity activity, MartianActivity ma) {
		super(ma);
		this.activity = activity;
	}
	
	/**
	 * Empty, so the activity's loadingHint is the only loading indicator. onError2 and
	 * onVirtualRedpaperLoaded clear it.
	 */
	@Override
	protected void showLoading(boolean show) {
	}
	
	@Override
	public void onSuccess(Object result) {

		onVirtualRedpaperLoaded((RPUserVirtualRedpaper) result);
	}

	@Override
	protected void onError2(ErrorResult error) {
		activity.loadingHint.setVisibility(View.GONE);
		activity.showLongToast("获取红包失败：" + error.toString());
	}
	
	public void onVirtualRedpaperLoaded(RPUserVirtualRedpaper redpaper) {
		activity.loadingHint.setVisibility(View.GONE);
		activity.showRedpaper(redpaper);
	}
	
}
