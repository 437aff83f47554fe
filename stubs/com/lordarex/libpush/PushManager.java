// Stand-in for the maker's wrapper over Baidu Cloud Push (a push service): the app's listener is
// kept, hears of the registration (PushUtils) and is handed the messages given to handleMessage.
package com.lordarex.libpush;

import android.content.Context;
import android.util.Log;

public class PushManager {

	public interface PushListener {
		void onRegistered(Context context, String pushCode);

		void onNotificationClicked(Context context, String pushCode);

		void onMessageReceived(Context context, String payload);
	}

	private static PushListener listener;

	public static void setPushListener(PushListener pushListener) {
		listener = pushListener;
	}

	static void onRegistered(Context context, String userId) {
		Log.d("bdpush", "registered: " + userId);
		if (listener != null) {
			listener.onRegistered(context, userId);
		}
	}

	/** A message pushed to this device: the app's listener hears it. */
	public static void handleMessage(Context context, String payload) {
		Log.d("bdpush", "message: " + payload);
		if (listener != null) {
			listener.onMessageReceived(context, payload);
		}
	}
}
