/*
 * Click handler for HelpWeixinrpActivity that opens VideoActivity on any tap, ignoring which view
 * was clicked.
 */
package com.lordarex.redpaper;

import android.view.View;

class HelpVideoClickListener implements View.OnClickListener {

	final HelpWeixinrpActivity activity;
	
	HelpVideoClickListener(HelpWeixinrpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.launchActivity(VideoActivity.class);
	}
	
}
