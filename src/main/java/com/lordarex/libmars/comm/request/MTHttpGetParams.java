package com.lordarex.libmars.comm.request;

import com.lordarex.libcomm.http.request.GetRequest;
import com.lordarex.libcomm.http.request.RequestProvider;

/**
 * GET parameters of the app's API.
 */
public abstract class MTHttpGetParams extends GetRequest {

	/**
	 * Server time minus device time in ms, from the last successful API answer (ApiDataRequest);
	 * 0 until then.
	 */
	public static long diffServerTime = 0;

	public MTHttpGetParams(RequestProvider provider) {
		super(provider);
	}
}
