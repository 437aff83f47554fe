/*
 * Covers the rank screen, the withdraw and round share-first screens, and the withdraw and
 * money-detail history lists. It uses ScreenTest's open, text and call helpers. Share-first
 * screens are driven through ActivityController: onWeixinShareClick records a share, and the next
 * resume is where the screen acts on it. The history test seeds the test server with a round and
 * an order, grabs the round, then waits for each list to fill.
 */
package com.lordarex.redpaper.activity.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.R;
import com.lordarex.rpaccount.account.activity.ScreenTest;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.testing.Await;
import com.maritan.libweixin.WeixinShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

/** The rank screen, the two share-first screens and the history lists. */
public class ShareAndRankScreensTest extends ScreenTest {

	@Test
	public void theRankScreenOpensOnTheBoardOfTheHour() {
		GrabRankListActivity ranks = open(GrabRankListActivity.class, null);
		assertEquals("财富榜", text(ranks, R.id.tv_reading_title));
		ViewPager pager = (ViewPager) ranks.findViewById(R.id.lb_content);
		assertEquals("日榜 周榜 总榜", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1)
				+ " " + pager.getAdapter().getPageTitle(2));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The default board depends on the hour: at 10:00 or later page 1 (weekly), earlier page 2
		// (total). At 09:59 the hour is 9, so page 2.
		assertEquals("weekly from 10:00, total before", hour >= 10 ? 1 : 2, pager.getCurrentItem());
	}

	@Test
	public void aWithdrawIsSharedBeforeItsScreenCloses() {
		// The current time serves as a fresh share id for this withdraw.
		long id = System.currentTimeMillis();
		ActivityController<WithdrawForceShareActivity> screen = Robolectric.buildActivity(WithdrawForceShareActivity.class,
				new Intent().putExtra("INTENT_WITHDRAW_FORCE_SHARE", id).putExtra("INTENT_WITHDRAW_SHARE_MONEY", 1234)).setup();
		// 1234 in hundredths is shown as 12.34元.
		assertEquals("提现金额： 12.34元", text(screen.get(), R.id.wx_withdraw_money));
		// A resume before any share must leave the screen open.
		screen.pause().resume();
		assertFalse("not before the share", screen.get().isFinishing());
		screen.get().onWeixinShareClick(null);
		assertTrue(WeixinShareManager.getInstance().lastShare[1].contains("提现12.34元现金"));
		// After the share, the next resume shows the success toast and closes the screen.
		screen.pause().resume();
		assertEquals("分享成功，提现审核加速中", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.get().isFinishing());

		WithdrawForceShareActivity nothing = Robolectric.buildActivity(WithdrawForceShareActivity.class,
				new Intent().putExtra("INTENT_WITHDRAW_FORCE_SHARE", id + 1)).setup().get();
		assertTrue("no amount, nothing to share", nothing.isFinishing());
	}

	@Test
	public void aRoundIsSharedBeforeItOpens() {
		VirtualRedpaper round = new VirtualRedpaper();
		round.setVrid(21L);
		// vrtype 2 leads to the company detail screen once shared.
		round.setVrtype(2);
		round.setForceInstall(false);
		round.setStartTime(new Date(1900000000000L));
		ActivityController<VirtualForceShareActivity> screen = Robolectric.buildActivity(VirtualForceShareActivity.class,
				new Intent().putExtras(VirtualRedpaperDetailActivity.toBundle(round))).setup();
		assertEquals("分享现金红包", text(screen.get(), R.id.tv_reading_title));
		assertFalse(screen.get().isFinishing());
		screen.get().onWeixinShareClick(null);
		screen.pause().resume();
		Intent detail = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals(WXVirtualCompanyRedpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(21, detail.getLongExtra("INTENT_VRID", 0));
		assertTrue(screen.get().isFinishing());

		// A start time of 0 is rejected with a toast, and the screen closes.
		round.setStartTime(new Date(0));
		VirtualForceShareActivity invalid = Robolectric.buildActivity(VirtualForceShareActivity.class,
				new Intent().putExtras(VirtualRedpaperDetailActivity.toBundle(round))).setup().get();
		assertEquals("无效的红包时间", ShadowToast.getTextOfLatestToast());
		assertTrue(invalid.isFinishing());
	}

	@Test
	public void theHistoryScreensListTheirRows() throws Exception {
		// The round started 60 seconds ago with one slot worth 250. The order belongs to the same
		// account and is worth 800.
		startServer("{\"rounds\": [{\"vrid\": 31, \"startIn\": -60, \"money\": 250, \"nPersons\": 1}],"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}],"
				+ " \"withdrawOrders\": [{\"uid\": 9001, \"wotype\": 0, \"wostatus\": 2, \"money\": 800, \"nickname\": \"小红\"}]}");
		signIn(9001, "t1");
		// Grabbing the round creates the 2.50 money-detail row.
		call("grab_virtual_redpaper.do?vrid=31&uid=9001&token=t1");

		ListView paid = list(open(WithdrawOrderListActivity.class, null), R.id.frag_withdraw_order_list);
		// Footers count in the adapter, so a count above the footer count means at least one data
		// row has loaded.
		Await.until(() -> paid.getAdapter() != null && paid.getAdapter().getCount() > paid.getFooterViewsCount());
		assertEquals("8.00", text(paid.getAdapter().getView(0, null, paid), R.id.rd_withdraw_money));

		ListView grabs = list(open(AccountMoneyDetailListActivity.class, null), R.id.frag_money_detail_list);
		Await.until(() -> grabs.getAdapter() != null && grabs.getAdapter().getCount() > grabs.getFooterViewsCount());
		assertEquals("2.50", text(grabs.getAdapter().getView(0, null, grabs), R.id.rd_money));
	}

	/**
	 * Looks up the LoadingListFragment by its container id and returns its ListView.
	 */
	private static ListView list(FragmentActivity screen, int id) {
		return ((LoadingListFragment) screen.getSupportFragmentManager().findFragmentById(id)).getListView();
	}
}
