// Stand-in for an analytics agent: events are logged and go nowhere else.
package com.analytics.event;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

	public static void onEvent(Context context, String event, String value) {
		Log.d("analytics", event + " " + value);
	}
}
