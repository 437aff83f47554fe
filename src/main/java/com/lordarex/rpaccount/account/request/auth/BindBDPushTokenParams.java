/*
 * Request parameters for the bind_bdpush.do call: the inherited uid and token, plus userId and
 * channelId, go out as URL parameters once set.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

/**
 * Binds the Baidu push ids to the user.
 */
public class BindBDPushTokenParams extends RPAuthParams {

	@UrlParam
	private String userId;

	@UrlParam
	private String channelId;

	@Override
	public String getAuthMethod() {
		return "bind_bdpush.do";
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
