// Stand-in for the client of a push SDK (obfuscated names kept as the app calls them). Push is not
// rebuilt: registering answers a registration id made from the app id and package, as a register
// result broadcast to the app's push receiver (h); subscribing a topic is only logged.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class d_2 {

	/** Registers the app for push. */
	public static void a(Context context, String appId, String appKey) {
		String regId = UUID.nameUUIDFromBytes((appId + "/" + context.getPackageName()).getBytes()).toString();
		ArrayList<String> arguments = new ArrayList<String>();
		arguments.add(regId);
		Intent intent = new Intent(h.ACTION_RECEIVE_MESSAGE)
				.setPackage(context.getPackageName())
				.putExtra(h.EXTRA_COMMAND, "register")
				.putStringArrayListExtra(h.EXTRA_ARGUMENTS, arguments)
				.putExtra(h.EXTRA_RESULT_CODE, 0L);
		c_2.log("register " + appId + " -> " + regId);
		context.sendBroadcast(intent);
	}

	/** Subscribes a topic. */
	public static void f(Context context, String topic, String category) {
		c_2.log("subscribe " + topic);
	}
}
