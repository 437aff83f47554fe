/*
 * Drives the red-packet rain round screen through Robolectric against a server seeded from DATA.
 * Each test signs in one account, and poll opens a round by vrid and waits until it has loaded.
 * The tests cover three flows: a paid join, which takes the price from the balance and switches
 * the join button; a short balance, which falls through to a failing Alipay order for the same
 * price; and the links from a live round to an earlier one and from a finished round to the next.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lordarex.alipay.AlipayHelper;
import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperPollDetailActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A round of the red-packet rain: joining it, paying for it, the rounds before and after. */
public class PollTest extends ScreenTest {
	// 599 is over (no packets; nothing of its pool paid out), 602 is live, 600 starts in an hour,
	// 601 in two.
	static final String DATA = "{\"rounds\": ["
			+ "{\"vrid\": 599, \"vrtype\": 6, \"startIn\": -3600, \"money\": 0, \"nTotalMoney\": 20000, \"nPersons\": 0},"
			+ "{\"vrid\": 600, \"vrtype\": 6, \"startIn\": 3600, \"money\": 10000, \"nTotalMoney\": 20000,"
			+ " \"joinMoney\": 150, \"vipJoinMoney\": 100, \"joinLimitSeconds\": 60, \"showJoinHint\": true},"
			+ "{\"vrid\": 601, \"vrtype\": 6, \"startIn\": 7200}, {\"vrid\": 602, \"vrtype\": 6, \"startIn\": -60, \"money\": 100}],"
			+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 500},"
			+ " {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\", \"money\": 50}]}";

	/**
	 * Returns only after bs_loading_hint is GONE, so the round's texts are filled before any
	 * assertion reads them; before sets INTENT_IS_PRE_REDPAPER, the flag the next-round link is
	 * later shown to set.
	 */
	private WXVirtualRedpaperPollDetailActivity poll(long vrid, boolean before) {
		Bundle extras = new Bundle();
		extras.putLong("INTENT_VRID", vrid);
		extras.putBoolean("INTENT_IS_PRE_REDPAPER", before);
		WXVirtualRedpaperPollDetailActivity screen = open(WXVirtualRedpaperPollDetailActivity.class, extras);
		Await.until(() -> screen.findViewById(R.id.bs_loading_hint).getVisibility() == View.GONE);
		return screen;
	}

	private static Dialog dialog(WXVirtualRedpaperPollDetailActivity screen) {
		// Idling runs the work a click posted to the main looper, so the dialog it opens is
		// showing before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return shownDialog(screen);
	}

	@Test
	public void joinARoundAndShareIt() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		WXVirtualRedpaperPollDetailActivity screen = poll(600, false);
		assertEquals("立即参与", text(screen, R.id.rp_poll_join));
		// Round 600 has money 10000 cents, shown as 100元, and no nPersons, so the count reads 0.
		assertEquals("本轮预计发放100元, 0人参与共1个红包", text(screen, R.id.rp_poll_persons));
		assertTrue(text(screen, R.id.rp_poll_hint), text(screen, R.id.rp_poll_hint).contains("开抢前60秒截止参与"));
		// The 50% is money over pool: 10000 of nTotalMoney 20000.
		assertTrue(text(screen, R.id.rp_poll_hint).contains("共发放50%红包池现金"));
		// The pool of 20000 cents reads 200元 only after some time, so it is awaited rather than
		// read at once.
		Await.until(() -> "200元".equals(text(screen, R.id.rp_poll_money)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// startIn is 3600 seconds, so the countdown starts near 01:00:00; the pattern accepts
		// either side of the one-second step because real time also passes.
		assertTrue(text(screen, R.id.rp_poll_countdown).matches("00:59:5\\d|01:00:00"));

		screen.findViewById(R.id.rp_poll_join).performClick();
		Dialog join = dialog(screen);
		// joinMoney 150 cents is shown as 1.50; vipJoinMoney being set makes the VIP price
		// visible.
		assertEquals("需支付 1.50 元", text(join, R.id.join_money));
		assertEquals(View.VISIBLE, join.findViewById(R.id.vip_join_money).getVisibility());
		join.findViewById(R.id.bn_share).performClick();
		Await.until(() -> "参与成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Account 9001 started with 500 cents; 500 - 150 = 350.
		assertEquals(350, server.account(9001).money);
		Await.until(() -> "去开抢".equals(text(screen, R.id.rp_poll_join)));
		Dialog share = dialog(screen);
		assertNotNull("asked to share", share.findViewById(R.id.bn_share));

		// Clears the success toast so the next read sees only the toast from this tap.
		ShadowToast.reset();
		screen.findViewById(R.id.rp_poll_join).performClick();
		assertEquals("开抢时间未到，请亲耐心等待哦~~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShortBalanceOffersAnAlipayRechargeOfThePrice() throws Exception {
		startServer(DATA);
		signIn(9002, "t2");
		// Collects the orders that reach onPayError; the other callbacks are ignored.
		final List<String> orders = new ArrayList<>();
		AlipayHelper.registerListener(new AlipayHelper.PayCallback() {
			@Override
			public void onPaySuccess(String order) {
			}

			@Override
			public void onPayError(String order) {
				orders.add(order);
			}

			@Override
			public void onPayCancel(String order) {
			}
		});
		WXVirtualRedpaperPollDetailActivity screen = poll(600, false);
		screen.findViewById(R.id.rp_poll_join).performClick();
		dialog(screen).findViewById(R.id.bn_share).performClick();
		// Account 9002 holds 50 cents, less than the 150 price, so the join goes to Alipay and the
		// test waits for its error.
		Await.until(() -> !orders.isEmpty());
		// The order asks for the join price in yuan: 150 cents becomes 1.50.
		assertTrue(orders.get(0), orders.get(0).contains("total_fee=\"1.50\""));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("哎妈呀, 充值出错了"));
		assertEquals("nothing paid, nothing joined", 50, server.account(9002).money);
		assertEquals("立即参与", text(screen, R.id.rp_poll_join));
	}

	@Test
	public void theRoundsBeforeAndAfter() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		WXVirtualRedpaperPollDetailActivity live = poll(602, false);
		// The earlier-round link appears only once the round has loaded, so it is awaited before
		// the tap.
		Await.until(() -> live.findViewById(R.id.rp_pre_redpaper).getVisibility() == View.VISIBLE);
		live.findViewById(R.id.rp_pre_redpaper).performClick();
		Intent before = shadowOf(live).getNextStartedActivity();
		// From live round 602, the link targets 599, which is already over, and not 600.
		assertEquals("the round over, not the live one", 599, before.getLongExtra("INTENT_VRID", 0));

		WXVirtualRedpaperPollDetailActivity over = poll(599, false);
		// Round 599 started an hour ago, so the countdown gives way to the too-late label and the
		// grab-over layout.
		assertEquals("来迟了", text(over, R.id.rp_poll_countdown));
		assertEquals(View.VISIBLE, over.findViewById(R.id.ly_poll_grap_over).getVisibility());
		// Round 599 paid 0 of its 20000 pool, so the share is 0%; round 601 has no money and no
		// pool and also reads 0%.
		assertTrue("nothing paid out", text(over, R.id.rp_poll_hint).contains("共发放0%红包池现金"));
		assertTrue("a pool still empty", text(poll(601, false), R.id.rp_poll_hint).contains("共发放0%红包池现金"));
		Await.until(() -> over.findViewById(R.id.rp_next_poll).getVisibility() == View.VISIBLE);
		over.findViewById(R.id.rp_next_poll).performClick();
		Intent after = shadowOf(over).getNextStartedActivity();
		assertEquals(WXVirtualRedpaperPollDetailActivity.class.getName(), after.getComponent().getClassName());
		// The next round after 599 is 600, opened with the earlier-round flag set.
		assertEquals(600, after.getLongExtra("INTENT_VRID", 0));
		assertTrue(after.getBooleanExtra("INTENT_IS_PRE_REDPAPER", false));
		// On a finished round the join button becomes the way to the users list; opened reads the
		// class name without its package.
		over.findViewById(R.id.rp_poll_join).performClick();
		assertEquals("看看大家手气", text(over, R.id.rp_poll_join));
		assertEquals("WXVirtualRedpaperUsersListActivity", opened(over));
	}
}
