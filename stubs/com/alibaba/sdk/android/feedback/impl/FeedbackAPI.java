// Stand-in for Alibaba's feedback SDK (a feedback service): calls are logged; no feedback screen.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class FeedbackAPI {

	public static void initAnnoy(Application application, String appKey) {
		Log.d("FeedbackAPI", "init " + appKey);
	}

	public static void openFeedbackActivity(Context context) {
		Log.d("FeedbackAPI", "open feedback");
	}
}
