package com.lordarex.libmars.app;

/**
 * The app's settings for its servers: the rpaccount app key and the push topic.
 */
public class AppConfig {
	public final String appKey;
	public final String pushTag;

	public AppConfig(String appKey, String pushTag) {
		this.appKey = appKey;
		this.pushTag = pushTag;
	}
}
