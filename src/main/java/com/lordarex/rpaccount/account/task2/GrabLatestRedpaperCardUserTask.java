/*
 * Authenticated request built from GrabLatestRedpaperCardUserParams whose reply is an RCGrabUser,
 * the same response type as the confirm and pre-grab card tasks. Null replies are refused.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GrabLatestRedpaperCardUserParams;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class GrabLatestRedpaperCardUserTask extends AuthenticatedTask<GrabLatestRedpaperCardUserParams, RCGrabUser>
		 {

	public GrabLatestRedpaperCardUserTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), GrabLatestRedpaperCardUserParams.class,
				new ResponseParser<RCGrabUser>(RCGrabUser.class));
	}

	/**
	 * Returns false for null and otherwise forwards to the inherited onPreDataRecieved, bypassing
	 * the override below.
	 */
	public boolean isValidResult(RCGrabUser result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RCGrabUser result) {
		return isValidResult(result);
	}

}
