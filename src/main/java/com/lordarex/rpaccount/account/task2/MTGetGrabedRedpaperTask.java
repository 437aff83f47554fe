/*
 * Authenticated request using MTGetGrabedRedpaperParams whose reply is parsed into an RPGrabUser,
 * the same type MTGrabVirtualRedpaperTask returns.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.MTGetGrabedRedpaperParams;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class MTGetGrabedRedpaperTask extends AuthenticatedTask<MTGetGrabedRedpaperParams, RPGrabUser>
		 {

	public MTGetGrabedRedpaperTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), MTGetGrabedRedpaperParams.class,
				new ResponseParser<RPGrabUser>(RPGrabUser.class));
	}

	/**
	 * Rejects null and otherwise delegates to the inherited hook through super, so the
	 * onPreDataRecieved override below does not loop back here.
	 */
	public boolean isValidResult(RPGrabUser result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPGrabUser result) {
		return isValidResult(result);
	}

}
