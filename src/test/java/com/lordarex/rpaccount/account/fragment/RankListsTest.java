/*
 * Checks the total, daily and weekly rank fragments against the test server, which is seeded with
 * thirteen users whose amounts rise with their number, while signed in as user 9005. The daily
 * request's url is checked first: its parameter order, its time shifted by
 * MTHttpGetParams.diffServerTime, and its MD5 sign. Each fragment must then show the top three in
 * its header, seven rows, my rank 9, and a footer that loads the rest.
 */
package com.lordarex.rpaccount.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.RpTest;
import com.lordarex.rpaccount.account.request.GetRankUsersDailyParams;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.testing.Await;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The daily, weekly and total rank lists: the first three on top, my rank, paging by 10; the signed url they ask with. */
public class RankListsTest extends RpTest {

	/** 13 users: user 900n has n * 100 fen and grabbed n * 10 fen today, alone in round 30n. */
	private void startWithThirteenUsers() throws Exception {
		// Each round is open (negative startIn) and has one person, so its single grabber takes
		// all of its n * 10 fen.
		StringBuilder data = new StringBuilder("{\"rounds\": [");
		for (int n = 1; n <= 13; n++) {
			data.append(n > 1 ? "," : "").append("{\"vrid\": ").append(300 + n).append(", \"startIn\": -60, \"money\": ")
					.append(n * 10).append(", \"nPersons\": 1}");
		}
		data.append("], \"accounts\": [");
		for (int n = 1; n <= 13; n++) {
			data.append(n > 1 ? "," : "").append("{\"uid\": ").append(9000 + n).append(", \"token\": \"t").append(n)
					.append("\", \"nickname\": \"用户").append(n).append("\", \"money\": ").append(n * 100).append("}");
		}
		start(data.append("]}").toString());
		// Each user grabs its own round through a direct call, so user 13 ends with 1300 + 130 =
		// 1430 fen, shown as 14.30元.
		for (int n = 1; n <= 13; n++) {
			call("grab_virtual_redpaper.do?vrid=" + (300 + n) + "&uid=" + (9000 + n) + "&token=t" + n);
		}
		signIn(9005, "t5");
		// Besides the session, the manager is given an account with uid 9005, the user whose rank
		// the fragments show.
		RPAccount account = new RPAccount();
		account.setUid(9005L);
		AccountManager.getInstance().setAccount(account);
	}

	/** Rows in the list under the header: users from the fourth on. */
	private static int rows(LoadingListFragment fragment) {
		ListAdapter adapter = fragment.getListView().getAdapter();
		// When a list has header or footer views, its adapter counts them too, so they are taken
		// off to leave only the user rows.
		return adapter.getCount() - fragment.getListView().getHeaderViewsCount() - fragment.getListView().getFooterViewsCount();
	}

	private static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	private void pagesWithMyRank(LoadingListFragment fragment) {
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Await.until(() -> fragment.getListView().getAdapter() != null && fragment.getListView().getHeaderViewsCount() == 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Ranked by n, users 13, 12 and 11 fill the header, and the first page of 10 leaves 7
		// rows; user 5 has 8 users above it, hence rank 9.
		assertEquals(7, rows(fragment));
		assertEquals("我的名次： 9", text(fragment, R.id.grab_my_rank));
		assertEquals("点击加载更多", text(fragment, R.id.tv_footer_text));

		((android.view.View) fragment.getView().findViewById(R.id.tv_footer_text).getParent()).performClick();
		// The tap on the footer row loads the second page: 13 users minus the 3 in the header
		// gives 10 rows.
		Await.until(() -> rows(fragment) == 10);
		assertEquals("已全部加载", text(fragment, R.id.tv_footer_text));
	}

	@Test
	public void totalDailyAndWeeklyRanksPageWithMyRank() throws Exception {
		startWithThirteenUsers();
		// An hour's offset makes the server time in the url easy to tell apart from the local
		// clock.
		MTHttpGetParams.diffServerTime = 3600000;
		GetRankUsersDailyParams daily = new GetRankUsersDailyParams();
		daily.setUid(9005L);
		Matcher url = Pattern.compile(".*/rpaccount/v2/get_daily_rank_users.do\\?pageSize=10&uid=9005&appkey=test-key&time=(\\d+)&sign=(\\w+)")
				.matcher(daily.toHttpUrl("UTF-8"));
		assertTrue(url.matches());
		assertEquals("the server's clock", System.currentTimeMillis() + 3600000, Long.parseLong(url.group(1)), 1000);
		// The sign is the MD5 of the parameters sorted by name, each written as name=value& with
		// the trailing & kept and the sign itself left out; %032x keeps leading zeros.
		String plain = "appkey=test-key&pageSize=10&time=" + url.group(1) + "&uid=9005&";
		assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes("UTF-8")))), url.group(2));

		AccountRankFragment total = AccountRankFragment.newInstance();
		pagesWithMyRank(total);
		assertEquals("用户13", text(total, R.id.lv_account_nickname_1));
		assertEquals("14.30元", text(total, R.id.lv_account_money_1));
		assertEquals("用户11", text(total, R.id.lv_account_nickname_3));

		pagesWithMyRank(GrabRankFragment.newInstance());
		pagesWithMyRank(WeeklyRankFragment.newInstance());
		assertTrue("the answers set the server's clock", Math.abs(MTHttpGetParams.diffServerTime) < 3000);
	}
}
