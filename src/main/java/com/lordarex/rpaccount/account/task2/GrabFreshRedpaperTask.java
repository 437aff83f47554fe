/*
 * Sends GrabFreshRedpaperParams with the signed-in user's credentials and parses the reply into an
 * RPFreshGrabUser. onPreDataRecieved hands that reply to isValidResult.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GrabFreshRedpaperParams;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class GrabFreshRedpaperTask extends AuthenticatedTask<GrabFreshRedpaperParams, RPFreshGrabUser>
		 {

	public GrabFreshRedpaperTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), GrabFreshRedpaperParams.class,
				new ResponseParser<RPFreshGrabUser>(RPFreshGrabUser.class));
	}

	/**
	 * False when parsing gave null; otherwise the superclass decides, reached via super so this
	 * class's override is not called twice.
	 */
	public boolean isValidResult(RPFreshGrabUser result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPFreshGrabUser result) {
		return isValidResult(result);
	}

}
