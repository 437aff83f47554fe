package com.lordarex.rpaccount.account.task;

import com.lordarex.libcomm.http.request.Request;

/**
 * Base of the calls on the user's own account (AuthenticatedTask).
 */
public abstract class RPAccountTask<Params extends Request, Data> extends RPBaseTask<Params, Data> {

	public RPAccountTask(Class<Params> clazz, ResponseParser<Data> responseParser) {
		super(clazz, responseParser);
	}

}
