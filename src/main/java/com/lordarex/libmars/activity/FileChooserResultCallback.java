/*
 * Returns the activity's image result to the click listener's WebView callback: the selected Uri
 * on success, or null when capture is cancelled.
 */
package com.lordarex.libmars.activity;

import android.net.Uri;

class FileChooserResultCallback implements BaseActivity.ImageResultListener {
	final FileChooserClickListener listener;
	
	FileChooserResultCallback(FileChooserClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onImageSelected(Uri imageFilePath, String relativePath) {
		listener.callback.onReceiveValue(imageFilePath);
	}

	@Override
	public void onCaptureCancelled() {
		listener.callback.onReceiveValue(null);
	}		
}
