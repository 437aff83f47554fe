/*
 * Touch handler for the logout popup. A release above the logout panel dismisses the popup, and
 * every touch is consumed by returning true.
 */
package com.lordarex.redpaper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupTouchListener implements View.OnTouchListener {
	final AccountDetailActivity activity;
	final View v;
	final PopupWindow window;
	
	PopupTouchListener(AccountDetailActivity activity, View v, PopupWindow window) {
		this.activity = activity;
		this.v = v;
		this.window = window;
	}

	@Override
	public boolean onTouch(View touched, MotionEvent event) {
		int height = v.findViewById(R.id.acp_logout_layout).getTop();
		int y = (int) event.getY();
		// A tap above the logout panel closes the popup
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// With the panel top at 400, a release at y 250 dismisses the popup, while one at 500
			// does not.
			if (y < height) {
				window.dismiss();
			}
		}
		return true;
	}

}
