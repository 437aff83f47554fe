/*
 * Drives the home screen and the red-packet routing it triggers, using Robolectric against the
 * test server that startServer fills from JSON. Tests sign in through the inherited helpers and
 * build a fresh MainActivity. They then wait with Await.until for network-driven views, and check
 * server state through server.account. The opened helper consumes the next started intent, so each
 * call checks the screen launched after the previous check.
 */
package com.lordarex.redpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.libmars.widget.MartianTabWidget;
import com.lordarex.libpush.PushUtils;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.fragment.AccountFragment;
import com.lordarex.redpaper.fragment.AlihbFragment;
import com.lordarex.redpaper.fragment.SettingFragment;
import com.lordarex.redpaper.fragment.VipFragment;
import com.lordarex.redpaper.fragment.WeixinrpFragment;
import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

/** The home screen. */
public class MainActivityTest extends RedpaperTest {

	/**
	 * One account whose money 1234 is in hundredths, so the views must read 12.34. fresh_redpaper
	 * 0 is the value the newcomer grab leaves behind in the third test.
	 */
	static final String DATA = "{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\","
			+ " \"money\": 1234, \"fresh_redpaper\": 0}]}";

	@Test
	public void eachTabOpensItsPageAndANewcomerIsOfferedAPacket() throws Exception {
		// An empty server and no sign-in: the newcomer packet dialog must still appear for a
		// signed-out user.
		startServer("{}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull("the newcomer red packet is offered",
				shownDialog(main).findViewById(com.lordarex.redpaper.res.R.id.rd_grab_open));
		MartianTabWidget tabs = (MartianTabWidget) main.findViewById(R.id.tw_main_tabs);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
		Class<?>[] pages = {AlihbFragment.class, WeixinrpFragment.class, VipFragment.class,
				AccountFragment.class, SettingFragment.class};
		// Walking from the last tab down puts the click on tab 0 last, after the pager has already
		// left it. Every click therefore really changes the page.
		for (int i = pages.length - 1; i >= 0; i--) {
			tabs.getTab(i).performClick();
			assertEquals(i, pager.getCurrentItem());
			assertTrue(tabs.getTab(i).isSelected());
			// instantiateItem hands back the fragment the adapter holds for that position, so its
			// class shows which page sits behind the tab.
			assertEquals(pages[i], pager.getAdapter().instantiateItem(pager, i).getClass());
		}
		// Moving the pager directly checks the other direction of the link: the pager drives the
		// tab selection, not only tab to pager.
		pager.setCurrentItem(3);
		assertTrue("a swipe selects the tab", tabs.getTab(3).isSelected());
	}

