/*
 * Binds WXRegisterParams requests to RPUser responses; subclasses add the result handling.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.WXRegisterParams;
import com.lordarex.rpaccount.account.response.RPUser;

public abstract class WXRegisterTask extends RPBaseTask<WXRegisterParams, RPUser> {

	public WXRegisterTask() {
		super(WXRegisterParams.class, new ResponseParser<RPUser>(RPUser.class));
	}

}
