/*
 * Abstract base whose constructor fixes a new RPUrlProvider as the URL builder for
 * MTHttpPostParams subclasses.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.request.MTHttpPostParams;

public abstract class RPHttpPostParams extends MTHttpPostParams {

	public RPHttpPostParams() {
		super(new RPUrlProvider());
	}

}
