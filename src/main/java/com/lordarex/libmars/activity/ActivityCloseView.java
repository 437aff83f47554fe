/*
 * Finishes the held MartianActivity each time the inherited onClose callback fires, so closing the
 * view ends that activity.
 */
package com.lordarex.libmars.activity;

import android.content.Context;

import com.lordarex.libmars.widget.CloseListener;

class ActivityCloseView extends CloseListener {

	final MartianActivity activity;

	ActivityCloseView(MartianActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onClose() {
		activity.finish();
	}
}
