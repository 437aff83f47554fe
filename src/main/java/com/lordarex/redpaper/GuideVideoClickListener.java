/*
 * Click handler for GuideActivity that opens VideoActivity on any tap, whichever view was clicked.
 */
package com.lordarex.redpaper;

import android.view.View;

class GuideVideoClickListener implements View.OnClickListener {

	final GuideActivity activity;
	
	GuideVideoClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.launchActivity(VideoActivity.class);
	}
	
}
