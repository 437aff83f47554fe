/*
 * Request on RPAuthParams for one virtual redpaper identified by vrid, which is null until setVrid
 * is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class MTGetVirtualRedpaperParams extends RPAuthParams {

	@UrlParam
	private Long vrid; 
	 
	@Override
	public String getAuthMethod() {
		return "get_virtual_redpaper.do";
	}

	public Long getVrid() {
		return vrid;
	}

	public void setVrid(Long vrid) {
		this.vrid = vrid;
	}
	 
}
