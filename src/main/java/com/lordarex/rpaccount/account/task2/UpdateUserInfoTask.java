/*
 * Authenticated task that sends UpdateUserInfoParams and parses the reply into an RPUser, the type
 * GetUserInfoTask reads. Unlike that task, it takes its credentials from the AccountManager
 * singleton.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.UpdateUserInfoParams;
import com.lordarex.rpaccount.account.response.RPUser;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class UpdateUserInfoTask extends AuthenticatedTask<UpdateUserInfoParams, RPUser>
		 {

	public UpdateUserInfoTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), UpdateUserInfoParams.class,
				new ResponseParser<RPUser>(RPUser.class));
	}

	/**
	 * Null gives false; other values go to the inherited hook.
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
