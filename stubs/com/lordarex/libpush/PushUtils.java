// Stand-in for the maker's Baidu push helper (a push service): the ids Baidu hands out when the
// device registers. The device registers on the first ask; its ids are kept in the app's
// preferences and the app's push listener hears of the registration.
package com.lordarex.libpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushUtils {

	public static String getUserId(Context context) {
		return register(context).getString("userId", null);
	}

	public static String getChannelId(Context context) {
		return register(context).getString("channelId", null);
	}

	private static SharedPreferences register(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("libpush", Context.MODE_PRIVATE);
		if (!prefs.contains("userId")) {
			String userId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("userId", userId)
					.putString("channelId", String.valueOf(Math.abs(userId.hashCode()))).commit();
			PushManager.onRegistered(context, userId);
		}
		return prefs;
	}
}
