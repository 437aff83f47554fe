/*
 * Registration request from a QQ login carrying pf, qq_access_token and qq_openid, all null until
 * set. It extends RPHttpGetParams, which already installs RPUrlProvider, so it needs no
 * constructor of its own.
 */
package com.lordarex.rpaccount.account.request;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class QQRegisterParams extends RPHttpGetParams {

	@UrlParam
	private String pf;
	@UrlParam
	private String qq_access_token;
	@UrlParam
	private String qq_openid;

	@Override
	public String getRequestMethod() {
		return "qq_register.do";
	}

	public String getQQ_openid() {
		return qq_openid;
	}

	public void setQQ_openid(String qQ_openid) {
		qq_openid = qQ_openid;
	}

	public String getQQ_access_token() {
		return qq_access_token;
	}

	public void setQQ_access_token(String qQ_access_token) {
		qq_access_token = qQ_access_token;
	}

	public String getPf() {
		return pf;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

}
