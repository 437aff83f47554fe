/*
 * Request on RPAuthParams for the latest grabber of the redpaper card identified by rcid, which is
 * null until set.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class GrabLatestRedpaperCardUserParams extends RPAuthParams {
	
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
		return "/latest_rcgrab_user.do";
	}
	
}
