/*
 * Binds RPUserRegisterParams requests to RPUser responses; concrete subclasses add the result
 * handling.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.RPUserRegisterParams;
import com.lordarex.rpaccount.account.response.RPUser;

public abstract class RPUserRegisterTask extends RPBaseTask<RPUserRegisterParams, RPUser> {

	public RPUserRegisterTask() {
		super(RPUserRegisterParams.class, new ResponseParser<RPUser>(RPUser.class));
	}

}
