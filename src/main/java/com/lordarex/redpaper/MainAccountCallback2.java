/*
 * Handles an account fetch for MainActivity. A non-null account is stored in the shared config,
 * and when its isVip value is above 0 the config's revokeVip is called. Every outcome except
 * loading, including errors and cancellation, ends by refreshing the account views.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;

class MainAccountCallback2 implements AccountCallback {

	final MainActivity activity;
	
	MainAccountCallback2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAccountReceived(RPAccount result) {
		if (result != null) {
			RPConfigSingleton.getInstance().account.setRPAccount(result);
			if(result.getIsVip() > 0) {
				RPConfigSingleton.getInstance().revokeVip();
			}
		}
		activity.updateAccountViews();
	}

	@Override
	public void onError(ErrorResult errorResult) {
		activity.updateAccountViews();
	}

	@Override
	public void onLoading(boolean isLoading) {
	}

	@Override
	public void onCancelled() {
		activity.updateAccountViews();
	}
	
}
