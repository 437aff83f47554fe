/*
 * App-task list fragment whose switches come from RPConfigSingleton: whether the task list is
 * used, whether the Weixin header is shown and which task list file is requested.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.fragment.AppTaskListFragment;

public class RPAppTaskFragment extends AppTaskListFragment {
	
	public RPAppTaskFragment() {
		super();
	}
	
	@Override
	protected boolean shouldUseTaskList() {
		// In the special channel the app-enabled switch decides; every other channel always uses
		// the task list.
		return RPConfigSingleton.getInstance().isSpecialChannel() ? RPConfigSingleton.getInstance()
				.isAppEnabled() : true;
	}

	@Override
	protected boolean shouldShowWeixinHeader() {
		// Needs both the remote Weixin pay switch and legacy mode.
		return RPConfigSingleton.getInstance().remoteConfig.getConfig().enableWeixinPay
				&& RPConfigSingleton.getInstance().isLegacyMode();
	}

	@Override
	protected String getRequestUrl() {
		// The audit list is requested only for the special channel when enableApps8 is off; all
		// other cases get the normal list.
		if (RPConfigSingleton.getInstance().isSpecialChannel()
				&& !RPConfigSingleton.getInstance().remoteConfig.getConfig().enableApps8) {
			return "http://tasks.example:8081/redpaper/ads/audit/miapptasks.txt";
		} else {
			return "http://tasks.example:8081/redpaper/ads/miapptasks.txt";

		}
	}

}
