/*
 * Shows one URL in a MartianWebView and listens to that view's page events. The URL and a
 * download-hint flag come from saved state or the launch bundle, and an empty URL finishes the
 * activity. Page start, finish and error toggle the loading bar, and page titles become the
 * activity title. Downloads go through DownloadHelper, and file-chooser requests open a two-item
 * dialog that returns an image Uri, or null, to the page.
 */
package com.lordarex.libmars.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.dialog.ListDialogFragment.ListDialogBuilder;
import com.lordarex.libmars.R;
import com.lordarex.libmars.util.DownloadHelper;
import com.lordarex.libmars.widget.MartianWebView;

public class WebViewActivity extends MartianActivity implements MartianWebView.OnPageStateChangedListener {
	private ProgressBar progressBar;
	private MartianWebView webView;
	private String url;
	/**
	 * Passed to DownloadHelper with each download; it defaults to true when missing.
	 */
	private boolean downloadHint;
	public static final String EXTRA_URL = "LIBMARS_INTENT_WEBVIEW_URL";
	public static final String EXTRA_DOWNLOAD_HINT = "LIBMARS_INTENT_DOWNLOAD_HINT";
	
	/**
	 * Builds the extras that onCreate reads back; a null or empty url makes the new activity toast
	 * and close.
	 */
	public static void launch(MartianActivity activity, String url, boolean downloadHint) {
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_URL, url);
		bundle.putBoolean(EXTRA_DOWNLOAD_HINT, downloadHint);
		activity.launchActivityWithBundle(WebViewActivity.class, bundle);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reloads url instead of calling restoreState, so this saved WebView state is not
		// read back here.
		webView.saveState(outState);
		outState.putString(EXTRA_URL, url);
		outState.putBoolean(EXTRA_DOWNLOAD_HINT, downloadHint);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libmars_webview_activity);
		setHomeAsUp(true);
		progressBar = (ProgressBar) findViewById(R.id.pb_loading);
		webView = (MartianWebView) findViewById(R.id.libmars_webview);
		webView.setOnPageStateChangedListener(this);
		// Saved state takes precedence over the intent, so a recreated activity keeps its launch
		// URL and hint.
		if (savedInstanceState != null) {
			this.url = savedInstanceState.getString(EXTRA_URL);
			this.downloadHint = savedInstanceState.getBoolean(EXTRA_DOWNLOAD_HINT, true);
		} else {
			this.url = getIntentString(EXTRA_URL);
			this.downloadHint = getIntentBoolean(EXTRA_DOWNLOAD_HINT, true);
		}
		if (TextUtils.isEmpty(url)) {
			showLongToast("无效的URL");
			finish();
		} else {
			webView.loadUrl(url);
		}
	}
	
	public MartianWebView getWebView() {
		return webView;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up
		// to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onJsDialog(WebView view, String message, String defaultValue) {
		return false;
	}
	
	@Override
	public boolean shouldOverrideUrl(WebView view, String url) {
		return false;
	}
	
	@Override
	public void onProgressChanged2(WebView view, int newProgress) {
	}
	
	@Override
	public void onReceivedTitle2(WebView view, String title) {
		// Each title the page reports replaces the activity title.
		setTitle3(title);
	}	
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition) {
		// A new DownloadStartListener for each download shows a toast once DownloadHelper reports
		// the start.
		DownloadHelper.startDownload(this, url, userAgent, contentDisposition, new DownloadStartListener(this), downloadHint);
	}
	
	@Override
	public void onFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
		// Item order must match FileChooserClickListener: index 0 is the album and index 1 is the
		// camera. Both listeners share uploadFile, so a click or a cancel answers the same page
		// callback.
		ListDialogBuilder builder = (ListDialogBuilder) ((ListDialogBuilder) ListDialogFragment.newBuilder(this)
		.setMessage("请选择")).setItems(new String[]{"从相册选择","拍照选择"}, new FileChooserClickListener(this, uploadFile))
		.setOnCancelListener(new FileChooserCancelListener(this, uploadFile));
		
		builder.show();
	}
	
	@Override
	public void onPageStarted2(String url, Bitmap favicon)  {
		// Shown at each page start and hidden on finish or error, so a failed load does not leave
		// the bar visible.
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onReceivedError2(int errorCode, String description,
			String failingUrl) {
		progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onPageFinished2(String url) {
		progressBar.setVisibility(View.GONE);
	}

}
