// Stand-in for Umeng's analytics agent (obfuscated names kept as the app calls them): page and
// event calls are logged and go nowhere else.
package com.d.a;

import android.content.Context;
import android.util.Log;

public class g {

	/** A page is shown. */
	public static void b(Context context) {
		Log.d("umeng", "resume " + context.getClass().getSimpleName());
	}

	/** A page is left. */
	public static void a(Context context) {
		Log.d("umeng", "pause " + context.getClass().getSimpleName());
	}

	/** An event with its value. */
	public static void a(Context context, String event, String value) {
		Log.d("umeng", event + " " + value);
	}
}
