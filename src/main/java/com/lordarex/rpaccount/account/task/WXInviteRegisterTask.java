/*
 * Binds WXInviteRegisterParams requests to RPUser responses parsed by ResponseParser; subclasses
 * supply the handling.
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.rpaccount.account.request.WXInviteRegisterParams;
import com.lordarex.rpaccount.account.response.RPUser;

public abstract class WXInviteRegisterTask extends RPBaseTask<WXInviteRegisterParams, RPUser> {

	public WXInviteRegisterTask() {
		super(WXInviteRegisterParams.class, new ResponseParser<RPUser>(RPUser.class));
	}

}
