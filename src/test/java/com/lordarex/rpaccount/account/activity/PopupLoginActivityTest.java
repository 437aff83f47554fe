/*
 * Exercises the login popup. login types an inviter code, taps the WeChat button while the QQ one
 * is hidden, and waits for the popup to finish. The test then checks the result code, the toast,
 * the signed-in uid and the inviter the server recorded for that uid. An empty code signs in with
 * no inviter, and an unknown id fails and keeps the account signed in before it. A known uid is
 * recorded as inviter, after which a new popup hides the code field and stays open.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.RpTest;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The login popup: anonymous, with an inviter's id, with an unknown id; WeChat in place of QQ. */
public class PopupLoginActivityTest extends RpTest {

	/** Opens the popup, types the inviter id and taps the WeChat button; waits for it to close. */
	private PopupLoginActivity login(String inviter) {
		// setup() takes the popup through create, start and resume, so its views are laid out
		// before the first lookup.
		PopupLoginActivity popup = Robolectric.buildActivity(PopupLoginActivity.class).setup().get();
		assertEquals("WeChat is there: no QQ button", View.GONE, popup.findViewById(R.id.account_login_qq).getVisibility());
		((EditText) popup.findViewById(R.id.login_invitecode)).setText(inviter);
		popup.findViewById(R.id.account_login_wx).performClick();
		// The popup finishes on success and on failure alike, so waiting for isFinishing covers
		// both; callers tell them apart by result code.
		Await.until(popup::isFinishing);
		return popup;
	}

	@Test
	public void signsInAnonymouslyOrInvitedAndRefusesAnUnknownInviter() throws Exception {
		start("{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}");

		PopupLoginActivity popup = login("");
		assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		long anonymous = AccountManager.getInstance().getAccountInfo().getUid();
		// With no code typed, the server records no inviter.
		assertEquals(null, server.account(anonymous).inviter);

		// 424242 matches no seeded account, so login fails with RESULT_CANCELED and the uid from
		// the first login stays signed in.
		popup = login("424242");
		assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
		assertEquals("still the anonymous user", anonymous, (long) AccountManager.getInstance().getAccountInfo().getUid());

		popup = login("9001");
		assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
		long invited = AccountManager.getInstance().getAccountInfo().getUid();
		// After the sign-in with 9001 typed, the server stores 9001 as the inviter of the now
		// signed-in uid.
		assertEquals(Long.valueOf(9001), server.account(invited).inviter);
		assertTrue(AccountManager.getInstance().isLoggedIn());

		// With an inviter on record, a fresh popup hides the code field and does not finish by
		// itself.
		PopupLoginActivity again = Robolectric.buildActivity(PopupLoginActivity.class).setup().get();
		assertEquals("an inviter is given once", View.GONE, again.findViewById(R.id.login_invitecode).getVisibility());
		assertFalse(again.isFinishing());
	}
}
