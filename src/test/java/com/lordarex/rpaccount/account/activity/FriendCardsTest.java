/*
 * Drives the friend card screens against the server's card list. The first test, as invitee 9002,
 * activates a card (300 to 200 cents), grabs it (200 to 201) and sees the waiting hint. It then
 * shares invites to both scenes, which WeixinShareManager records in lastShare. The second test,
 * as 9001, pages the cards to activate (10 rows, then 3), notifies a friend by a share, and
 * activates one card. Each popup() call advances the main looper 600 ms before reading the latest
 * showing PopupWindow. inPopup retries until a view with the id appears, so each tap waits for the
 * popup the previous step opens.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.redpaper.activity.virtual.WXVirtualFriendRedpaperActiveActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualFriendRedpaperActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.adapter.FriendRedpaperAdapter;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.testing.Await;
import com.maritan.libweixin.WeixinShareManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

/** Friend cards: activating one, grabbing it by a share, inviting friends, the cards to activate. */
public class FriendCardsTest extends ScreenTest {

	/** The popup shown after the screen's delays, or null. */
	private static PopupWindow popup() {
		// Each call moves the looper clock forward 600 ms, so repeated calls inside Await keep
		// pushing delayed popups into view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A dismissed popup counts as none, so a closed one from an earlier step is never used.
		return popup != null && popup.isShowing() ? popup : null;
	}

	/** The view of the popup shown (once one with the view is shown). */
	private static View inPopup(int id) {
		// Requiring the id makes sure the popup found is the expected one, not another one still
		// showing.
		Await.until(() -> popup() != null && popup().getContentView().findViewById(id) != null);
		// Calling popup() again idles another 600 ms before reading the view.
		return popup().getContentView().findViewById(id);
	}

	private static String popupText(int id) {
		return ((TextView) inPopup(id)).getText().toString();
	}

	private static void tap(int id) {
		inPopup(id).performClick();
	}

	/** Once the cards shown have the first card in the state, taps the grid slot it goes to. */
	private static void tapFirstCard(WXVirtualFriendRedpaperActivity screen, Predicate<RedpaperCard> state) {
		GridView grid = (GridView) screen.findViewById(R.id.friend_redpaper_gridview);
		// The wait covers the server refresh after each step; it passes once the card the adapter
		// holds at position 7 is in the wanted state.
		Await.until(() -> grid.getAdapter() != null && state.test(((FriendRedpaperAdapter) grid.getAdapter()).getCard(7)));
		// performItemClick runs the grid's item listener as a user tap would, with position and id
		// both 7 and a freshly built view.
		grid.performItemClick(grid.getAdapter().getView(7, null, grid), 7, 7);
	}

	@Test
	public void activateACardGrabItByAShareAndInvite() throws Exception {
		// There is one card, from inviter 9001 to invitee 9002. activeMoney 100 cents shows as
		// 1.00, and grabMax 1 makes a grab yield 0.01.
		startServer("{\"cards\": [{\"inviter\": 9001, \"invitee\": 9002}], \"cardRules\": {\"activeMoney\": 100, \"grabMax\": 1},"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"},"
				+ " {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\", \"money\": 300}]}");
		signIn(9002, "t2");
		WXVirtualFriendRedpaperActivity screen = open(WXVirtualFriendRedpaperActivity.class, null);
		Await.until(() -> screen.findViewById(R.id.fr_loading_hint).getVisibility() == View.GONE);
		assertEquals("好友红包", text(screen, R.id.tv_red_reading_title));

		tapFirstCard(screen, card -> card.getActive() == 0);
		assertEquals("激活该红包卡需消费1.00元", popupText(R.id.fr_active_string));
		tap(R.id.fr_active);
		// Activation costs 100 cents: 300 - 100 = 200.
		Await.until(() -> server.account(9002).money == 200);
		assertEquals("成功激活红包卡", popupText(R.id.fr_success_hint1));
		tap(R.id.fr_close);

		// After activation, the card is active and has no waiting time left, so a tap offers the
		// grab.
		tapFirstCard(screen, card -> card.getActive() == 1 && card.getGrabLeftTime() == 0);
		assertEquals("0.01", popupText(R.id.fr_money));
		tap(R.id.fr_grab);
		// The grab adds 1 cent: 200 + 1 = 201.
		Await.until(() -> server.account(9002).money == 201);
		assertEquals("+0.01元", popupText(R.id.fr_success_hint2));
		tap(R.id.fr_close);

		// After the grab, grabLeftTime is above zero, so the tap shows the waiting hint with the
		// last amount.
		tapFirstCard(screen, card -> card.getGrabLeftTime() > 0);
		assertEquals("红包领取时间未到", popupText(R.id.fr_hint_title));
		assertEquals("上一轮您抢到0.01元", popupText(R.id.fr_hint_string));
		tap(R.id.fr_close);

		// onInviteClick is called directly with a null view.
		screen.onInviteClick(null);
		tap(R.id.fr_share_circle);
		assertEquals(WeixinShareManager.SCENE_CIRCLE, WeixinShareManager.getInstance().lastShare[0]);
		assertEquals("分享成功，点击左下角查看未激活红包卡", popupText(R.id.fr_success_hint1));
		tap(R.id.fr_success_known);
		// The acknowledgement button in the success popup opens the screen of cards to activate.
		assertEquals("WXVirtualFriendRedpaperActiveActivity", opened(screen));
		screen.onInviteClick(null);
		tap(R.id.fr_share_friend);
		assertEquals(WeixinShareManager.SCENE_FRIENDS, WeixinShareManager.getInstance().lastShare[0]);
	}

