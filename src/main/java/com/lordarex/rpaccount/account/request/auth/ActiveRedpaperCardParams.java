/*
 * Request on RPAuthParams that activates the redpaper card identified by rcid, which stays null
 * until setRcid is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class ActiveRedpaperCardParams extends RPAuthParams {
	
	@UrlParam
	private Long rcid; 

	public Long getRcid() {
		return rcid;
	}

	public void setRcid(Long rcid) {
		this.rcid = rcid;
	}

	@Override
	public String getAuthMethod() {
		return "/active_redpaper_card.do";
	}
	
}
