/*
 * Request on RPAuthParams that adds coins for an app task, naming the app through packageName,
 * which stays null until setPackageName is called.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.request.annotation.UrlParam;

public class IncreaseCoinsByAppParams extends RPAuthParams {
	
	@UrlParam
	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public String getAuthMethod() {
		return "/incr_coins_by_apptask.do";
	}
	 
}
