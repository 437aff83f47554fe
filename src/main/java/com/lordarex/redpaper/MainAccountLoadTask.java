/*
 * Fetches the account for MainActivity. A non-null result is stored in the shared config when an
 * account holder exists, and the account views are then refreshed. Errors and loading changes are
 * ignored, so after a failed fetch the views are not refreshed.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class MainAccountLoadTask extends GetRpaccountTask {
	
	final MainActivity activity;
	
	MainAccountLoadTask(MainActivity activity, MartianActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		saveAccountAndRefresh((RPAccount) result);
	}

	@Override
	protected void onError2(ErrorResult errorResult) {
	}

	@Override
	protected void showLoading(boolean isLoading) {
	}

    public void saveAccountAndRefresh(RPAccount accountInfo) {
    	if (accountInfo != null) {
    		// Without a holder the account is not stored, but the views still refresh.
    		if (RPConfigSingleton.getInstance().account != null) {
    			RPConfigSingleton.getInstance().account.setRPAccount(accountInfo);
    		}
    		activity.updateAccountViews();
    	}
    }

}
