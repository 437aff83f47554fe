/*
 * Request on RPAuthParams for the get_user_info endpoint, with no parameters of its own.
 */
package com.lordarex.rpaccount.account.request.auth;

public class GetUserInfoParams extends RPAuthParams {
	
	public GetUserInfoParams() {
		
	}
	
	@Override
	public String getAuthMethod() {
		return "/get_user_info.do";
	} 
	
}
