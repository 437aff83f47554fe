// Stand-in for a push SDK's message receiver (obfuscated names kept as the app calls them): hands
// the subclass the messages broadcast to it. MESSAGE_ARRIVED is a notification that arrived;
// RECEIVE_MESSAGE is a command result when it names a command, a clicked notification when
// "notified" is set, else a pass-through message.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class h extends BroadcastReceiver {
	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_NOTIFIED = "notified";
	public static final String EXTRA_COMMAND = "command";
	public static final String EXTRA_ARGUMENTS = "arguments";
	public static final String EXTRA_RESULT_CODE = "resultCode";

	public h() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
			onNotificationMessageArrived(context, new f(intent));
		} else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
			if (intent.hasExtra(EXTRA_COMMAND)) {
				onReceiveRegisterResult(context, new e(intent));
			} else if (intent.getBooleanExtra(EXTRA_NOTIFIED, false)) {
				onNotificationMessageClicked(context, new f(intent));
			} else {
				onReceivePassThroughMessage(context, new f(intent));
			}
		}
	}

	public void onNotificationMessageClicked(Context context, f message) {
	}

	public void onReceivePassThroughMessage(Context context, f message) {
	}

	public void onNotificationMessageArrived(Context context, f message) {
	}

	public void onReceiveRegisterResult(Context context, e message) {
	}
}
