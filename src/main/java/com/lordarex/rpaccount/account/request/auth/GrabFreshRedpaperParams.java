package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Grabs the newcomer packet; nickname and header show in the list of who grabbed it.
 */
public class GrabFreshRedpaperParams extends RPAuthParams {

	@UrlParam
	private String nickname;

	@UrlParam
	private String header;

	@Override
	public String getAuthMethod() {
		return "grab_fresh_redpaper.do";
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
