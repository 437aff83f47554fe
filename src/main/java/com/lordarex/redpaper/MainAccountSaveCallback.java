/*
 * Stores a received account in the shared config and refreshes MainActivity's account views.
 * Cancellation, loading and errors are ignored.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;

class MainAccountSaveCallback implements AccountCallback {

	final MainActivity activity;
	
	MainAccountSaveCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccountReceived(RPAccount account) {
		// Unlike MainAccountCallback2, there is no null check here, so the received value is
		// stored as given.
		RPConfigSingleton.getInstance().account.setRPAccount(account);
		activity.updateAccountViews();
	}

	@Override
	public void onCancelled() {
	}
	
	@Override
	public void onLoading(boolean isLoading) {
	}
	
	@Override
	public void onError(ErrorResult errorResult) {
	}
	
}
