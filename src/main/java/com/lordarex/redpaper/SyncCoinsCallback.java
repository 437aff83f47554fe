/*
 * Fetches the account for VipAppTaskActivity to show its coin count. A non-null account is stored
 * in the shared config when a holder exists, and its coins are written to the activity's coin
 * text. An error shows a retry toast.
 */
package com.lordarex.redpaper;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;

class SyncCoinsCallback extends GetRpaccountTask {

	final VipAppTaskActivity activity;
	
	SyncCoinsCallback(VipAppTaskActivity activity, MartianActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		refreshCoins((RPAccount) result);
	}

	@Override
	protected void onError2(ErrorResult errorResult) {
    	activity.showLongToast("同步金币信息失败，请重试");
	}

	@Override
	protected void showLoading(boolean isLoading) {
	}

    public void refreshCoins(RPAccount account) {
    	if (RPConfigSingleton.getInstance().account != null && account != null) {
    		RPConfigSingleton.getInstance().account.setRPAccount(account);
    	}
    	if (account != null) {
    		// Appending an empty string turns the coin value into text, so 120 becomes "120".
    		activity.coinsText.setText(account.getCoins() + "");
    	}
    }

}
