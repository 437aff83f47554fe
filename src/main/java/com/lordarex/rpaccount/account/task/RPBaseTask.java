/*
 * Shared base for the account tasks: it hands the request class and response parser to
 * SignedApiTask and routes every execute() call to executeParallel().
 */
package com.lordarex.rpaccount.account.task;

import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libmars.comm.SignedApiTask;

public abstract class RPBaseTask<Params extends Request, Data> extends SignedApiTask<Params, Data> {

	public RPBaseTask(Class<Params> clazz, ResponseParser<Data> responseParser) {
		super(clazz, responseParser);
	}

	@Override
	public void execute() {
		executeParallel();
	}

}
