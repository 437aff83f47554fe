/*
 * Dialog cancel listener that answers the WebView file-chooser callback when the choice dialog is
 * cancelled instead of an item being clicked.
 */
package com.lordarex.libmars.activity;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

class FileChooserCancelListener implements DialogInterface.OnCancelListener {
	final WebViewActivity activity;
	final ValueCallback callback;
	
	FileChooserCancelListener(WebViewActivity activity,
			ValueCallback callback) {
		super();
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		callback.onReceiveValue(null); // Cancelled, return null back to caller.
	}			
}
