// Stand-in for the TuiA ad SDK's app-wall view: an empty view; no ad is served here, so a load
// answers onFailedToReceiveAd on the main thread.
package com.db.ta.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppWallView extends View {

	private final NonStandardTm ad;

	public AppWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ad = new NonStandardTm(context);
	}

	public void setAdListener(NsTmListener listener) {
		ad.setAdListener(listener);
	}

	public void loadAd(int slotId) {
		ad.loadAd(slotId);
	}

	public void destroy() {
		ad.destroy();
	}
}
