/*
 * The POST counterpart of MTHttpGetParams: the provider goes straight to PostRequest.
 */
package com.lordarex.libmars.comm.request;

import com.lordarex.libcomm.http.request.PostRequest;
import com.lordarex.libcomm.http.request.RequestProvider;

/**
 * POST parameters of the app's API.
 */
public abstract class MTHttpPostParams extends PostRequest {

	public MTHttpPostParams(RequestProvider provider) {
		super(provider);
	}
}
