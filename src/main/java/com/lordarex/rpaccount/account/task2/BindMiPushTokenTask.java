/*
 * Sends BindMiPushTokenParams with the AccountManager singleton's uid and token and parses the
 * reply into a MiPushToken. No result check is added here, so the inherited onPreDataRecieved
 * applies unchanged.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.BindMiPushTokenParams;
import com.lordarex.rpaccount.account.response.MiPushToken;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class BindMiPushTokenTask extends
		AuthenticatedTask<BindMiPushTokenParams, MiPushToken> {

	public BindMiPushTokenTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(),
				BindMiPushTokenParams.class,
				new ResponseParser<MiPushToken>(MiPushToken.class));
	}

}