	@Test
	public void theAccountLoadsAndTheViewsFollow() throws Exception {
		startServer(DATA);
		shadowOf(Looper.getMainLooper()).idle();
		signIn(9001, "t1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView balance = (TextView) main.findViewById(R.id.rp_mymoney);
		Await.until(() -> "12.34元".equals(balance.getText().toString()));
		assertEquals("收益余额 12.34元", ((TextView) main.findViewById(R.id.iv_my_money)).getText().toString());
		assertEquals("小红", ((TextView) main.findViewById(R.id.ac_nickname)).getText().toString());
		// Both push registrations reach the server asynchronously, so the test waits for two
		// tokens before comparing their values.
		Await.until(() -> server.account(9001).pushTokens.size() == 2);
		assertEquals("the push ids are bound", MiPushManager.getInstance().getRegId(),
				server.account(9001).pushTokens.get("mipush"));
		// The bdpush token is the user id and channel id joined by '/'.
		assertEquals(PushUtils.getUserId(main) + "/" + PushUtils.getChannelId(main),
				server.account(9001).pushTokens.get("bdpush"));

		PopupWindow friends = shadowOf(app()).getLatestPopupWindow();
		assertTrue("the friend red packets are offered once", friends.isShowing());
		friends.getContentView().findViewById(R.id.iv_friend_redpaper_close).performClick();
		assertFalse(friends.isShowing());
		// A second launch, followed by waiting for its token binding, gives its startup work time
		// to run. The latest popup still being the same object proves no second friend popup was
		// shown.
		Robolectric.buildActivity(MainActivity.class).setup();
		Await.until(() -> server.account(9001).pushTokens.size() == 2);
		assertTrue(friends == shadowOf(app()).getLatestPopupWindow());

		main.findViewById(R.id.tv_account_image).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(AccountDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Signing out while the detail screen is open, then returning RESULT_OK, makes the home
		// screen swap the balance for the login view.
		app().account.logout();
		shadowOf(main).receiveResult(detail, Activity.RESULT_OK, null);
		assertEquals("signed out in the account screen", View.VISIBLE, main.findViewById(R.id.ac_login).getVisibility());
		assertEquals(View.GONE, balance.getVisibility());
	}

	@Test
	public void aSignedInNewcomerGrabsThePacketOnceAndSeesTheNewcomers() throws Exception {
		// min equals max, so the newcomer grab is exactly 150. The account starts without a
		// fresh_redpaper value.
		startServer("{\"accounts\": [{\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"新人\"}],"
				+ " \"fresh\": {\"min\": 150, \"max\": 150}}");
		signIn(9002, "t2");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog comes only after the signed-in account has loaded, so the test waits for it.
		Await.until(() -> shownDialog(main) != null);
		shownDialog(main).findViewById(com.lordarex.redpaper.res.R.id.rd_grab_open).performClick();
		Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);

		assertEquals("WXVirtualFreshGrabUsersListActivity", opened(main));
		assertEquals(150, server.account(9002).money);
		// After the grab the server has credited 150 and set fresh_redpaper to 0, so the packet
		// cannot be grabbed twice. The local account mirrors the credited money.
		assertEquals(0, server.account(9002).fresh_redpaper);
		assertEquals(150, app().account.getRPAccount().getMoney());
	}

	@Test
	public void aNotifiedRoundOpensItsScreenAfterTheShareAndInstallItAsks() {
		VirtualRedpaper round = new VirtualRedpaper();
		round.setVrid(7L);
		round.setVrtype(5);
		// The same start time is passed to setRedpaperShared below, which is what marks this round
		// as shared.
		round.setStartTime(new Date(1900000000000L));
		Intent notified = new Intent(app(), MainActivity.class)
				.putExtra("REDPAPER_DETAIL", VirtualRedpaperDetailActivity.toBundle(round));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, notified).setup().get();
		// Before any share is recorded for the round, its notification opens the share screen
		// instead of the round.
		assertEquals("shared first", "VirtualForceShareActivity", opened(main));

		app().setRedpaperShared(1900000000000L);
		// Redelivering the same intent after the share now routes by vrtype: type 5 opens the
		// guess screen with the vrid passed through.
		main.onNewIntent(notified);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertTrue(detail.getComponent().getClassName().endsWith(".WXVirtualGuessRedpaperDetailActivity"));
		assertEquals(7, detail.getLongExtra("INTENT_VRID", 0));

		// vrtype to screen table: 0 alipay, 2 and 4 company, 6 poll.
		int[] types = {0, 2, 4, 6};
		String[] screens = {"WXVirtualAlipayRedpaperDetailActivity", "WXVirtualCompanyRedpaperDetailActivity",
				"WXVirtualCompanyRedpaperDetailActivity", "WXVirtualRedpaperPollDetailActivity"};
		for (int i = 0; i < types.length; i++) {
			round.setVrtype(types[i]);
			RedpaperActions.openRedpaper(main, round);
			assertEquals(screens[i], opened(main));
		}
		// A forced install with a package name wins over the vrtype routing and asks for the app
		// first.
		round.setForceInstall(true);
		round.setPackageName("com.example.sponsor");
		RedpaperActions.openRedpaper(main, round);
		assertEquals("its app first", "WXVirtualForceInstallActivity", opened(main));
	}

	/**
	 * Consumes the next started intent and returns its class name after the last '.', e.g.
	 * "com.x.Foo" gives "Foo".
	 */
	private static String opened(Activity activity) {
		String name = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
