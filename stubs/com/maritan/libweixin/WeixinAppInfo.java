// Stand-in for the maker's WeChat library: the app's WeChat ids (app id, secret, partner id).
package com.maritan.libweixin;

public class WeixinAppInfo {
	public final String appId;

	public WeixinAppInfo(String appId, String appSecret, String partnerId) {
		this.appId = appId;
	}
}
