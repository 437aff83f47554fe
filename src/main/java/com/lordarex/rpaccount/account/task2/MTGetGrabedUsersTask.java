/*
 * Fetches an RPGrabUserList over an authenticated request. A reply counts only when the list
 * object and its getRpGrabUsers() collection are both non-null.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.MTGetGrabedUsersParams;
import com.lordarex.rpaccount.account.response.RPGrabUserList;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class MTGetGrabedUsersTask extends AuthenticatedTask<MTGetGrabedUsersParams, RPGrabUserList>
		 {

	public MTGetGrabedUsersTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), MTGetGrabedUsersParams.class,
				new ResponseParser<RPGrabUserList>(RPGrabUserList.class));
	}

	/**
	 * Example: a parsed list whose users field is missing gives null from getRpGrabUsers() and
	 * returns false. An empty collection still reaches the inherited hook.
	 */
	public boolean isValidResult(RPGrabUserList result) {
		if (result == null || result.getRpGrabUsers() == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPGrabUserList result) {
		return isValidResult(result);
	}

}
