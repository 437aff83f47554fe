/*
 * Sets up round 400 and the newcomer packets, has all twelve users grab through direct server
 * calls, then views the results as user 9001. The first test checks the grabbed-packet detail with
 * 9001's own amount and the link to the grabbers list. It also checks that list paged 10 then 2,
 * the wallet link, and a detail opened with a given amount, which shows it and sets RESULT_OK. The
 * second test pages the newcomer grabbers the same way and checks the totals and that the account
 * is fetched again. rows() counts list rows without the footer, and loadMore() taps the footer's
 * parent.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lordarex.redpaper.activity.virtual.WXVirtualFreshGrabUsersListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGrabedRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperUsersListActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.testing.Await;

import org.junit.Test;

/** A grabbed packet, who grabbed a round (page by page), who grabbed the newcomer packets. */
public class GrabbedUsersTest extends ScreenTest {

	/** Twelve users; round 400 of twelve packets, grabbed by all. */
	private void twelveGrabbers(String path) throws Exception {
		// min and max are both 150, so every newcomer grab is exactly 150 cents and twelve give
		// 1800, shown as 18.00. Round 400 splits 1200 cents over 12 packets.
		StringBuilder data = new StringBuilder("{\"fresh\": {\"min\": 150, \"max\": 150},"
				+ " \"rounds\": [{\"vrid\": 400, \"startIn\": -60, \"money\": 1200, \"nPersons\": 12}], \"accounts\": [");
		for (int n = 1; n <= 12; n++) {
			data.append(n > 1 ? "," : "").append("{\"uid\": ").append(9000 + n).append(", \"token\": \"t").append(n)
					.append("\", \"nickname\": \"用户").append(n).append("\"}");
		}
		startServer(data.append("]}").toString());
		// Each user grabs through the path given, which ends in "?" or "&" so the uid and token
		// join its query.
		for (int n = 1; n <= 12; n++) {
			call(path + "uid=" + (9000 + n) + "&token=t" + n);
		}
		// Signing in last makes every screen show the results as user 1 (uid 9001).
		signIn(9001, "t1");
	}

	private static int rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.usersListView);
		// Returns 0 before the adapter is set, so waits on a row count just keep polling.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static void loadMore(Activity screen) {
		((View) screen.findViewById(R.id.tv_footer_text).getParent()).performClick();
	}

	@Test
	public void aGrabbedPacketAndItsGrabbersPageByPage() throws Exception {
		twelveGrabbers("grab_virtual_redpaper.do?vrid=400&");
		// The split of the round is not fixed here, so the expected amount is whatever 9001
		// actually got.
		int mine = server.account(9001).money;

		WXVirtualGrabedRedpaperDetailActivity detail = open(WXVirtualGrabedRedpaperDetailActivity.class,
				GrabedRedpaperDetailActivity.buildVridArguments(400));
		Await.until(() -> !text(detail, R.id.rd_money).isEmpty());
		assertEquals("红包详情", text(detail, R.id.tv_red_detail_reading_title));
		// Cents shown with two decimals, for example 100 becomes 1.00.
		assertEquals(String.format("%.2f", mine / 100.0), text(detail, R.id.rd_money));
		com.lordarex.testing.Views.withText(detail.getWindow().getDecorView(), "看看大家手气").performClick();
		Intent users = shadowOf(detail).getNextStartedActivity();
		assertEquals(WXVirtualRedpaperUsersListActivity.class.getName(), users.getComponent().getClassName());
		assertEquals(400, users.getLongExtra("INTENT_VRID", 0));

		WXVirtualRedpaperUsersListActivity list = open(WXVirtualRedpaperUsersListActivity.class,
				RedpaperUsersListActivity.buildArguments(400, 3));
		assertEquals(View.VISIBLE, list.findViewById(R.id.true_love).getVisibility());
		// The wait also covers the status text, which arrives with the list data.
		Await.until(() -> rows(list) == 10 && !text(list, R.id.grab_status).isEmpty());
		// The pattern accepts any duration the server reports for the round running out.
		assertTrue(text(list, R.id.grab_status), text(list, R.id.grab_status).matches("12个红包，.*秒抢光"));
		assertEquals("点击加载更多", text(list, R.id.tv_footer_text));
		loadMore(list);
		Await.until(() -> rows(list) == 12);
		assertEquals("已全部加载", text(list, R.id.tv_footer_text));
		list.onWalletClick(null);
		assertEquals("AccountMoneyDetailActivity", opened(list));

		WXVirtualGrabedRedpaperDetailActivity given = open(WXVirtualGrabedRedpaperDetailActivity.class,
				GrabedRedpaperDetailActivity.buildDetailArguments(400, 250));
		assertEquals("2.50", text(given, R.id.rd_money));
		assertEquals(Activity.RESULT_OK, shadowOf(given).getResultCode());
	}

	@Test
	public void newcomerGrabsPageByPage() throws Exception {
		twelveGrabbers("grab_fresh_redpaper.do?");
		WXVirtualFreshGrabUsersListActivity list = open(WXVirtualFreshGrabUsersListActivity.class,
				GrabFreshUserListActivity.buildArguments(150));
		Await.until(() -> rows(list) == 10);
		// 150 cents per packet, passed in the arguments, shows as 1.50.
		assertEquals("1.50", text(list, R.id.rd_grab_money));
		assertEquals("共12个红包", text(list, R.id.grab_status));
		assertEquals("总额：18.00元", text(list, R.id.grab_total_money));
		loadMore(list);
		Await.until(() -> rows(list) == 12);
		assertEquals("已全部加载", text(list, R.id.tv_footer_text));
		// The screen fetches the account again; 9001's balance is 150 from its one newcomer grab.
		Await.until(() -> com.lordarex.rpaccount.account.AccountManager.getInstance().getAccount() != null);
		assertEquals("the account is fetched afresh", 150,
				com.lordarex.rpaccount.account.AccountManager.getInstance().getAccount().getMoney());
	}
}
