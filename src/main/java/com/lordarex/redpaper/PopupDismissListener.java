/*
 * Dismiss listener for the AccountDetailActivity popup that only prints a console message when the
 * popup closes.
 */
package com.lordarex.redpaper;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final AccountDetailActivity activity;
	
	PopupDismissListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		System.out.println("popWindow消失");
	}
	
}
