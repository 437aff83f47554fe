/*
 * Authenticated request built from ConfirmRedpaperCardGrabParams whose reply is parsed as an
 * RCGrabUser. onPreDataRecieved routes every parsed result through isValidResult.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.ConfirmRedpaperCardGrabParams;
import com.lordarex.rpaccount.account.response.RCGrabUser;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class ConfirmRedpaperCardGrabTask extends AuthenticatedTask<ConfirmRedpaperCardGrabParams, RCGrabUser>
		 {

	public ConfirmRedpaperCardGrabTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), ConfirmRedpaperCardGrabParams.class,
				new ResponseParser<RCGrabUser>(RCGrabUser.class));
	}

	/**
	 * False for null, else the answer of the inherited onPreDataRecieved. Subclasses overriding
	 * this method change what counts as acceptable data.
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
