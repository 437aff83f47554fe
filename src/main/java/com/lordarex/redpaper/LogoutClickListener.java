/*
 * Logs out from the popup on AccountDetailActivity. It dismisses the popup window, logs the shared
 * account out, reports RESULT_OK to the caller and finishes the activity.
 */
package com.lordarex.redpaper;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.lordarex.redpaper.application.RPConfigSingleton;

class LogoutClickListener implements View.OnClickListener {

	final AccountDetailActivity activity;
	final PopupWindow window;
	
	LogoutClickListener(AccountDetailActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}
	
	@Override
	public void onClick(View v) {
		window.dismiss();

		RPConfigSingleton.getInstance().account.logout();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	
}
