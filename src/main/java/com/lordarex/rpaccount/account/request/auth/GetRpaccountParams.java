/*
 * Request on RPAuthParams for the get_rpaccount endpoint, with no parameters of its own.
 */
package com.lordarex.rpaccount.account.request.auth;

public class GetRpaccountParams extends RPAuthParams {
	
	public GetRpaccountParams() {
		
	}
	
	@Override
	public String getAuthMethod() {
		return "/get_rpaccount.do";
	} 
	
}
