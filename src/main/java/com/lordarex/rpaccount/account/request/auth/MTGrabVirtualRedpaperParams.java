package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Grabs round vrid; header and nickname show in the list of who grabbed it.
 */
public class MTGrabVirtualRedpaperParams extends RPAuthParams {

	@UrlParam
	private Long vrid;

	@UrlParam
	private String header;

	@UrlParam
	private String nickname;

	@Override
	public String getAuthMethod() {
		return "grab_virtual_redpaper.do";
	}

	public void setVrid(Long vrid) {
		this.vrid = vrid;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
