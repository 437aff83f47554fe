package com.lordarex.rpaccount.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.testing.Await;

import org.junit.Test;

/** The account of the signed-in user: fetch, refresh, profile, VIP bought with coins. */
public class AccountUtilsTest extends RpTest {
	static final long DAY = 24 * 3600 * 1000L;

	/** Keeps what the server answers, as the app's callbacks do. */
	static class Kept implements AccountCallback {
		RPAccount account;
		ErrorResult error;

		@Override
		public void onAccountReceived(RPAccount account) {
			this.account = account;
			AccountUtils.getInstance().setRPAccount(account);
		}

		@Override
		public void onError(ErrorResult error) {
			this.error = error;
		}

		Kept await() {
			Await.until(() -> account != null || error != null);
			return this;
		}
	}

	@Test
	public void fetchRefreshAndUpdateTheProfile() throws Exception {
		long deadline = System.currentTimeMillis() + 5 * DAY;
		start("{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 1234,"
				+ " \"coins\": 80, \"deadline\": " + deadline + "}]}");
		signIn(9001, "t1");
		AccountUtils account = AccountUtils.getInstance();

		Kept fetched = new Kept();
		account.refreshAccount(activity, fetched);
		fetched.await();
		assertEquals(1234, account.getRPAccount().getMoney());
		assertEquals(80, account.getRPAccount().getCoins());
		assertEquals(1, account.getRPAccount().getIsVip());
		assertEquals(Long.valueOf(deadline), account.getRPAccount().getDeadline());
		assertEquals(1, account.getRPAccount().getFresh_redpaper());

		call("grab_fresh_redpaper.do?uid=9001&token=t1");
		Kept refreshed = new Kept();
		account.refreshAccount(activity, System.currentTimeMillis() + 30 * DAY, refreshed);
		refreshed.await();
		assertEquals(0, account.getRPAccount().getFresh_redpaper());
		assertTrue(account.getRPAccount().getMoney() > 1234);
		assertEquals("the server keeps its own deadline", Long.valueOf(deadline), account.getRPAccount().getDeadline());

		final AccountInfo[] changed = new AccountInfo[1];
		account.updateAccountInfo(activity, "小明", 'M', new ResultListener() {
			@Override
			public void onSuccess(Object info) {
				changed[0] = (AccountInfo) info;
				AccountUtils.getInstance().setAccountInfo(changed[0]);
			}

			@Override
			public void onError(ErrorResult error) {
			}

			@Override
			public void onLoading(boolean loading) {
			}

			@Override
			public boolean onPreDataRecieved(Object data) {
				return false;
			}
		});
		Await.until(() -> changed[0] != null);
		assertEquals("小明", account.getAccountInfo().getNickname());
		assertEquals(Character.valueOf('M'), account.getAccountInfo().getGender());
		assertEquals("t1", account.getAccountInfo().getToken());
		assertEquals("M", server.account(9001).gender);
	}

	@Test
	public void vipIsBoughtWithCoinsAndRefusedWithoutEnough() throws Exception {
		start("{\"options\": {\"vipCoins\": 88, \"vipCoins_half\": 58},"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"coins\": 100}]}");
		signIn(9001, "t1");
		long before = System.currentTimeMillis();

		Kept ninetyDays = new Kept();
		AccountUtils.getInstance().openVip(activity, 90, ninetyDays);
		ninetyDays.await();
		RPAccount local = AccountUtils.getInstance().getRPAccount();
		assertEquals(1, local.getIsVip());
		assertEquals(42, local.getCoins());
		assertTrue("the deadline asked", Math.abs(local.getDeadline() - (before + 90 * DAY)) < DAY);

		Kept forever = new Kept();
		AccountUtils.getInstance().openVip(activity, 670, forever);
		assertEquals(3001, forever.await().error.getCode());
		assertEquals(42, AccountUtils.getInstance().getRPAccount().getCoins());
	}
}
