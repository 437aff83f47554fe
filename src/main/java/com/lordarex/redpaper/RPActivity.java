package com.lordarex.redpaper;

import android.app.AlertDialog;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;

/**
 * Base of the app's screens.
 */
public class RPActivity extends MartianActivity {

	/**
	 * The rate dialogs' action: opens the app's page in the market and marks the app rated. Where no
	 * market app is installed, it offers to download one.
	 */
	public void finishActivity() {
		if (RPConfigSingleton.getInstance().shouldHideMarketEntry(this)) {
			new AlertDialog.Builder(this)
					.setTitle("五星好评")
					.setMessage("没有找到应用市场，下载360手机助手来给我们好评吧")
					.setPositiveButton("下载", new Download360Listener(this))
					.setNegativeButton("取消", new NoopDialogListener(this))
					.show();
			return;
		}
		initUmengPush();
		RPConfigSingleton.getInstance().setAppRated();
	}
}
