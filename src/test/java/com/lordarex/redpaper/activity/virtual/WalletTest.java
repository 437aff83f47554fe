/*
 * Tests the wallet screen against the test server: balance, paging of the signed-in account's
 * withdraw orders, its links, a withdraw result and a failing recharge. Adapter counts include one
 * footer row, so a page of ten orders reads 11. Only orders of the signed-in uid appear.
 */
package com.lordarex.redpaper.activity.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lordarex.redpaper.R;
import com.lordarex.rpaccount.account.activity.ScreenTest;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance, own withdraw orders page by page, its links, and a recharge. */
public class WalletTest extends ScreenTest {

	@Test
	public void walletShowsTheBalanceAndPagesTheOwnOrders() throws Exception {
		StringBuilder orders = new StringBuilder();
		// Twelve orders for uid 9001, worth 100 to 1200.
		for (int n = 1; n <= 12; n++) {
			orders.append(n > 1 ? "," : "").append("{\"uid\": 9001, \"wotype\": 0, \"wostatus\": 2, \"money\": ").append(n * 100).append("}");
		}
		startServer("{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 1234},"
				+ " {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\"}],"
				+ " \"withdrawOrders\": [" + orders + ", {\"uid\": 9002, \"wotype\": 1, \"wostatus\": 2, \"money\": 500}]}");
		signIn(9001, "t1");
		AccountMoneyDetailActivity wallet = open(AccountMoneyDetailActivity.class, null);
		ListView list = (ListView) wallet.findViewById(R.id.orderListView);
		// The first page holds 10 orders plus the footer, so 11.
		Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		assertEquals("¥12.34", text(wallet, R.id.my_money));
		// Newest first: order 12, worth 1200, is shown as 12.00.
		assertEquals("newest first", "12.00", text(list.getAdapter().getView(0, null, list), R.id.rd_withdraw_money));
		assertEquals("点击加载更多", text(wallet, R.id.tv_footer_text));
		((android.view.View) wallet.findViewById(R.id.tv_footer_text).getParent()).performClick();
		Await.until(() -> list.getAdapter().getCount() == 13);
		assertEquals("已全部加载", text(wallet, R.id.tv_footer_text));

		shadowOf(wallet).clickMenuItem(R.id.action_detail);
		assertEquals("AccountMoneyDetailListActivity", opened(wallet));
		wallet.onWithdrawListClick(null);
		assertEquals("WithdrawOrderListActivity", opened(wallet));
		wallet.onWithdrawClick(null);
		Intent withdraw = shadowOf(wallet).getNextStartedActivityForResult().intent;
		assertEquals(AccountMoneyFareWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
		// MY_MONEY carries the whole balance, 1234, to the withdraw screen.
		assertEquals("the whole balance", 1234, withdraw.getIntExtra("MY_MONEY", 0));

		// A withdraw done: the balance and the orders reload from the first page; the caller hears it.
		server.account(9001).money = 234;
		shadowOf(wallet).receiveResult(withdraw, Activity.RESULT_OK, null);
		// After RESULT_OK the balance reloads (234 as ¥2.34) and the list restarts at the first
		// page of 11.
		Await.until(() -> "¥2.34".equals(text(wallet, R.id.my_money)) && list.getAdapter().getCount() == 11);
		assertEquals(Activity.RESULT_OK, shadowOf(wallet).getResultCode());

		signIn(9002, "t2");
		AccountMoneyDetailActivity other = open(AccountMoneyDetailActivity.class, null);
		Await.until(() -> "已全部加载".equals(text(other, R.id.tv_footer_text)));
		// uid 9002 has one order, so one row plus the footer.
		assertEquals("only the own order", 2, ((ListView) other.findViewById(R.id.orderListView)).getAdapter().getCount());
	}

	@Test
	public void aRechargeCreatesAnOrderAndAlipayAnswersUnpaid() throws Exception {
		startServer("{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}");
		signIn(9001, "t1");
		AccountMoneyDetailActivity wallet = open(AccountMoneyDetailActivity.class, null);
		Await.until(() -> "您还没有提过现".equals(text(wallet, R.id.tv_footer_text)));
		wallet.onRechargeClick(null);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// Item 3 of the recharge dialog starts the payment. The answer ends in the error toast and
		// the balance stays at zero.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("哎妈呀, 充值出错了"));
		assertEquals("哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~ - 4000", ShadowToast.getTextOfLatestToast());
		assertEquals("nothing was paid", "¥0.00", text(wallet, R.id.my_money));
	}
}
