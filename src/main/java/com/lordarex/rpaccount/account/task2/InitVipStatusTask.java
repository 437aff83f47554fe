/*
 * Authenticated task that sends InitVipStatusParams with the singleton's uid and token and reads
 * back an RPAccount, screened by a null check.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.InitVipStatusParams;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class InitVipStatusTask extends AuthenticatedTask<InitVipStatusParams, RPAccount>
		 {

	public InitVipStatusTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), InitVipStatusParams.class,
				new ResponseParser<RPAccount>(RPAccount.class));
	}

	/**
	 * Null returns false. Otherwise the inherited onPreDataRecieved gives the answer, invoked via
	 * super to skip this class's override.
	 */
	public boolean isValidResult(RPAccount result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPAccount result) {
		return isValidResult(result);
	}

}
