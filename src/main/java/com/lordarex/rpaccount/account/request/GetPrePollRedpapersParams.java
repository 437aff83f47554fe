/*
 * Request on MTHttpGetParams with no fields, naming the previous pool redpaper endpoint, the
 * counterpart of GetNextPollRedpapersParams.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetPrePollRedpapersParams extends MTHttpGetParams {

	public GetPrePollRedpapersParams() {
		super(new RPUrlProvider());
	} 

	@Override
	public String getRequestMethod() {
		return "get_previous_pool_redpaper.do";
	}

}
