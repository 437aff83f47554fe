/*
 * Loads the signed-in user's cards with GetRedpaperCardsTask and renders them in two adapters:
 * FriendRedpaperAdapter, the grid, and RedpaperCardAdapter, the activation list. The test grabs
 * the first card through two server calls and then reloads, so the grid holds one card counting
 * down, a ready slot and an empty slot. The list shows one live countdown and one expired card,
 * and it reports a tapped position to its listener.
 */
package com.lordarex.rpaccount.account.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.RpTest;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.response.RedpaperCardList;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;
import com.lordarex.testing.Await;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The friend cards of the signed-in user in the card grid and in the list to activate. */
public class CardAdaptersTest extends RpTest {

	private List<RedpaperCard> myCards() {
		// A one-element array lets the anonymous task hand its result back to this method; errors
		// are ignored and leave it null, so only a successful load ends the wait.
		final RedpaperCardList[] cards = new RedpaperCardList[1];
		GetRedpaperCardsTask task = new GetRedpaperCardsTask(activity) {
			@Override
			public void onSuccess(Object list) {
				cards[0] = (RedpaperCardList) list;
			}

			@Override
			protected void onError2(ErrorResult error) {
			}
		};
		// Type 1 is the card type this test's lists are built from.
		task.getParams().setType(1);
		task.executeParallel();
		Await.until(() -> cards[0] != null);
		return cards[0].getRedpaperCards();
	}

	private static int drawn(ImageView image) {
		// Resource id the drawable was built from, which is compared against R.drawable ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void cardsShowInTheirSlotsWithTheirStates() throws Exception {
		start("{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\"}, {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\"},"
				+ " {\"uid\": 9003, \"token\": \"t3\", \"nickname\": \"小刚\"}],"
				+ " \"cards\": [{\"inviter\": 9001, \"invitee\": 9002, \"active\": 1},"
				+ " {\"inviter\": 9001, \"invitee\": 9003, \"active\": 0, \"activeDeadline\": 1000}]}");
		signIn(9001, "t1");
		long grabbed = myCards().get(0).getRcid();
		// The grab is pregrab followed by confirm on the same rcid, and the cards are reloaded
		// afterwards so they carry the grabbed state.
		call("pregrab_redpaper_card.do?uid=9001&token=t1&rcid=" + grabbed);
		call("confirm_rcgrab.do?uid=9001&token=t1&rcid=" + grabbed);
		List<RedpaperCard> cards = myCards();

		FriendRedpaperAdapter grid = new FriendRedpaperAdapter(activity);
		grid.setCards(cards);
		FrameLayout parent = new FrameLayout(activity);
		// The grid puts the just-grabbed card, 9002's, at position 7 with its unready face
		// showing.
		View waiting = grid.getView(7, null, parent);
		assertEquals("just grabbed: counting down", View.VISIBLE, waiting.findViewById(R.id.unready).getVisibility());
		assertEquals("小明", ((TextView) waiting.findViewById(R.id.fr_nickname_unready)).getText().toString());
		View ready = grid.getView(1, null, parent);
		assertEquals(View.VISIBLE, ready.findViewById(R.id.ready).getVisibility());
		assertEquals(R.drawable.cando_hb_unlock, drawn((ImageView) ready.findViewById(R.id.fr_bg_ready)));
		// A position with no card hides both faces with INVISIBLE rather than GONE.
		View empty = grid.getView(0, null, parent);
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.ready).getVisibility());
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.unready).getVisibility());
		List<RedpaperCard> twelve = Collections.nCopies(12, cards.get(0));
		// Setting the same 12 cards a second time leaves the count at 12, so repeated sets do not
		// add the cards again.
		grid.setCards(twelve);
		grid.setCards(twelve);
		assertEquals("set again: the cards past the tenth once", 12, grid.getCount());

		final int[] clicked = {-1};
		RedpaperCardAdapter toActivate = new RedpaperCardAdapter(activity, position -> clicked[0] = position);
		toActivate.setCards(cards);
		// The active card shows a running countdown over the cando_hb background.
		View live = toActivate.getView(0, null, parent);
		assertEquals(View.VISIBLE, live.findViewById(R.id.fr_countdown_text).getVisibility());
		assertEquals(R.drawable.cando_hb, drawn((ImageView) live.findViewById(R.id.fr_bg_ready)));
		// The second card's activeDeadline of 1000 has passed, so it shows the closed label and no
		// countdown; its activate button still reports position 1.
		View expired = toActivate.getView(1, null, parent);
		assertEquals("激活期已截止", ((TextView) expired.findViewById(R.id.fr_countdown_deadline)).getText().toString());
		assertEquals(View.GONE, expired.findViewById(R.id.fr_countdown_text).getVisibility());
		expired.findViewById(R.id.fr_invite_active).performClick();
		assertEquals(1, clicked[0]);
	}
}
