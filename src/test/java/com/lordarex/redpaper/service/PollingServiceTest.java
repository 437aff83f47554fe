/*
 * Runs PollingService once against a server that lists two upcoming rounds, and checks two
 * results. The round about to start gets a notification, and the next poll is scheduled relative
 * to the later round. The test starts the service directly and waits for the notification, because
 * the poll finishes asynchronously. It then checks the notification's title and that tapping it
 * opens SplashActivity with the round id. Last, it reads the single alarm left behind and turns
 * its trigger time into seconds from now.
 */
package com.lordarex.redpaper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lordarex.redpaper.RedpaperTest;
import com.lordarex.redpaper.SplashActivity;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** The poll for coming rounds, run by the alarm the Application sets. */
public class PollingServiceTest extends RedpaperTest {

	@Test
	public void aRoundAboutToStartIsNotifiedAndThePollComesBackBeforeTheNext() throws Exception {
		// Round 31 starts in 120 seconds and is the one to notify. Round 32 starts in 1800 seconds
		// and only decides when the next poll runs.
		startServer("{\"rounds\": [{\"vrid\": 31, \"title\": \"整点红包\", \"startIn\": 120},"
				+ " {\"vrid\": 32, \"title\": \"午间红包\", \"startIn\": 1800}]}");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

		// The start flags are 0 and the start id is 1.
		Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
		Await.until(() -> shadowOf(notifications).getAllNotifications().size() == 1);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("整点红包", shadowOf(notification).getContentTitle().toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
		// The round id travels inside the nested "REDPAPER_DETAIL" bundle, not as a top-level
		// extra of the tap intent.
		assertEquals(31, tap.getBundleExtra("REDPAPER_DETAIL").getLong("INTENT_VRID"));

		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		// triggerAtTime and SystemClock.elapsedRealtime share the same clock, so their difference
		// divided by 1000 is whole seconds until the alarm, rounded down.
		long inSeconds = (scheduled.get(0).triggerAtTime - SystemClock.elapsedRealtime()) / 1000;
		// Round 32 is 1800 s away, so three minutes before it is 1800 - 180 = 1620, the upper
		// bound. The lower bound of 1500 leaves room for the clock time spent between scheduling
		// and this check.
		assertTrue("3 minutes before the next round: " + inSeconds, inSeconds > 1500 && inSeconds <= 1620);
	}
}
