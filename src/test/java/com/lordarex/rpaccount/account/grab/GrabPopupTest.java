/*
 * Drives the grab popup of a round and the newcomer packet popup against the test server seeded
 * with DATA, checking which callback, dialog and toast each server answer leads to. The open
 * helper shows a popup, taps its open button and waits for any sign of an answer. The tests then
 * read what the Grab recorder captured.
 */
package com.lordarex.rpaccount.account.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.RpTest;
import com.lordarex.rpaccount.account.activity.PopupLoginActivity;
import com.lordarex.rpaccount.account.response.RPFreshGrabUser;
import com.lordarex.rpaccount.account.response.RPGrabUser;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The grab popup of a round and the newcomer packet popup. */
public class GrabPopupTest extends RpTest {
	/**
	 * Round 201 is open and pays its 1000 fen to one person; round 202 starts in an hour; account
	 * 9001 carries fresh_redpaper 0.
	 */
	static final String DATA = "{\"rounds\": ["
			+ "{\"vrid\": 201, \"startIn\": -60, \"money\": 1000, \"nPersons\": 1},"
			+ "{\"vrid\": 202, \"startIn\": 3600, \"money\": 1000, \"nPersons\": 5}],"
			+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"fresh_redpaper\": 0},"
			+ " {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\"}]}";

	static class Grab implements GrabPopup.GrabCallback, GrabPopup.FreshGrabCallback {
		RPGrabUser grabbed;
		RPFreshGrabUser freshGrabbed;
		/**
		 * Boxed so that null means onGrabStateChanged never came, as distinct from false.
		 */
		Boolean state;
		int usersShown;

		@Override
		public void onShowUsers() {
			usersShown++;
		}

		@Override
		public void onGrabSuccess(RPGrabUser data) {
			grabbed = data;
		}

		@Override
		public void onGrabStateChanged(boolean state) {
			this.state = state;
		}

		@Override
		public void onFreshGrabSuccess(RPFreshGrabUser data) {
			freshGrabbed = data;
		}

		@Override
		public void onFreshStateChanged(boolean state) {
		}
	}

	/** Opens the round's popup, taps open and waits for the server's answer. */
	private Dialog open(long vrid, Grab grab) {
		// The toast is cleared first so that the wait below reacts only to a toast from this open.
		ShadowToast.reset();
		GrabPopup.showGrabOpenPopup(activity, vrid, 0, grab);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = shownDialog();
		dialog.findViewById(R.id.rd_grab_open).performClick();
		// Any one of four outcomes ends the wait: a grab, a state change, the popup closing or a
		// toast.
		Await.until(() -> grab.grabbed != null || grab.state != null || shownDialog() == null
				|| ShadowToast.getTextOfLatestToast() != null);
		return dialog;
	}

	@Test
	public void grabAnOpenRoundAndTheAnswersThatRefuseIt() throws Exception {
		start(DATA);
		signIn(9001, "t1");

		Grab first = new Grab();
		open(201, first);
		assertEquals(1000, first.grabbed.getMoney());
		// With one person the whole round goes to 9001, and the server's balance shows the same
		// 1000 fen.
		assertEquals(1000, server.account(9001).money);
		// The popup must be gone before the next open, or shownDialog could still find this one.
		Await.until(() -> shownDialog() == null);

		Grab again = new Grab();
		open(201, again);
		assertEquals("already grabbed", Boolean.TRUE, again.state);
		assertNull(shownDialog());

		signIn(9002, "t2");
		Grab late = new Grab();
		Dialog dialog = open(201, late);
		assertEquals("used up", Boolean.FALSE, late.state);
		assertEquals("手慢了，红包派完了", ((TextView) dialog.findViewById(R.id.rd_grab_result)).getText().toString());
		// The looper clock is moved on by 500 ms before the users link and the hidden open button
		// are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TextView users = (TextView) dialog.findViewById(R.id.rd_grab_users);
		assertEquals(View.VISIBLE, users.getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.rd_grab_open).getVisibility());
		users.performClick();
		assertEquals(1, late.usersShown);
		dialog.findViewById(R.id.rd_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shownDialog());

		Grab early = new Grab();
		open(202, early);
		Await.until(() -> shownDialog() == null);
		assertEquals("before the start", "红包未开抢", ShadowToast.getTextOfLatestToast());
		assertNull(early.grabbed);
	}

	@Test
	public void newcomerPacketAsksForASignInAndOneGrabbedBeforeIsRefused() throws Exception {
		start(DATA);
		Grab fresh = new Grab();
		GrabPopup.showFreshGrabPopup(activity, fresh);
		shadowOf(Looper.getMainLooper()).idle();
		shownDialog().findViewById(R.id.rd_grab_open).performClick();
		assertEquals(PopupLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertNotNull("the popup stays", shownDialog());

		signIn(9001, "t1");
		shownDialog().findViewById(R.id.rd_grab_open).performClick();
		// Signed in as 9001, the tap reaches the server, which refuses; the popup closes and a
		// failure toast shows.
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null && shownDialog() == null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抢红包失败"));
		assertNull(fresh.freshGrabbed);
	}
}
