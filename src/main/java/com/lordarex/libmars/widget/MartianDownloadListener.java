/*
 * Used as the WebView's download listener. It passes the url, user agent and content disposition
 * to pageStateListener and drops the mime type and length. Nothing happens when no listener is
 * set.
 */
package com.lordarex.libmars.widget;

/**
 * Hands the page's downloads to the web view's listener.
 */
class MartianDownloadListener implements android.webkit.DownloadListener {
	final MartianWebView webView;

	MartianDownloadListener(MartianWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		if (webView.pageStateListener != null) {
			webView.pageStateListener.onDownloadStart(url, userAgent, contentDisposition);
		}
	}
}
