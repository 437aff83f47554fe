/*
 * Sends ActiveRedpaperCardParams as an authenticated request, with uid and token taken from the
 * AccountManager singleton. The reply is parsed into a RedpaperCard, which must pass a null check
 * before it is accepted.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.ActiveRedpaperCardParams;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class ActiveRedpaperCardTask extends AuthenticatedTask<ActiveRedpaperCardParams, RedpaperCard> {

	public ActiveRedpaperCardTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), ActiveRedpaperCardParams.class,
				new ResponseParser<RedpaperCard>(RedpaperCard.class));
	}

	/**
	 * A null card yields false; otherwise the inherited check decides, reached through super so
	 * the override below is bypassed and no recursion occurs.
	 */
	public boolean isValidResult(RedpaperCard result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RedpaperCard result) {
		return isValidResult(result);
	}

}
