/*
 * Fetches the account for AlihbActivity. A non-null result is stored in the shared config and the
 * activity title is refreshed. When the account's Fresh_redpaper value equals 1, the activity also
 * reloads its account. Errors and loading changes are ignored.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class AlihbAccountCallback extends GetRpaccountTask {

	final AlihbActivity activity;
	
	AlihbAccountCallback(AlihbActivity activity, MartianActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		saveAccount((RPAccount) result);
	}

	@Override
	protected void onError2(ErrorResult errorResult) {
	}

	@Override
	protected void showLoading(boolean isLoading) {
	}

    public void saveAccount(RPAccount accountInfo) {
    	// A null result leaves the stored account and the title unchanged.
    	if (accountInfo != null) {
    		RPConfigSingleton.getInstance().account.setRPAccount(accountInfo);
    		activity.updateTitle();
    		
    		if (accountInfo.getFresh_redpaper() == 1) {
    			activity.loadAccount();
    		}
    	}
    }

}
