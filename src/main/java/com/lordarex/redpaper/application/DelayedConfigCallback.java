/*
 * Share callback that records a timestamp in the shared config once a Weixin share succeeds;
 * start, cancel and error do nothing, so only a success changes state.
 */
package com.lordarex.redpaper.application;

import com.maritan.libweixin.WeixinShareManager;

class DelayedConfigCallback implements WeixinShareManager.ShareCallback {
	
	/**
	 * Fixed at construction, so success stores the value the creator supplied, not the moment the
	 * share finished.
	 */
	final long timestamp;
	final RPConfigSingleton config;
	
	DelayedConfigCallback(RPConfigSingleton config, long timestamp) {
		this.config = config;
		this.timestamp = timestamp;
	}

	@Override
	public void onShareStart() {
	}

	@Override
	public void onShareCancelled() {
	}

	@Override
	public void onShareError(String result) {
	}

	@Override
	public void onShareSuccess() {
		config.setRedpaperShared(timestamp);
	}
}
