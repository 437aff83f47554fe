// Stand-in for the logger setting of a push SDK (obfuscated names kept as the app calls them).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.c.a_2;

public class c_2 {
	static a_2 logger;

	public static void a(Context context, a_2 l) {
		logger = l;
	}

	static void log(String message) {
		if (logger != null) {
			logger.b(message);
		}
	}
}
