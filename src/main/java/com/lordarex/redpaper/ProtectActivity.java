package com.lordarex.redpaper;

import android.os.Bundle;
import android.view.View;

import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.libmars.util.DownloadHelper;
import com.lordarex.redpaper.application.RPConfigSingleton;

/**
 * How to keep the grab service alive: a guard app (360 Mobile Safe) must let it run in the
 * background. The button opens the guard app, or downloads it.
 */
public class ProtectActivity extends BackableActivity {

	static final String QIHU_PACKAGE = "com.qihoo360.mobilesafe";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protect);
	}

	public void onProtectClick(View view) {
		if (AppTaskLauncher.launchApp(this, QIHU_PACKAGE)) {
			showLongToast("正在打开360手机卫士");
		} else {
			DownloadHelper.startDownload(this,
					RPConfigSingleton.getInstance().remoteConfig.getConfig().qihuDownloadUrl,
					null, null, null, false);
			showLongToast("已开始下载360手机卫士");
		}
	}
}
