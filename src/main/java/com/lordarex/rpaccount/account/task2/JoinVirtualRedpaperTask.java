/*
 * Sends JoinVirtualRedpaperParams with the stored credentials and parses the reply into a
 * VirtualRedpaper. onPreDataRecieved routes each parsed value through isValidResult before it is
 * accepted.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.JoinVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class JoinVirtualRedpaperTask extends AuthenticatedTask<JoinVirtualRedpaperParams, VirtualRedpaper>
		 {

	public JoinVirtualRedpaperTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), JoinVirtualRedpaperParams.class,
				new ResponseParser<VirtualRedpaper>(VirtualRedpaper.class));
	}

	/**
	 * False for a null VirtualRedpaper; any other value is judged by the superclass's
	 * onPreDataRecieved.
	 */
	public boolean isValidResult(VirtualRedpaper result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(VirtualRedpaper result) {
		return isValidResult(result);
	}

}
