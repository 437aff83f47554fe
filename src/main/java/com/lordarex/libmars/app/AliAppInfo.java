package com.lordarex.libmars.app;

/**
 * The app's Alibaba key and secret.
 */
public class AliAppInfo {
	public final String appKey;
	public final String appSecret;

	public AliAppInfo(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}
}
