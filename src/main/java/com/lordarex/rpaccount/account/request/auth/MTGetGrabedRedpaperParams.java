/*
 * Request on RPAuthParams for the grabbed redpaper tied to vrid, whose value stays null until
 * setVrid is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class MTGetGrabedRedpaperParams extends RPAuthParams {
	
	@UrlParam
	private Long vrid; 
	 
	@Override
	public String getAuthMethod() {
		return "get_grabbed_redpaper.do";
	}

	public Long getVrid() {
		return vrid;
	}

	public void setVrid(Long vrid) {
		this.vrid = vrid;
	}
	 
}
