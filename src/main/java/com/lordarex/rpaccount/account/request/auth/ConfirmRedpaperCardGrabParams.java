/*
 * Request on RPAuthParams confirming a grab of the redpaper card identified by rcid, which stays
 * null until setRcid runs.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class ConfirmRedpaperCardGrabParams extends RPAuthParams {
	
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
		return "/confirm_rcgrab.do";
	}
	
}
