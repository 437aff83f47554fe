/*
 * Request on RPAuthParams that joins the virtual redpaper identified by vrid, which remains null
 * until setVrid is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class JoinVirtualRedpaperParams extends RPAuthParams {
	
	@UrlParam
	private Long vrid; 
	 
	@Override
	public String getAuthMethod() {
		return "/join_virtual_redpaper.do";
	}

	public Long getVrid() {
		return vrid;
	}

	public void setVrid(Long vrid) {
		this.vrid = vrid;
	}
	
}
