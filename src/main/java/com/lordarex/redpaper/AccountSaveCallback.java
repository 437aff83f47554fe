/*
 * Handles an account save request for AccountDetailActivity. Loading shows or hides a progress
 * indicator and an error shows a failure toast. A success stores the returned AccountInfo in the
 * shared config, shows a success toast, clears the activity's modified flag and closes the
 * activity.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.AccountInfo;

class AccountSaveCallback implements ResultListener {

	final AccountDetailActivity activity;
	
	AccountSaveCallback(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		onAccountSaved((AccountInfo) result);
	}

	@Override
	public boolean onPreDataRecieved(Object data) {
		// Casts the incoming data to AccountInfo and returns shouldBlock's answer, which is always
		// false here.
		return shouldBlock((AccountInfo) data);
	}

	@Override
	public void onError(ErrorResult error) {
		activity.showLongToast("信息修改失败！");
	}

	@Override
	public void onLoading(boolean isLoading) {
		AccountDetailActivity.showProgressFor(activity, isLoading, "信息提交中...");
	}

    public void onAccountSaved(AccountInfo accountInfo) {
		RPConfigSingleton.getInstance().account.setAccountInfo(accountInfo);
		activity.showLongToast("信息修改成功！");
		// Cleared so the closing activity no longer counts the profile as edited.
		activity.profileModified = false;
		activity.finish();
    }

    public boolean shouldBlock(AccountInfo accountInfo) {
    	return false;
    }

}
