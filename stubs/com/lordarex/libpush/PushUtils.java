// Stand-in for the maker's Baidu push helper (a push service): the ids Baidu hands out when the
// device registers. Nothing registers here, so there are none and the app skips the bind.
package com.lordarex.libpush;

import android.content.Context;

public class PushUtils {

	public static String getUserId(Context context) {
		return null;
	}

	public static String getChannelId(Context context) {
		return null;
	}
}
