/*
 * Fetches a RedpaperCardList over an authenticated request. A result is accepted only when both
 * the list object and its card collection are present.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GetRedpaperCardsParams;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class GetRedpaperCardsTask extends
		AuthenticatedTask<GetRedpaperCardsParams, RedpaperCardList> {

	@Override
	public boolean onPreDataRecieved(RedpaperCardList result) {
		return isValidResult(result);
	}

	public GetRedpaperCardsTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(),
				GetRedpaperCardsParams.class,
				new ResponseParser<RedpaperCardList>(RedpaperCardList.class));
	}

	/**
	 * Example: a reply parsed with no cards field gives a null from getRedpaperCards() and returns
	 * false. An empty collection passes and reaches the inherited hook.
	 */
	public boolean isValidResult(RedpaperCardList result) {
		if (result == null || result.getRedpaperCards() == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}

}
