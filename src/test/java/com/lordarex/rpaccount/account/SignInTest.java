/*
 * Signs in through AccountManager against the test server in two ways. In the first test, a WeChat
 * login creates a new account, which survives re-initialising AccountUtils. After logout and
 * re-initialising again, nothing is signed in, and a repeat login returns the same uid. In the
 * second test, a request sent with a token the server rejects signs the user out, shows a toast
 * and opens PopupLoginActivity, and neither of the task's callbacks runs. Login records the
 * asynchronous callback result so each test can block on it.
 */
package com.lordarex.rpaccount.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/**
 * Signing in through the server with WeChat, staying signed in, signing out (the anonymous and
 * invited sign-ins are driven through the login popup: PopupLoginActivityTest).
 */
public class SignInTest extends RpTest {
	/**
	 * One existing account; the second test signs in with this uid and token pair.
	 */
	static final String DATA = "{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}";

	/**
	 * Keeps only the success info or the error. Cancel and loading notices are ignored, so a
	 * cancelled login would leave await's condition unmet.
	 */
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

		/**
		 * Blocks the test until either field is set, and returns this so a call can chain straight
		 * into .info.
		 */
		Login await() {
			Await.until(() -> info != null || error != null);
			return this;
		}
	}

	@Test
	public void aWeixinSignInRegistersAndIsKeptUntilLogout() throws Exception {
		start(DATA);
		AccountManager accounts = AccountManager.getInstance();
		assertFalse(accounts.isLoggedIn());

		Login weixin = new Login();
		accounts.login(activity, weixin);
		AccountInfo info = weixin.await().info;
		// The WeChat login does not reuse uid 9001; it registers a new account, whose server-side
		// nickname has this prefix.
		assertTrue("a WeChat user", server.account(info.getUid()).nickname.startsWith("微信用户"));
		assertEquals(server.account(info.getUid()).token, info.getToken());
		// The restart check below relies on this call having recorded the signed-in account.
		accounts.login(info);
		// Re-running init rebuilds the session from what was saved, which acts as an app restart.
		AccountUtils.init(RuntimeEnvironment.getApplication());
		assertTrue("kept across a restart", AccountManager.getInstance().isLoggedIn());
		assertEquals(info.getUid(), AccountUtils.getInstance().getUser().getUid());

		AccountUtils.getInstance().logout();
		// Re-initialising after logout shows that the sign-out was saved, not just applied in
		// memory.
		AccountUtils.init(RuntimeEnvironment.getApplication());
		assertFalse(AccountManager.getInstance().isLoggedIn());
		assertNull(AccountUtils.getInstance().getRPAccount());

		Login again = new Login();
		AccountManager.getInstance().login(activity, again);
		// The same device's WeChat identity must map back to the uid created above, not to a new
		// account.
		assertEquals("this device's WeChat user gets their account back", info.getUid(), again.await().info.getUid());
	}

	@Test
	public void aRejectedTokenSignsOutAndOpensTheLoginPopup() throws Exception {
		start(DATA);
		signIn(9001, "t1");
		// Changes only the token held in memory, so the next request carries one the server
		// rejects.
		AccountManager.getInstance().getAccountInfo().setToken("stale");
		// A one-element array so the anonymous task subclass can write to it.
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

		// The test waits on the signed-out state, because neither task callback is expected to
		// fire.
		Await.until(() -> !AccountManager.getInstance().isLoggedIn());
		// Checked only after the wait, so a late callback would already have set the flag.
		assertFalse(answered[0]);
		assertEquals("请登录后再进行此操作", ShadowToast.getTextOfLatestToast());
		Intent popup = shadowOf(activity).getNextStartedActivity();
		assertEquals(PopupLoginActivity.class.getName(), popup.getComponent().getClassName());
	}
}
