/*
 * Checks that MiPushManager passes registration and push broadcasts to the PushListener the app
 * set, on the main looper. register finishes asynchronously, so the test waits for its event and
 * compares it with getRegId. Three broadcasts aimed at the app's package follow. A receive-message
 * intent with the notified extra set becomes a click, while an arrived message and a plain receive
 * both become received, in send order.
 */
package com.lordarex.mipush;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.testing.Await;
import com.xiaomi.mipush.sdk.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Push messages broadcast to the app's receiver reach the listener the app sets, on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MiPushManagerTest {
	final List<String> events = new ArrayList<String>();

	/**
	 * Appends to the test's events; a callback off the main looper stores a marker, which fails
	 * the comparisons.
	 */
	class Recorder implements MiPushManager.PushListener {
		void add(String event) {
			events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off the main thread");
		}

		@Override
		public void onRegistered(Context context, String regId) {
			add("registered " + regId);
		}

		@Override
		public void onNotificationClicked(Context context, String message) {
			add("clicked " + message);
		}

		@Override
		public void onMessageReceived(Context context, String message) {
			add("received " + message);
		}
	}

	@Test
	public void registrationAndMessagesReachTheListener() {
		Context app = RuntimeEnvironment.getApplication();
		MiPushManager.getInstance().setPushListener(new Recorder());
		MiPushManager.getInstance().register(app, "app-id", "app-key");
		Await.until(() -> events.size() == 1);
		String regId = MiPushManager.getInstance().getRegId();
		assertEquals("registered " + regId, events.get(0));

		// The notified extra set to true is what turns this receive into a click.
		app.sendBroadcast(message(h.ACTION_RECEIVE_MESSAGE, "{\"msgType\":2}").putExtra(h.EXTRA_NOTIFIED, true));
		app.sendBroadcast(message(h.ACTION_MESSAGE_ARRIVED, "{\"msgType\":3}"));
		app.sendBroadcast(message(h.ACTION_RECEIVE_MESSAGE, "{\"msgType\":1}"));
		Await.until(() -> events.size() == 4);
		assertEquals("clicked {\"msgType\":2}", events.get(1));
		assertEquals("received {\"msgType\":3}", events.get(2));
		assertEquals("received {\"msgType\":1}", events.get(3));
	}

	private Intent message(String action, String content) {
		// setPackage limits delivery to this app's own receivers.
		return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra(h.EXTRA_CONTENT, content);
	}
}
