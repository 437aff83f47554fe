/*
 * Request on RPAuthParams that sends the push registration id held in regId. Its empty constructor
 * adds nothing beyond the base setup.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class BindMiPushTokenParams extends RPAuthParams {

	public BindMiPushTokenParams() {
		
	}
	
	@UrlParam
	private String regId;
	
	@Override
	public String getAuthMethod() {
		return "bind_mipush.do";
	}
	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

}
