package com.lordarex.libmars.comm;

import com.lordarex.libcomm.async.RequestTask;
import com.lordarex.libcomm.http.request.Request;
import com.lordarex.libmars.app.AppContext;

/**
 * A call of the app's API, parsed by an ApiDataRequest, in the app's context.
 */
public abstract class SignedApiTask<Params extends Request, Data> extends RequestTask<Params, Data, ApiDataRequest<Data>> {

	public SignedApiTask(Class<Params> paramsClass, ApiDataRequest<Data> parser) {
		super(paramsClass, AppContext.getInstance(), parser);
	}
}
