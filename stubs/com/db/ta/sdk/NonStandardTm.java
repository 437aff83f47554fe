// Stand-in for the TuiA ad SDK's non-standard ad: no ad is served here, so a load answers
// onFailedToReceiveAd on the main thread (after the caller has set its listener).
package com.db.ta.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NonStandardTm {

	private NsTmListener listener;

	public NonStandardTm(Context context) {
	}

	public void setAdListener(NsTmListener listener) {
		this.listener = listener;
	}

	public void loadAd(int slotId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd();
				}
			}
		});
	}

	public void adExposed() {
	}

	public void adClicked() {
	}

	public void destroy() {
		listener = null;
	}
}
