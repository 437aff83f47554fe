/*
 * Fetches an RPUser over an authenticated request. Unlike its siblings, it takes the
 * AccountManager as a constructor argument, so credentials and the logout on redirect use
 * whichever manager the caller passes.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GetUserInfoParams;
import com.lordarex.rpaccount.account.response.RPUser;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class GetUserInfoTask extends AuthenticatedTask<GetUserInfoParams, RPUser>
		 {

	public GetUserInfoTask(MartianActivity activity, AccountManager manager) {
		super(activity, manager, GetUserInfoParams.class,
				new ResponseParser<RPUser>(RPUser.class));
	}

	/**
	 * Null is rejected; other values go to the inherited hook through super.
	 */
	public boolean isValidResult(RPUser result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPUser result) {
		return isValidResult(result);
	}

}
