// Stand-in for the maker's WeChat library: the app's WeChat ids (app id, secret, partner id).
package com.maritan.libweixin;

public class WeixinAppInfo {
	private final String appId;
	private final String appSecret;
	private final String partnerId;

	public WeixinAppInfo(String appId, String appSecret, String partnerId) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.partnerId = partnerId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getPartnerId() {
		return partnerId;
	}
}
