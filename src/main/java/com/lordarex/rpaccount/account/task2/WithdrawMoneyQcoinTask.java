/*
 * Sends WithdrawMoneyQcoinParams as an authenticated request and parses the reply into an
 * RPWithdrawOrder. The order must be non-null before it is accepted.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.WithdrawMoneyQcoinParams;
import com.lordarex.rpaccount.account.response.RPWithdrawOrder;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class WithdrawMoneyQcoinTask extends AuthenticatedTask<WithdrawMoneyQcoinParams, RPWithdrawOrder>
		 {

	public WithdrawMoneyQcoinTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), WithdrawMoneyQcoinParams.class,
				new ResponseParser<RPWithdrawOrder>(RPWithdrawOrder.class));
	}

	/**
	 * False when parsing produced null; otherwise the superclass's onPreDataRecieved decides,
	 * bypassing this class's override.
	 */
	public boolean isValidResult(RPWithdrawOrder result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPWithdrawOrder result) {
		return isValidResult(result);
	}

}
