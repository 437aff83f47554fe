/*
 * Handles the item picked in the file-chooser dialog: index 0 starts image picking, and index 1
 * captures a photo into the app photo directory.
 */
package com.lordarex.libmars.activity;

import android.content.DialogInterface;
import android.webkit.ValueCallback;

import com.lordarex.libmars.app.AppContext;

class FileChooserClickListener implements DialogInterface.OnClickListener {
	final WebViewActivity activity;
	final ValueCallback callback;
	
	FileChooserClickListener(WebViewActivity activity,
			ValueCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The result callback is registered before either action starts, so its result or a
		// cancelled capture reaches this listener's callback.
		activity.setImageCallback(new FileChooserResultCallback(this));
		if (which == 0) {
			activity.pickImage();
		} else if (which == 1) {
			activity.captureImage(AppContext.getInstance().getPhotoDir(), "martian_", ".jpeg");
		}
		
	}						
}
