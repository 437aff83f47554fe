/*
 * Reacts to a successful fresh grab from GrabPopup for AlihbActivity. When an account is stored,
 * it sets Fresh_redpaper to 0, adds the grabbed money to the balance and refreshes the title. It
 * then opens the fresh-grab users list with that amount.
 */
package com.lordarex.redpaper;

import com.lordarex.redpaper.activity.virtual.WXVirtualFreshGrabUsersListActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabFreshUserListActivity;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;

class FreshGrabCallback implements GrabPopup.FreshGrabCallback {

	final AlihbActivity activity;
	
	FreshGrabCallback(AlihbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFreshGrabSuccess(RPFreshGrabUser freshpaper) {
		if (freshpaper != null) {
			// Both the account holder and its RPAccount may be null; in that case only the list
			// screen opens.
			if (RPConfigSingleton.getInstance().account != null && RPConfigSingleton.getInstance().account.getRPAccount() != null) {
				RPConfigSingleton.getInstance().account.getRPAccount().setFresh_redpaper(0);
				// For example, a balance of 10 and a grabbed amount of 5 leave 15.
				RPConfigSingleton.getInstance().account.getRPAccount().setMoney(RPConfigSingleton.getInstance().account.getRPAccount().getMoney() + freshpaper.getMoney());
				activity.updateTitle();
			}
			activity.launchActivityWithBundle(WXVirtualFreshGrabUsersListActivity.class, GrabFreshUserListActivity.buildArguments(freshpaper.getMoney()));
		}
	}

	@Override
	public void onShowUsers() {
	}

	@Override
	public void onFreshStateChanged(boolean isLoading) {
	}
	
}
