package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;
import com.lordarex.rpaccount.account.request.RPHttpGetParams;

/**
 * Params of the calls that need a signed-in user: AuthenticatedTask fills in uid and token.
 */
public abstract class RPAuthParams extends RPHttpGetParams {

	@UrlParam
	private Long uid;

	@UrlParam
	private String token;

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public abstract String getAuthMethod();

	/**
	 * The auth method without a leading "/", since the base URL ends with one.
	 */
	@Override
	public String getRequestMethod() {
		String method = getAuthMethod();
		return method.startsWith("/") ? method.substring(1) : method;
	}
}
