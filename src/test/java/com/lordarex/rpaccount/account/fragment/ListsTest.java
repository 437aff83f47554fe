/*
 * Hosts paged list fragments in the test activity against seeded rounds, accounts and withdrawal
 * orders, and checks that rows load ten per page and that tapping the footer fetches the next
 * page. Setup calls the grab endpoint directly so the lists have entries. rows counts adapter rows
 * without the footer, rowText builds a single row's view, and nextPage taps the footer text's
 * parent.
 */
package com.lordarex.rpaccount.account.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.RpTest;
import com.lordarex.testing.Await;

import org.junit.Test;

/** The paged lists: who grabbed a round, my grabs, paid withdrawals, the rounds of a type. */
public class ListsTest extends RpTest {

	private void host(LoadingListFragment fragment) {
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
	}

	private static int rows(LoadingListFragment fragment) {
		ListView list = fragment.getListView();
		// Before the first page arrives the adapter can be null, which counts as no rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The text of a view in the row at the position. */
	private static String rowText(LoadingListFragment fragment, int position, int id) {
		View row = fragment.getListView().getAdapter().getView(position, null, fragment.getListView());
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void nextPage(LoadingListFragment fragment) {
		((View) fragment.getView().findViewById(R.id.tv_footer_text).getParent()).performClick();
	}

	@Test
	public void grabbedUsersAndMyGrabsPageByTen() throws Exception {
		// Round 400 is grabbed by users 9001-9012; user 9001 also grabs rounds 401-411 alone.
		StringBuilder data = new StringBuilder("{\"rounds\": [{\"vrid\": 400, \"startIn\": -60, \"money\": 1200, \"nPersons\": 12}");
		// Each of rounds 401-411 holds as many cents as its vrid, so 401 reads "4.01" and 411
		// reads "4.11".
		for (int vrid = 401; vrid <= 411; vrid++) {
			data.append(", {\"vrid\": ").append(vrid).append(", \"startIn\": -60, \"money\": ").append(vrid).append(", \"nPersons\": 1}");
		}
		data.append("], \"accounts\": [");
		for (int n = 1; n <= 12; n++) {
			data.append(n > 1 ? "," : "").append("{\"uid\": ").append(9000 + n).append(", \"token\": \"t").append(n)
					.append("\", \"nickname\": \"用户").append(n).append("\"}");
		}
		start(data.append("]}").toString());
		for (int n = 1; n <= 12; n++) {
			// Twelve grabs of round 400 make one full page of ten plus two.
			call("grab_virtual_redpaper.do?vrid=400&uid=" + (9000 + n) + "&token=t" + n);
		}
		for (int vrid = 401; vrid <= 411; vrid++) {
			// Together with round 400, user 9001 ends with 12 grabs.
			call("grab_virtual_redpaper.do?vrid=" + vrid + "&uid=9001&token=t1");
		}
		signIn(9001, "t1");

		GrabbedUsersFragment users = GrabbedUsersFragment.newInstance(400);
		host(users);
		Await.until(() -> rows(users) == 10);
		assertEquals("用户1", rowText(users, 0, R.id.rd_nickname));
		nextPage(users);
		Await.until(() -> rows(users) == 12);
		// After the last page, the footer reports that everything is loaded.
		assertEquals("已全部加载", ((TextView) users.getView().findViewById(R.id.tv_footer_text)).getText().toString());

		MoneyDetailListFragment mine = new MoneyDetailListFragment();
		host(mine);
		Await.until(() -> rows(mine) == 10);
		// Round 411 was grabbed last and comes first; round 400, grabbed before the others, is row
		// 11, under 用户1's nickname.
		assertEquals("newest first", "4.11", rowText(mine, 0, R.id.rd_money));
		nextPage(mine);
		Await.until(() -> rows(mine) == 12);
		assertEquals("4.01", rowText(mine, 10, R.id.rd_money));
		assertEquals("the round all grabbed", "用户1", rowText(mine, 11, R.id.rd_nickname));
		// Once all pages are loaded, a further tap fetches nothing and the count stays 12.
		nextPage(mine);
		assertEquals("nothing more is asked for", 12, rows(mine));
	}

	@Test
	public void paidWithdrawalsAndRoundsOfAType() throws Exception {
		// The first order has status 0 and is left out of the paid list. The other twelve have
		// status 2, type n % 3 and n * 100 cents; newest first, n = 12 has type 0 and 1200 cents
		// (12.00), and the last row, n = 1, has type 1.
		StringBuilder orders = new StringBuilder("{\"uid\": 9001, \"wotype\": 1, \"wostatus\": 0, \"money\": 1000}");
		for (int n = 1; n <= 12; n++) {
			orders.append(", {\"uid\": 9001, \"wotype\": ").append(n % 3).append(", \"wostatus\": 2, \"money\": ").append(n * 100)
					.append(", \"nickname\": \"小红\"}");
		}
		start("{\"rounds\": [{\"vrid\": 601, \"title\": \"开始了\", \"startIn\": -60, \"money\": 100, \"nPersons\": 1},"
				+ " {\"vrid\": 602, \"title\": \"还没开始\", \"startIn\": 3600, \"money\": 100, \"nPersons\": 1},"
				+ " {\"vrid\": 603, \"title\": \"抢光了\", \"startIn\": -120, \"money\": 100, \"nPersons\": 1},"
				+ " {\"vrid\": 604, \"vrtype\": 2, \"startIn\": -60, \"money\": 100}],"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}],"
				+ " \"withdrawOrders\": [" + orders + "]}");
		// Grabbing round 603, which has nPersons 1, leaves it grabbed out.
		call("grab_virtual_redpaper.do?vrid=603&uid=9001&token=t1");

		WithdrawOrderListFragment paid = new WithdrawOrderListFragment();
		host(paid);
		Await.until(() -> rows(paid) == 10);
		assertEquals("newest first", "支付宝提现", rowText(paid, 0, R.id.rd_withdraw_time));
		assertEquals("12.00", rowText(paid, 0, R.id.rd_withdraw_money));
		assertEquals("小红", rowText(paid, 0, R.id.rd_withdraw_name));
		nextPage(paid);
		Await.until(() -> rows(paid) == 12);
		assertEquals("话费直充", rowText(paid, 11, R.id.rd_withdraw_time));
		// Going through stop and start reloads from the first page: ten rows again and the
		// load-more footer.
		host.pause().stop().start().resume();
		Await.until(() -> rows(paid) == 10);
		assertEquals("reloaded from the first page", "点击加载更多",
				((TextView) paid.getView().findViewById(R.id.tv_footer_text)).getText().toString());

		VirtualRedpaperListFragment normal = new VirtualRedpaperListFragment();
		host(normal);
		// Round 604 has vrtype 2 and is not among the three rounds listed; the others appear not
		// started, in progress and grabbed out.
		Await.until(() -> rows(normal) == 3);
		assertEquals("还没开始", rowText(normal, 0, R.id.tv_app_title));
		assertEquals("未开抢", rowText(normal, 0, R.id.tv_grab_button));
		assertEquals("开抢中", rowText(normal, 1, R.id.tv_grab_button));
		assertEquals("已抢光", rowText(normal, 2, R.id.tv_grab_button));
	}
}
