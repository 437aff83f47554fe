/*
 * Plays guess round 900 (vrtype 5) as user 9001. The screen's secretNumber field is read by
 * reflection so the test can pick a wrong digit and the right one. The round allows one guess: a
 * wrong guess uses it, a second guess is refused, and a share restores one. The right digit then
 * grabs, and the coins in the started intent match the server balance. key() searches the
 * keyboard's view tree depth-first for the Button labelled with the digit, and guess() taps it and
 * returns the toast that follows.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lordarex.redpaper.activity.virtual.WXVirtualGrabedRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGuessRedpaperDetailActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Guess the round's digit: a miss, no guesses left, one more by a share, the right digit. */
public class GuessTest extends ScreenTest {

	/** The key of the digit on the keyboard. */
	private static Button key(View view, int digit) {
		// A Button matches when its text equals the digit's decimal form, for example "7".
		if (view instanceof Button && String.valueOf(digit).equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = key(((ViewGroup) view).getChildAt(i), digit);
				if (found != null) {
					return found;
				}
			}
		}
		// Null means nothing in this subtree matched, so the parent loop moves on to the next
		// child.
		return null;
	}

	private static String guess(WXVirtualGuessRedpaperDetailActivity screen, int digit) {
		// Resetting first means the returned text comes from this guess only, and is null if the
		// guess shows no toast.
		ShadowToast.reset();
		key(screen.findViewById(R.id.ly_guess_keyboard), digit).performClick();
		// Idling runs the work the tap posts, including the toast and the result dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void missesGuessesLeftAShareAndTheRightDigit() throws Exception {
		startServer("{\"rounds\": [{\"vrid\": 900, \"vrtype\": 5, \"startIn\": -60, \"money\": 300, \"nPersons\": 3}],"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}");
		signIn(9001, "t1");
		Bundle extras = new Bundle();
		extras.putLong("INTENT_VRID", 900);
		extras.putInt("INTENT_VRTYPE", 5);
		WXVirtualGuessRedpaperDetailActivity screen = open(WXVirtualGuessRedpaperDetailActivity.class, extras);
		Await.until(() -> "开抢中".equals(text(screen, R.id.rp_keyword)));
		assertEquals("猜口令抢红包", text(screen, R.id.tv_red_reading_title));
		assertEquals("1", text(screen, R.id.gk_num_leave));
		int secret = ReflectionHelpers.getField(screen, "secretNumber");
		// Adding one modulo 10 always gives a different digit from 0 to 9; for example, a secret
		// of 9 gives 0.
		int wrong = (secret + 1) % 10;

		assertEquals("哎呀，猜错了...", guess(screen, wrong));
		assertEquals("0", text(screen, R.id.gk_num_leave));
		assertEquals("猜错了，下次再努力", text(ShadowDialog.getLatestDialog(), R.id.rd_grab_result));
		ShadowDialog.getLatestDialog().findViewById(R.id.rd_close).performClick();
		// (secret + 2) % 10 also differs from the secret, so the refusal comes from having no
		// guesses left, not from the digit.
		assertEquals("不能猜了哦~", guess(screen, (secret + 2) % 10));
		assertEquals("不能猜了，下次再努力", text(ShadowDialog.getLatestDialog(), R.id.rd_grab_result));
		ShadowDialog.getLatestDialog().findViewById(R.id.rd_close).performClick();

		screen.findViewById(R.id.tv_share_redpaper).performClick();
		// Sharing brings the count back from 0 to 1.
		assertEquals("1", text(screen, R.id.gk_num_leave));
		assertEquals("已分享", text(screen, R.id.tv_share_redpaper));
		assertFalse(screen.findViewById(R.id.tv_share_redpaper).isEnabled());

		// The outcome is checked through the revealed digit and the grab popup, not through a
		// toast.
		guess(screen, secret);
		assertEquals(String.valueOf(secret), text(screen, R.id.rp_guest_keyword));
		Intent grabbed = openInPopup(screen);
		assertEquals(WXVirtualGrabedRedpaperDetailActivity.class.getName(), grabbed.getComponent().getClassName());
		// Three packets share 300 cents, so the amount is read back from the server rather than
		// fixed.
		int money = server.account(9001).money;
		assertEquals(money, grabbed.getIntExtra("INTENT_COINS", 0));
		// The grabbed cents are formatted with two decimals and the currency suffix, for example
		// 150 shows as 1.50元.
		assertEquals(String.format("%.2f元", money / 100.0), text(screen, R.id.rp_keyword));
	}
}
