package com.lordarex.libmars.util;

import android.util.Log;

/**
 * Log lines tagged with a name, or with the simple class name of the object that logs.
 */
public class LogUtils {

	private static String tag(Object owner) {
		return owner instanceof String ? (String) owner : owner.getClass().getSimpleName();
	}

	public static void log(Object owner, String msg) {
		Log.d(tag(owner), msg);
	}

	public static void logError(Object owner, String msg) {
		Log.e(tag(owner), msg);
	}
}
