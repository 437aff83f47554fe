package com.lordarex.rpaccount.account.request;

/**
 * Registers a new anonymous user; the server answers with its uid and token.
 */
public class RPUserRegisterParams extends RPHttpGetParams {

	@Override
	public String getRequestMethod() {
		return "register.do";
	}
}
