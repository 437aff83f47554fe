/*
 * Fetches an RPWithdrawOrderList over an authenticated request. Only the list object itself is
 * null-checked, unlike the grab-user list tasks, which also check the inner collection.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.MTGetWithdrawOrdersParams;
import com.lordarex.rpaccount.account.response.RPWithdrawOrderList;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class MTGetWithdrawOrdersTask extends AuthenticatedTask<MTGetWithdrawOrdersParams, RPWithdrawOrderList>
		 {

	public MTGetWithdrawOrdersTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), MTGetWithdrawOrdersParams.class,
				new ResponseParser<RPWithdrawOrderList>(RPWithdrawOrderList.class));
	}

	/**
	 * Returns false for null; otherwise the superclass's onPreDataRecieved gives the answer.
	 */
	public boolean isValidResult(RPWithdrawOrderList result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPWithdrawOrderList result) {
		return isValidResult(result);
	}

}