	private static String nickname(ListView list, int row) {
		// Builds a fresh row view for the position and reads its nickname.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.fr_nickname)).getText().toString();
	}

	@Test
	public void theCardsToActivatePageByPageAndAfterAPopupAsTheServerHasThem() throws Exception {
		// Thirteen cards: one from 9014 to 9001, and twelve from 9001 to each of 9002 to 9013.
		StringBuilder data = new StringBuilder("{\"cards\": [{\"inviter\": 9014, \"invitee\": 9001}");
		for (int n = 2; n <= 13; n++) {
			data.append(",{\"inviter\": 9001, \"invitee\": ").append(9000 + n).append("}");
		}
		// 9001 starts with 300 cents; the friends 9002 to 9014 are listed with nicknames only.
		data.append("], \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 300}");
		for (int n = 2; n <= 14; n++) {
			data.append(", {\"uid\": ").append(9000 + n).append(", \"nickname\": \"好友").append(n).append("\"}");
		}
		startServer(data.append("]}").toString());
		signIn(9001, "t1");
		// The header URL points at a path the test server records, so the ping proves the screen
		// loaded the header.
		AccountManager.getInstance().getAccountInfo().setHeader("http://img.example/track?ev=header");
		WXVirtualFriendRedpaperActiveActivity screen = open(WXVirtualFriendRedpaperActiveActivity.class, null);
		Await.until(() -> server.pings().contains("/track?ev=header"));
		ListView list = (ListView) screen.findViewById(R.id.friend_redpaper_unactived_gridview);
		// The first page holds 10 cards; the footer row is left out of the count.
		Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
		assertEquals("待激活红包卡", text(screen, R.id.tv_red_reading_title));
		assertEquals("点击加载更多", text(screen, R.id.tv_footer_text));
		((View) screen.findViewById(R.id.tv_footer_text).getParent()).performClick();
		// 13 - 10 = 3 cards on the second page, which replaces the first rather than appending to
		// it.
		Await.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 3);
		assertEquals("the next page in place of the first", "好友11", nickname(list, 0));
		assertEquals("已全部加载", text(screen, R.id.tv_footer_text));

		// Row 2 of the second page is an inactive card, so its invite button shows the hint popup.
		list.getAdapter().getView(2, null, list).findViewById(R.id.fr_invite_active).performClick();
		assertEquals("红包卡未激活", popupText(R.id.fr_hint_title));
		tap(R.id.fr_known);
		// The share goes to the friends scene, and its fourth field is the share link from the
		// app's remote config.
		assertArrayEquals(new String[] {WeixinShareManager.SCENE_FRIENDS, "咱俩的红包卡已生成，快去激活一下", "gogogo",
				app().remoteConfig.getConfig().getShareLink()}, WeixinShareManager.getInstance().lastShare);
		assertEquals("通知成功，静待好友激活红包卡", popupText(R.id.fr_success_hint1));
		tap(R.id.fr_close);
		// Closing the popup reloads from the first page, so again 10 rows, headed by the card from
		// 9014.
		Await.until(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10 && "好友14".equals(nickname(list, 0)));

		list.getAdapter().getView(0, null, list).findViewById(R.id.fr_invite_active).performClick();
		tap(R.id.fr_active);
		// Activating the card from row 0 takes 100 cents from 9001's 300.
		Await.until(() -> server.account(9001).money == 200);
		assertEquals("成功激活红包卡", popupText(R.id.fr_success_hint1));
		tap(R.id.fr_close);
		Await.until(() -> "好友2".equals(nickname(list, 0)));
		// 12 cards remain after the activation, so the first page is still full at 10 rows.
		assertEquals("the activated card is gone", 10, list.getAdapter().getCount() - list.getFooterViewsCount());
	}
}
