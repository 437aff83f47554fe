/*
 * Same request and response types as RPUserRegisterTask, RPUserRegisterParams in and RPUser out,
 * kept as its own abstract task type.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.RPUserRegisterParams;
import com.lordarex.rpaccount.account.response.RPUser;

public abstract class RPUserRetryRegisterTask extends RPBaseTask<RPUserRegisterParams, RPUser> {

	public RPUserRetryRegisterTask() {
		super(RPUserRegisterParams.class, new ResponseParser<RPUser>(RPUser.class));
	}

}
