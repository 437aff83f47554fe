// Stand-in for the maker's event-tracking library (an analytics service): events are logged
// under the tag "libtps" and go nowhere else.
package com.lordarex.libtps;

import android.content.Context;
import android.util.Log;

public class ReportBase {

	public static final String TAG = "libtps";

	protected static void logEvent(Context context, String event, String label, String param) {
		Log.i(TAG, event + " " + label + " " + param);
	}

	protected static void logSimpleEvent(Context context, String event) {
		Log.i(TAG, event);
	}
}
