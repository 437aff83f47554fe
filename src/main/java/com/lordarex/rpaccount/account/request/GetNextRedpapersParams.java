/*
 * Request on MTHttpGetParams with no fields, whose v3 version prefix sits inside the method path
 * string itself.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetNextRedpapersParams extends MTHttpGetParams {

	public GetNextRedpapersParams() {
		super(new RPUrlProvider());
	} 

	@Override
	public String getRequestMethod() {
		return "v3/get_next_redpapers.do";
	}

}
