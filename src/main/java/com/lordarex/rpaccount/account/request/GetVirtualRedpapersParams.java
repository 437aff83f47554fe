/*
 * Request on MTHttpGetParams for the virtual redpapers list, carrying a single vrtype value.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public class GetVirtualRedpapersParams extends MTHttpGetParams {

	/**
	 * Null until setVrtype is called, and the getter returns it boxed, so callers must allow for
	 * null.
	 */
	@UrlParam
	private Integer vrtype;

	public GetVirtualRedpapersParams() {
		super(new RPUrlProvider());
	} 

	@Override
	public String getRequestMethod() {
		return "get_virtual_redpapers.do";
	}

	public Integer getVrtype() {
		return vrtype;
	}

	public void setVrtype(Integer vrtype) {
		this.vrtype = vrtype;
	}

}
