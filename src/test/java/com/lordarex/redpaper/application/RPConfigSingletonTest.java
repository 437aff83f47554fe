/*
 * Checks what the application object sets up at launch on the test channel, how it applies and
 * caches remote options, and how it decides VIP status. The first test reads the launch state: the
 * channel flags, the options manager, the account singleton, the first polling alarm, and which
 * push messages become notifications. The second fetches options seeded through startServer, stops
 * the server and builds a fresh WXOptionsManager, whose values can then only come from what the
 * first fetch stored. The third moves isVip through a stored local deadline, two coin purchases
 * and a lapsed account.
 */
package com.lordarex.redpaper.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.libpush.PushManager;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.RedpaperTest;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.VipOpenSplashActivity;
import com.lordarex.redpaper.service.PollingService;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** What the Application sets up, the remote options and the VIP state. */
public class RPConfigSingletonTest extends RedpaperTest {

	/**
	 * A msgType 2 push describing one round; the test sends it a second time with vrid 6, so the
	 * two arrive as different rounds.
	 */
	static final String ROUND = "{\"msgType\":2,\"data\":{\"vrid\":5,\"vrtype\":0,\"title\":\"整点红包\","
			+ "\"startTime\":1900000000000}}";

	@Test
	public void startSetsUpChannelAccountPollingAndPush() {
		assertTrue("BAE is a partner channel", app().isSpecialChannel());
		assertFalse(app().isOfficialChannel());
		assertNotNull(app().remoteConfig);
		assertTrue(app().account == AccountUtils.getInstance());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(PollingService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// The first poll is due almost at once, no more than a second past the current
		// elapsed-realtime clock.
		assertTrue(alarm.triggerAtTime <= SystemClock.elapsedRealtime() + 1000);

		// Drains work that launch posted to the main thread; the idle after the three messages
		// does the same for their notification work.
		shadowOf(Looper.getMainLooper()).idle();
		PushManager.handleMessage(app(), ROUND);
		MiPushManager.getInstance().postMessage(MiPushManager.TYPE_PASS_THROUGH, ROUND.replace("\"vrid\":5", "\"vrid\":6"));
		PushManager.handleMessage(app(), "{\"msgType\":1,\"data\":{\"vrid\":8}}");
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Counts two notifications: round 5 arrives through PushManager and round 6 through the
		// MiPushManager pass-through, while the msgType 1 message adds none.
		assertEquals("one notification per round, none for other messages",
				2, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void fetchedOptionsAreAppliedAndCachedForWhenTheFetchFails() throws Exception {
		startServer("{\"options\": {\"vipCoins\": 120, \"enableApps21\": true, \"enableVIP2\": true,"
				+ " \"shareLink\": \"http://share.example/x\"}}");
		assertFalse("the defaults hide the apps on this channel", app().isAppEnabled());
		app().remoteConfig.fetchRemoteOptions();
		Await.until(() -> app().remoteConfig.getConfig().vipCoins == 120);
		assertTrue(app().isAppEnabled());
		assertTrue(app().remoteConfig.isAlwaysEnableTask());

		server.stop();
		server = null;
		WXOptionsManager offline = new WXOptionsManager(app());
		Await.until(() -> offline.getConfig().vipCoins == 120);
		assertEquals("http://share.example/x", offline.getConfig().shareLink);
		assertTrue(offline.getConfig().enableVIP2);
	}

	@Test
	public void vipIsWhatTheServerAnswersUntilItsDeadline() throws Exception {
		startServer("{\"options\": {\"vipCoins\": 88, \"vipCoins_half\": 58},"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"coins\": 70}]}");
		assertFalse(app().isVip());
		// A deadline one second in the past does not make the user VIP.
		PreferenceHelper.saveLongPref(app(), RPConfigSingleton.KEY_VIP_DEADLINE, System.currentTimeMillis() - 1000);
		assertFalse("an expired deadline", app().isVip());
		assertTrue(app().isVipExpired(app()));

		signIn(9001, "t1");
		VipAppTaskActivity screen = Robolectric.buildActivity(VipAppTaskActivity.class).setup().get();
		// Account 9001 holds 70 coins, fewer than the 88-coin price, so this purchase fails with a
		// toast.
		screen.buyVip(88);
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("金币不足，再赚点金币吧~", ShadowToast.getTextOfLatestToast());
		assertFalse(app().isVip());

		screen.buyVip(58);
		Await.until(() -> app().isVip());
		// The 58-coin price succeeds: 70 - 58 leaves 12 coins, and the deadline lands more than 80
		// days ahead.
		assertEquals(12, server.account(9001).coins);
		long deadline = app().getVipDeadline(app());
		assertTrue(deadline > System.currentTimeMillis() + 80 * 86400000L);
		assertEquals(VipOpenSplashActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Once the stored account says isVip 0 with a past deadline, isVip is false, even though
		// the purchase had set a deadline more than 80 days out.
		RPAccount lapsed = app().account.getRPAccount();
		lapsed.setIsVip(0);
		lapsed.setDeadline(System.currentTimeMillis() - 1000);
		app().account.setRPAccount(lapsed);
		assertFalse("the server's deadline passed", app().isVip());
		assertTrue(app().isVipExpired(app()));
	}
}
