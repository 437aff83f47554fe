package com.lordarex.rpaccount.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.rpaccount.account.task2.GetRpaccountTask;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in through the server (anonymous, invited, WeChat), staying signed in, signing out. */
public class SignInTest extends RpTest {
	static final String DATA = "{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}";

	static class Login implements AccountManager.LoginCallback {
		AccountInfo info;
		ErrorResult error;

		@Override
		public void onLoginSuccess(AccountInfo info) {
			this.info = info;
		}

		@Override
		public void onLoginError(ErrorResult error) {
			this.error = error;
		}

		@Override
		public void onLoginCancel() {
		}

		@Override
		public void onLoading(boolean loading) {
		}

		Login await() {
			Await.until(() -> info != null || error != null);
			return this;
		}
	}

	@Test
	public void signInsRegisterAndTheSessionIsKept() throws Exception {
		start(DATA);
		AccountManager accounts = AccountManager.getInstance();
		assertFalse(accounts.isLoggedIn());

		Login login = new Login();
		accounts.loginAnonymous(login);
		AccountInfo anonymous = login.await().info;
		assertNotNull(anonymous.getToken());
		accounts.login(anonymous);
		AccountUtils.init(RuntimeEnvironment.getApplication());
		assertTrue("kept across a restart", AccountManager.getInstance().isLoggedIn());
		assertEquals(anonymous.getUid(), AccountUtils.getInstance().getUser().getUid());

		assertFalse(accounts.hasInviteCode());
		Login invited = new Login();
		AccountManager.getInstance().loginWithId(invited, 9001L);
		invited.await();
		assertEquals(Long.valueOf(9001), server.account(invited.info.getUid()).inviter);
		assertTrue(AccountManager.getInstance().hasInviteCode());

		Login unknownInviter = new Login();
		AccountManager.getInstance().loginWithId(unknownInviter, 1L);
		assertNull(unknownInviter.await().info);

		Login weixin = new Login();
		AccountManager.getInstance().login(activity, weixin);
		weixin.await();
		assertNotEquals(anonymous.getUid(), weixin.info.getUid());
		assertNotEquals(invited.info.getUid(), weixin.info.getUid());

		AccountUtils.getInstance().logout();
		AccountUtils.init(RuntimeEnvironment.getApplication());
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertNull(AccountUtils.getInstance().getRPAccount());
	}

	@Test
	public void aRejectedTokenSignsOutAndOpensTheLoginPopup() throws Exception {
		start(DATA);
		signIn(9001, "t1");
		AccountManager.getInstance().getAccountInfo().setToken("stale");
		final boolean[] answered = new boolean[1];
		new GetRpaccountTask(activity) {
			@Override
			public void onSuccess(Object account) {
				answered[0] = true;
			}

			@Override
			protected void onError2(ErrorResult error) {
				answered[0] = true;
			}
		}.executeParallel();

		Await.until(() -> !AccountManager.getInstance().isLoggedIn());
		assertFalse(answered[0]);
		assertEquals("请登录后再进行此操作", ShadowToast.getTextOfLatestToast());
		Intent popup = shadowOf(activity).getNextStartedActivity();
		assertEquals(PopupLoginActivity.class.getName(), popup.getComponent().getClassName());
	}
}
