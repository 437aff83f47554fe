/*
 * Authenticated task that sends MTGetVirtualRedpaperParams with the signed-in uid and token and
 * parses the reply into an RPUserVirtualRedpaper. That value must be non-null to be accepted.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.MTGetVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class MTGetVirtualRedpaperTask extends AuthenticatedTask<MTGetVirtualRedpaperParams, RPUserVirtualRedpaper>
		 {

	public MTGetVirtualRedpaperTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), MTGetVirtualRedpaperParams.class,
				new ResponseParser<RPUserVirtualRedpaper>(RPUserVirtualRedpaper.class));
	}

	/**
	 * Null gives false. Other values are forwarded to the inherited hook, called through super
	 * rather than this class's override.
	 */
	public boolean isValidResult(RPUserVirtualRedpaper result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPUserVirtualRedpaper result) {
		return isValidResult(result);
	}

}
