/*
 * Request on MTHttpGetParams with no fields of its own, naming the next pool redpaper endpoint and
 * built with RPUrlProvider.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetNextPollRedpapersParams extends MTHttpGetParams {

	public GetNextPollRedpapersParams() {
		super(new RPUrlProvider());
	} 

	@Override
	public String getRequestMethod() {
		return "get_next_pool_redpaper.do";
	}

}
