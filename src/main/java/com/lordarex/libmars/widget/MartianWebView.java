/*
 * Sets up a WebView with JavaScript, DOM storage, caching and a fixed user agent, then passes page
 * events to one optional OnPageStateChangedListener through two inner clients. WebChromeClientImpl
 * forwards titles, progress, JavaScript dialogs and file chooser requests; WebViewClientImpl
 * forwards page start, finish and errors and decides which URLs leave the view. Each forward
 * checks the listener for null, so without one the view falls back to WebView's own handling,
 * except that non-http URLs are still sent to other apps.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MartianWebView extends WebView {

	private static String USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 5 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

	class WebChromeClientImpl extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (pageStateListener != null) {
				pageStateListener.onReceivedTitle2(view, title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (pageStateListener != null) {
				pageStateListener.onProgressChanged2(view, newProgress);
			}
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {

			if (isUserGesture) {
				// With a user gesture, the view's current hit test decides the target: for type 7
				// its extra string is loaded into this same view rather than a new window.
				HitTestResult target = view.getHitTestResult();
				if (target != null && target.getType() == 7)
					view.loadUrl(target.getExtra()); // 获取指定坐标上的Url地址
			}
			// Returning false means no new window is made, so the page's request to open one ends
			// here.
			return false;
		}

		/**
		 * A listener that turns the page's dialog down suppresses it; the dialog is then answered
		 * (confirmed or cancelled) so the page's script goes on, and true is returned.
		 */
		private boolean answerSuppressedDialog(WebView view, String url, String message,
				JsResult result, boolean confirm) {
			// False hands the dialog back to WebView's default handling; this happens when there
			// is no listener or the listener returns true to let the dialog show.
			if (pageStateListener == null || pageStateListener.onJsDialog(view, url, message))
				return false;
			if (confirm)
				result.confirm();
			else
				result.cancel();
			return true;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// When suppressed, alert and before-unload are confirmed while confirm and prompt are
			// cancelled, so a suppressed confirm() returns false to the page.
			return answerSuppressedDialog(view, url, message, result, true);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return answerSuppressedDialog(view, url, message, result, false);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			// If the dialog is not suppressed, the superclass decides; a suppressed prompt is
			// cancelled, so the page's prompt() gets null.
			return answerSuppressedDialog(view, url, message, result, false)
					|| super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public boolean onJsBeforeUnload(WebView view, String url,
				String message, JsResult result) {
			return answerSuppressedDialog(view, url, message, result, true)
					|| super.onJsBeforeUnload(view, url, message, result);
		}

		// openFileChooser is what WebView calls up to Android 4.3, onShowFileChooser from 5.0 on.
		public void openFileChooser(ValueCallback<Uri> uploadFile) {
			if (pageStateListener != null) {
				// With no accept type given, the request is passed on as an image chooser over the
				// file system.
				pageStateListener.onFileChooser(uploadFile, "image/*",
						"filesystem");
			}
		}

		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType) {
			if (pageStateListener != null) {
				pageStateListener.onFileChooser(uploadFile, acceptType,
						"filesystem");
			}
		}

		public void openFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType, String capture) {
			if (pageStateListener != null) {
				pageStateListener
						.onFileChooser(uploadFile, acceptType, capture);
			}
		}

		@Override
		public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
				FileChooserParams params) {
			if (pageStateListener == null) {
				return false;
			}
			// Adapts the array callback to the single-Uri listener method: only the first accept
			// type is passed (an empty string when the page lists none), capture becomes "camera"
			// or "filesystem", and a chosen Uri is wrapped in a one-element array while null stays
			// null. Returning true leaves the callback for the listener to answer.
			String[] types = params.getAcceptTypes();
			pageStateListener.onFileChooser(new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri uri) {
					filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
				}
			}, types.length > 0 ? types[0] : "", params.isCaptureEnabled() ? "camera" : "filesystem");
			return true;
		}

	}

	class WebViewClientImpl extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			if (pageStateListener != null)
				pageStateListener.onPageFinished2(url);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if (pageStateListener != null)
				pageStateListener.onPageStarted2(url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (pageStateListener != null)
				pageStateListener.onReceivedError2(errorCode, description,
						failingUrl);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			boolean override = false;
			// Any scheme not starting with "http" (https also starts with it) is handed to another
			// app; for example "tel:123" becomes an ACTION_VIEW intent.
			if (!url.startsWith("http")) {

				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing the component leaves the choice of app to the system, and NEW_TASK
					// is set because getContext() need not be an Activity.
					intent.setComponent(null);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					getContext().startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				override = true;

			} else {
				if (pageStateListener != null) {
					// For http and https URLs the listener decides, and true stops the WebView
					// loading it; with no listener the page loads normally.
					override = pageStateListener.shouldOverrideUrl(view,url);
				}
			}

			return override;
		}
	}

	/**
	 * Read by both inner clients at each callback, so it can be replaced at any time; null turns
	 * every forward off.
	 */
	OnPageStateChangedListener pageStateListener = null;

	private void initSettings() {
		WebSettings localWebSettings = getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		localWebSettings.setLoadsImagesAutomatically(true);
		localWebSettings.setSupportMultipleWindows(false);
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setUserAgentString(USER_AGENT);
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setSaveFormData(true);
		CookieManager.getInstance().setAcceptCookie(true);
		localWebSettings.setSupportZoom(true);
		setLongClickable(true);
		setScrollbarFadingEnabled(true);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		setDrawingCacheEnabled(true);

		localWebSettings.setAppCacheEnabled(true);

		localWebSettings.setAppCachePath(getContext()
				.getDir("cache", 0).getPath());

		localWebSettings.setDatabaseEnabled(true);
		localWebSettings.setDomStorageEnabled(true);
		// Below API 19 the database path is set explicitly to the app's private "databases"
		// directory.
		if(Build.VERSION.SDK_INT < 19){
			localWebSettings.setDatabasePath(getContext().getDir(
				"databases", 0).getPath());
		}
		
		setDownloadListener(new MartianDownloadListener(this));

		setWebViewClient(new WebViewClientImpl());


		setWebChromeClient(new WebChromeClientImpl());

	}

	public MartianWebView(Context context) {
		super(context);
		initSettings();
	}

	public MartianWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSettings();
	}

	public MartianWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	/**
	 * true stops images from being fetched over the network while the rest of the page still
	 * loads.
	 */
	public void setBlockImage(boolean status) {
		getSettings().setBlockNetworkImage(status);
	}

	public void setOnPageStateChangedListener(
			OnPageStateChangedListener pageStateListener) {
		this.pageStateListener = pageStateListener;
	}

	public interface OnPageStateChangedListener {

		public void onReceivedTitle2(WebView webView, String str);

		public void onProgressChanged2(WebView webView, int progress);

		public void onPageStarted2(String url, Bitmap favicon);

		public void onPageFinished2(String url);

		public void onReceivedError2(int errorCode, String description,
				String failingUrl);

		/**
		 * Asked only for URLs starting with "http"; true means the WebView does not load the URL.
		 */
		public boolean shouldOverrideUrl(WebView view, String url);

		// 文件上传控件等
		public void onFileChooser(ValueCallback<Uri> uploadFile,
				String acceptType, String capture);

		/**
		 * Return true to let WebView show the alert, confirm, prompt or before-unload dialog,
		 * false to have it answered without being shown.
		 */
		public boolean onJsDialog(WebView view, String url, String message);

		public void onDownloadStart(String url, String userAgent,
				String contentDisposition);

	}

}
