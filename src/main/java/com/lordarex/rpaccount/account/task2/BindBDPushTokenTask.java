/*
 * Sends BindBDPushTokenParams with the AccountManager singleton's uid and token and parses the
 * reply into a BDPushToken. It adds no result check, so the inherited onPreDataRecieved is used as
 * is.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.BindBDPushTokenParams;
import com.lordarex.rpaccount.account.response.BDPushToken;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class BindBDPushTokenTask extends
		AuthenticatedTask<BindBDPushTokenParams, BDPushToken> {

	public BindBDPushTokenTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(),
				BindBDPushTokenParams.class,
				new ResponseParser<BDPushToken>(BDPushToken.class));
	}

}
