/*
 * Tests the Alipay, phone-credit and Q-coin withdrawal screens, plus CoinsFareWithdraw, a subclass
 * of the fare screen used beside the coin exchange. Each screen is opened with the balance in
 * MY_MONEY after 9001 signs in. check waits for the server's amounts to appear before choosing
 * one. confirm taps a labelled view and returns the toast that tap raised. awaitOrder waits for a
 * sent order to close the screen with RESULT_OK, then reads the balance left on the server.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.lordarex.redpaper.activity.virtual.AccountMoneyAlipayWithdrawActivity;
import com.lordarex.redpaper.activity.virtual.AccountMoneyFareWithdrawActivity;
import com.lordarex.redpaper.activity.virtual.AccountMoneyQcoinWithdrawActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing to Alipay, as phone credit (also beside the coin exchange) and as Q coins. */
public class WithdrawTest extends ScreenTest {
	/**
	 * Amounts are in cents, one list per withdrawal kind: the Alipay screen shows the "0" list, so
	 * 1000 reads "10.0", and the fare screens show the "1" list, so 1050 reads "10.5".
	 */
	static final String DATA = "{\"withdrawMoney\": {\"0\": [1000, 2000], \"1\": [500, 1050]},"
			+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 3000}]}";

	/** The fare screen beside the coin exchange has no screen of the app's own. */
	public static class CoinsFareWithdraw extends FareWithdrawwithTSBActivity {
		/**
		 * Last amount passed to onWithdrawAmountSelected, in cents; after the 5.0 withdrawal it
		 * holds 500.
		 */
		int withdrawn;

		@Override
		public void onWithdrawAmountSelected(int amount) {
			withdrawn = amount;
		}

		@Override
		public void onQcoinWithdrawClick(int amount) {
		}

		@Override
		public void onTxscoinWithdrawClick(int amount) {
		}
	}

	private static Bundle balance(int money) {
		Bundle extras = new Bundle();
		// The screen shows this balance and compares the chosen amount against it.
		extras.putInt("MY_MONEY", money);
		return extras;
	}

	/** Waits for the server's amounts and checks the one of the id. */
	private static void check(Activity screen, int amount) {
		// The amounts arrive from the server, so the button stays hidden until they load; checking
		// it earlier would pick nothing.
		Await.until(() -> ((View) screen.findViewById(amount)).getVisibility() == View.VISIBLE);
		((RadioButton) screen.findViewById(amount)).setChecked(true);
	}

	private static String confirm(Activity screen, String label) {
		// Reset first so that a null return means this tap raised no toast.
		ShadowToast.reset();
		com.lordarex.testing.Views.withText(screen.getWindow().getDecorView(), label).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private void awaitOrder(Activity screen, int balanceLeft) {
		// A sent order closes the screen; only then are the toast, the result code and the server
		// balance read.
		Await.until(screen::isFinishing);
		assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(balanceLeft, server.account(9001).money);
	}

	@Test
	public void withdrawToAlipay() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		AccountMoneyAlipayWithdrawActivity screen = open(AccountMoneyAlipayWithdrawActivity.class, balance(3000));
		RadioButton second = (RadioButton) screen.findViewById(R.id.wd_radiobutton2);
		Await.until(() -> second.getVisibility() == View.VISIBLE);
		// 3000 cents reads 30.00元; the "0" list has two amounts, so the third button stays hidden,
		// and the hint names the first amount, 10.0, as the minimum.
		assertEquals("30.00元", text(screen, R.id.mymoney));
		assertEquals("10.0", text(screen, R.id.wd_radiobutton1));
		assertEquals(View.GONE, screen.findViewById(R.id.wd_radiobutton3).getVisibility());
		assertTrue(text(screen, R.id.wd_hint).contains("10.0元起提"));

		second.setChecked(true);
		// The checked amount is drawn in white and the others in heavy_grey.
		assertEquals(screen.getResources().getColor(R.color.white), second.getCurrentTextColor());
		assertEquals(screen.getResources().getColor(R.color.heavy_grey),
				((RadioButton) screen.findViewById(R.id.wd_radiobutton1)).getCurrentTextColor());
		// Inputs are checked one at a time: empty name, then mismatched account entries, then
		// phone format. Each fix below reaches the next check.
		assertEquals("姓名不能为空", confirm(screen, "确认提现"));
		type(screen, R.id.alipay_name, "王小红", R.id.alipay_account, "xh@example.com",
				R.id.alipay_account_check, "xh@example.co");
		assertEquals("支付宝账号输入不一致", confirm(screen, "确认提现"));
		type(screen, R.id.alipay_account_check, "xh@example.com");
		type(screen, R.id.alipay_phonenum, "12800000000");
		assertEquals("错误的手机号格式", confirm(screen, "确认提现"));
		type(screen, R.id.alipay_phonenum, "13800000000");
		confirm(screen, "确认提现");
		// Withdrawing 2000 from 3000 leaves 1000, and the following share screen receives the 2000
		// withdrawn.
		awaitOrder(screen, 1000);
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals("WithdrawForceShareActivity", share.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		assertEquals(2000, share.getIntExtra("INTENT_WITHDRAW_SHARE_MONEY", 0));

		// With 1000 cents and the 2000 amount chosen, the screen refuses with the balance error
		// even though every field is valid.
		AccountMoneyAlipayWithdrawActivity poorer = open(AccountMoneyAlipayWithdrawActivity.class, balance(1000));
		check(poorer, R.id.wd_radiobutton2);
		type(poorer, R.id.alipay_name, "王小红", R.id.alipay_account, "xh@example.com",
				R.id.alipay_account_check, "xh@example.com", R.id.alipay_phonenum, "13800000000");
		assertEquals("余额不足", confirm(poorer, "确认提现"));
	}

	@Test
	public void withdrawAsPhoneCreditOrOnToAlipay() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		AccountMoneyFareWithdrawActivity screen = open(AccountMoneyFareWithdrawActivity.class, balance(3000));
		check(screen, R.id.wd_fare_radiobutton2);
		// The second "1" amount, 1050 cents, reads "10.5".
		assertEquals("10.5", text(screen, R.id.wd_fare_radiobutton2));
		type(screen, R.id.fare_name, "王小红", R.id.fare_phonenum, "13800000000");
		// Only the first phone field is filled, so the two entries differ.
		assertEquals("两次手机号输入不一致", confirm(screen, "确认提现"));
		type(screen, R.id.fare_phonenum_check, "13800000000");
		confirm(screen, "确认提现");
		// 3000 - 1050 = 1950.
		awaitOrder(screen, 1950);

		AccountMoneyFareWithdrawActivity fare = open(AccountMoneyFareWithdrawActivity.class, balance(1950));
		// The Alipay link is started for a result and passes the whole 1950 balance.
		confirm(fare, "提现到支付宝");
		Intent alipay = shadowOf(fare).getNextStartedActivityForResult().intent;
		assertEquals(AccountMoneyAlipayWithdrawActivity.class.getName(), alipay.getComponent().getClassName());
		assertEquals("the whole balance", 1950, alipay.getIntExtra("MY_MONEY", 0));
		// An OK result from the Alipay screen finishes the fare screen with RESULT_OK as well.
		shadowOf(fare).receiveResult(alipay, Activity.RESULT_OK, null);
		assertTrue("a withdrawal there closes this one too", fare.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(fare).getResultCode());
	}

	@Test
	public void withdrawAsPhoneCreditBesideTheCoinExchange() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		CoinsFareWithdraw screen = open(CoinsFareWithdraw.class, balance(3000));
		Await.until(() -> ((View) screen.findViewById(R.id.wd_fare_radiobutton2)).getVisibility() == View.VISIBLE);
		assertEquals("yuan with their cents", "10.5", text(screen, R.id.wd_fare_radiobutton2));
		assertEquals("5.0", text(screen, R.id.wd_fare_radiobutton1));
		assertEquals("姓名不能为空", confirm(screen, "确认提现"));
		type(screen, R.id.fare_name, "王小红", R.id.fare_phonenum, "13800000000", R.id.fare_phonenum_check, "13800000000");
		confirm(screen, "确认提现");
		// 3000 - 500 = 2500, and the subclass saw 500 reported as selected.
		awaitOrder(screen, 2500);
		assertEquals(500, screen.withdrawn);
	}

	@Test
	public void noAmountOfferedNoOrderSent() throws Exception {
		// No withdrawMoney is seeded, so no amount can be chosen; confirming asks for one and the
		// 30000 balance stays as it was.
		startServer("{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 30000}]}");
		signIn(9001, "t1");
		CoinsFareWithdraw screen = open(CoinsFareWithdraw.class, balance(30000));
		type(screen, R.id.fare_name, "王小红", R.id.fare_phonenum, "13800000000", R.id.fare_phonenum_check, "13800000000");
		assertEquals("请选择提现金额", confirm(screen, "确认提现"));
		assertEquals(30000, server.account(9001).money);
	}

	@Test
	public void qCoinsAreCheckedButNotYetSent() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		AccountMoneyQcoinWithdrawActivity screen = open(AccountMoneyQcoinWithdrawActivity.class, balance(3000));
		// The QQ account is checked first; the third amount exceeds the 3000 balance; the second
		// passes every check, but the screen only shows a notice, stays open and sends no order.
		assertEquals("QQ账号不能为空", confirm(screen, "确认提现"));
		type(screen, R.id.qq_account, "10001", R.id.qq_account_check, "10001", R.id.qcoin_phonenum, "13800000000");
		((RadioButton) screen.findViewById(R.id.wd_radiobutton3)).setChecked(true);
		assertEquals("50 yuan is more than the balance", "余额不足", confirm(screen, "确认提现"));
		((RadioButton) screen.findViewById(R.id.wd_radiobutton2)).setChecked(true);
		assertEquals("QQ提现功能测试中，将于下个版本上线，敬请期待！", confirm(screen, "确认提现"));
		assertFalse(screen.isFinishing());
		assertEquals(3000, server.account(9001).money);
	}
}
