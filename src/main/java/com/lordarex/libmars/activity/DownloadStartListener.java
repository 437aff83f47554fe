package com.lordarex.libmars.activity;

import com.lordarex.libmars.util.DownloadHelper;

class DownloadStartListener implements DownloadHelper.DownloadListener {
	final WebViewActivity activity;
	
	DownloadStartListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDownloadStarted(String fileName, String path) {
		// The toast shows the saved file's name; its path is not used.
		activity.showLongToast("已开始下载" + fileName);
	}
}
