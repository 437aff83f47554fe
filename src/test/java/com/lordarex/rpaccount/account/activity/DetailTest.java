/*
 * Opens the round detail screen for three server rounds: a normal round starting in an hour, an
 * open normal round and an open VIP round. The first test checks the early-tap toast, the
 * countdown ticking from one hour, and a grab that credits 200 and updates the screen. The second
 * test checks that a non-VIP tap on the VIP round opens the VIP screen without a grab dialog. It
 * also checks that VIP granted on the device alone still gets the grab refused by the server.
 * round() opens the screen and waits until the description is filled, which marks the round's data
 * as loaded.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lordarex.redpaper.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGrabedRedpaperDetailActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A normal or VIP round: the countdown to its start, the grab, what a tap before the start says, the account fetched on sign-in. */
public class DetailTest extends ScreenTest {
	/**
	 * startIn is in seconds: 3600 is one hour ahead and -60 has already started. vrtype 0 is a
	 * normal round and 1 is a VIP round. money is in cents, so 200 shows as 2.00.
	 */
	static final String DATA = "{\"rounds\": [{\"vrid\": 1000, \"vrtype\": 0, \"startIn\": 3600, \"money\": 200},"
			+ " {\"vrid\": 1002, \"vrtype\": 0, \"startIn\": -60, \"money\": 200},"
			+ " {\"vrid\": 1001, \"vrtype\": 1, \"startIn\": -60, \"money\": 200}],"
			+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}";

	private WXVirtualAlipayRedpaperDetailActivity round(long vrid, int vrtype) {
		Bundle extras = new Bundle();
		extras.putLong("INTENT_VRID", vrid);
		extras.putInt("INTENT_VRTYPE", vrtype);
		WXVirtualAlipayRedpaperDetailActivity screen = open(WXVirtualAlipayRedpaperDetailActivity.class, extras);
		// An empty description means the server reply has not reached the screen yet.
		Await.until(() -> !text(screen, R.id.rp_descript).isEmpty());
		return screen;
	}

	@Test
	public void theCountdownBeforeTheStartAndTheGrabAfter() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		WXVirtualAlipayRedpaperDetailActivity screen = round(1000, 0);
		assertEquals("普通红包详情", text(screen, R.id.tv_red_reading_title));
		screen.findViewById(R.id.tv_start).performClick();
		assertEquals("开抢时间未到，请亲耐心等待哦~~", ShadowToast.getTextOfLatestToast());
		// Advancing the main looper by one second lets the countdown tick. The pattern accepts
		// 01:00:00 if it has not ticked yet, or 00:59:5x if a few seconds passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(text(screen, R.id.rp_keyword), text(screen, R.id.rp_keyword).matches("00:59:5\\d|01:00:00"));

		WXVirtualAlipayRedpaperDetailActivity open = round(1002, 0);
		assertEquals("开抢中", text(open, R.id.rp_keyword));
		assertEquals("去开抢", text(open, R.id.tv_start));
		open.findViewById(R.id.tv_start).performClick();
		Intent grabbed = openInPopup(open);
		assertEquals(WXVirtualGrabedRedpaperDetailActivity.class.getName(), grabbed.getComponent().getClassName());
		assertEquals(200, grabbed.getIntExtra("INTENT_COINS", 0));
		// The 200 cents grabbed show as 2.00 in place of the open status.
		assertEquals("2.00元", text(open, R.id.rp_keyword));
		assertEquals(200, server.account(9001).money);
	}

	@Test
	public void aVipRoundAsksForVip() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		WXVirtualAlipayRedpaperDetailActivity screen = round(1001, 1);
		assertEquals("VIP红包详情", text(screen, R.id.tv_red_reading_title));
		assertEquals("开抢中", text(screen, R.id.rp_keyword));
		screen.findViewById(R.id.tv_start).performClick();
		assertEquals("开通VIP才能抢哦~", ShadowToast.getTextOfLatestToast());
		// opened returns the simple name of the next started activity.
		assertEquals("VipAppTaskActivity", opened(screen));
		// A non-VIP tap must not show the grab dialog; the latest dialog is either absent or
		// already closed.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

		// VIP is granted only on the app side, for 92 days; the server account is unchanged.
		app().grantVipDays(92);
		// onAccountBound makes the screen fetch the account again, and the test waits until it
		// arrives before tapping.
		screen.onAccountBound();
		Await.until(() -> app().account.getRPAccount() != null);
		screen.findViewById(R.id.tv_start).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// rd_grab_open in the grab dialog sends the grab request.
		ShadowDialog.getLatestDialog().findViewById(R.id.rd_grab_open).performClick();
		Await.until(() -> "抱歉，您没有权限参与本轮红包".equals(ShadowToast.getTextOfLatestToast()));
		// The server refuses, so 9001's balance stays 0.
		assertEquals("VIP on this device alone: the server keeps the round from the account", 0, server.account(9001).money);
	}
}
