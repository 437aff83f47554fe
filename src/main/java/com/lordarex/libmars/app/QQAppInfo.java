package com.lordarex.libmars.app;

/**
 * The app's QQ Connect id.
 */
public class QQAppInfo {
	public final String appId;

	public QQAppInfo(String appId) {
		this.appId = appId;
	}
}
