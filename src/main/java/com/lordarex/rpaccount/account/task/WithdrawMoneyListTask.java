/*
 * Authenticated request for the withdraw amount list. It is built with the activity, the
 * AccountManager instance, GetWithdrawMoneyListParams and a parser for RPWithdrawMoneyList, and
 * the parsed list is checked before the base class sees it.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GetWithdrawMoneyListParams;
import com.lordarex.rpaccount.account.response.RPWithdrawMoneyList;
import com.lordarex.rpaccount.account.task2.AuthenticatedTask;

public abstract class WithdrawMoneyListTask extends AuthenticatedTask {

	@Override
	public boolean onPreDataRecieved(Object result) {
		RPWithdrawMoneyList moneyList = (RPWithdrawMoneyList) result;
		return isValidMoneyList(moneyList);
	}

	public WithdrawMoneyListTask(MartianActivity ma) {
		super(ma, AccountManager.getInstance(), GetWithdrawMoneyListParams.class, new ResponseParser<RPWithdrawMoneyList>(RPWithdrawMoneyList.class));
	}

	/**
	 * An empty list is rejected as well as a null one, so a result with size 0 returns false and
	 * never reaches the base check.
	 */
	public boolean isValidMoneyList(RPWithdrawMoneyList moneyList) {
		if (moneyList == null || moneyList.getMoneyList() == null || moneyList.getMoneyList().size() == 0) {
			return false;
		}
		return super.onPreDataRecieved(moneyList);
	}
}
