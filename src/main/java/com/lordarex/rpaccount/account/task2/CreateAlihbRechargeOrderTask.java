/*
 * Sends CreateAlihbRechargeOrderParams with the singleton account's credentials and parses the
 * reply into an RPRechargeOrder. The order is gated by a null check before the inherited pre-data
 * hook sees it.
 */
package com.lordarex.rpaccount.account.task2;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.request.auth.CreateAlihbRechargeOrderParams;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task.ResponseParser;

public abstract class CreateAlihbRechargeOrderTask extends AuthenticatedTask<CreateAlihbRechargeOrderParams, RPRechargeOrder>
		 {

	public CreateAlihbRechargeOrderTask(MartianActivity activity) {
		super(activity, AccountManager.getInstance(), CreateAlihbRechargeOrderParams.class,
				new ResponseParser<RPRechargeOrder>(RPRechargeOrder.class));
	}

	/**
	 * Null parse results stop here with false. Non-null ones go to the superclass hook via super,
	 * which avoids calling this class's own onPreDataRecieved again.
	 */
	public boolean isValidResult(RPRechargeOrder result) {
		if (result == null) {
			return false;
		}
		return super.onPreDataRecieved(result);
	}
	
	@Override
	public boolean onPreDataRecieved(RPRechargeOrder result) {
		return isValidResult(result);
	}

}
