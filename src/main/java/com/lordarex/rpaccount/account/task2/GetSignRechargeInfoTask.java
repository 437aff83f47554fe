/*
 * Sends GetSignRechargeInfoParams as an authenticated request and parses the reply into a
 * SignOrderInfo, the same response type GetSignRechargeMoneyInfoTask uses. A null result is
 * refused.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.GetSignRechargeInfoParams;
import com.lordarex.rpaccount.account.response.SignOrderInfo;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class GetSignRechargeInfoTask extends AuthenticatedTask<GetSignRechargeInfoParams, SignOrderInfo>
		 {

	public GetSignRechargeInfoTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), GetSignRechargeInfoParams.class,
				new ResponseParser<SignOrderInfo>(SignOrderInfo.class));
	}

	/**
	 * Null gives false. Any other value is judged by the inherited onPreDataRecieved, called
	 * through super to avoid re-entering the override.
	 */
	public boolean isValidResult(SignOrderInfo result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(SignOrderInfo result) {
		return isValidResult(result);
	}

}
