/*
 * Share callback that sets the config's Weixin-shared flag to true on success and to false on
 * cancel; start and error leave the flag as it was.
 */
package com.lordarex.redpaper.application;

import com.maritan.libweixin.WeixinShareManager;

class ToggleConfigCallback implements WeixinShareManager.ShareCallback {
	
	final RPConfigSingleton config;
	
	ToggleConfigCallback(RPConfigSingleton config) {
		this.config = config;
	}

	@Override
	public void onShareStart() {
	}

	@Override
	public void onShareCancelled() {
		config.setWeixinSharedFlag(false);
	}

	/**
	 * An error keeps whatever flag value was set before, unlike a cancel, which clears it.
	 */
	@Override
	public void onShareError(String result) {
	}

	@Override
	public void onShareSuccess() {
		config.setWeixinSharedFlag(true);
	}

}
