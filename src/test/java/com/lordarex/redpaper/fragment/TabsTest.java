/*
 * Drives each tab of MainActivity as a user would, with startServer seeding the accounts, options,
 * rounds and files that the tabs load. Each test builds the screen through main(), finds its tab
 * with tab(), clicks views and names the screen each click starts through opened(). Every opened()
 * call consumes one started intent. Money arrives in hundredths and is shown with two decimals.
 * Loaded text is awaited with Await.until, and dialog() idles the main looper so that a dialog
 * posted to it is showing before it is read.
 */
package com.lordarex.redpaper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.redpaper.MainActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.RedpaperTest;
import com.lordarex.redpaper.ui.MyGridView;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;
import com.lordarex.testing.Await;
import com.maritan.libweixin.WeixinShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The five tabs of the main screen, used as their user does, against the server stand-in. */
public class TabsTest extends RedpaperTest {

	/**
	 * The signed-in user most tests use: money 1234 shows as 12.34元, and 100 coins minus the
	 * 88-coin forever VIP leaves 12.
	 */
	static final String USER = "{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\", \"money\": 1234, \"coins\": 100, \"fresh_redpaper\": 0}";

	@Test
	public void weixinTabShowsTheServiceStateAndCountsTheRedPackets() throws Exception {
		startServer("{\"files\": {\"app_recommend.txt\": {\"apps\": [{\"id\": \"r1\", \"title\": \"推荐应用\", \"packageName\": \"com.example.r\", \"visibility\": 1}]},"
				+ " \"get_header_ads.do\": {\"apps\": [{\"id\": \"h1\", \"title\": \"首页推荐\", \"visibility\": 1}]}}}");
		// Set before the main screen is built, so the tab's list loads its header ad and
		// recommended app.
		app().remoteConfig.getConfig().enableApps21 = true;
		MainActivity main = main();
		WeixinrpFragment tab = tab(main, WeixinrpFragment.class);
		View view = tab.getView();
		assertEquals("the service is off: the way to switch it on shows", View.VISIBLE, view.findViewById(R.id.ll_top_grab_desc).getVisibility());
		assertEquals("升级VIP功能", text(view, R.id.ll_open_vip_desc));
		Await.until(() -> text(view, R.id.tv_total_grab_number).equals(tab.grabCount + "个红包"));
		long shown = tab.grabCount;
		assertTrue(shown >= app().getCurrentSlot() - 1);
		// Advances thirty seconds of main-thread time so the count can grow past the value first
		// shown.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue("the count goes on", Long.parseLong(text(view, R.id.tv_total_grab_number).replace("个红包", "")) > shown);

		// With no flag set, this row opens the accessibility settings directly; after
		// setFlag("OPERATION"), the same row shows a dialog whose open button does it.
		view.findViewById(R.id.ll_top_grab_desc).performClick();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		app().setFlag("OPERATION");
		view.findViewById(R.id.ll_top_grab_desc).performClick();
		dialog(main).findViewById(R.id.bn_weixinrp_open).performClick();
		assertEquals("through the dialog", Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		view.findViewById(R.id.ll_grabbed_view).performClick();
		assertEquals("0", ((TextView) dialog(main).findViewById(R.id.tv_grabbed_number)).getText().toString());
		dialog(main).dismiss();
		view.findViewById(R.id.bg_open_vip).performClick();
		assertEquals("SettingGuideActivity", opened(main));
		view.findViewById(R.id.ll_open_vip).performClick();
		assertEquals("VipAppTaskActivity", opened(main));

		// Below: help, VIP and protect headers, the recommended apps, then the app-task list.
		ListView list = ((AlihbFragment2) tab.getChildFragmentManager().findFragmentByTag("frag_app_recommend")).getListView();
		// Four headers and five positions leave one list row: position 3 is the fourth header, the
		// ad from get_header_ads.do, and position 4 is the app from app_recommend.txt.
		Await.until(() -> list.getAdapter() != null && list.getHeaderViewsCount() == 4 && list.getAdapter().getCount() == 5);
		assertEquals("首页推荐", text(list.getAdapter().getView(3, null, list), R.id.tv_app_title));
		assertEquals("推荐应用", text(list.getAdapter().getView(4, null, list), R.id.tv_app_title));
		// Position 0 is the help header; clicking it opens the help screen and sets HELP_CLICK.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("HelpWeixinrpActivity", opened(main));
		assertTrue(app().isFlagSet("HELP_CLICK"));
	}

	@Test
	public void alipayTabShowsBalanceRoundsRanksAndPaidWithdrawals() throws Exception {
		startServer("{\"rounds\": [{\"vrid\": 1, \"title\": \"整点红包\", \"startIn\": -60, \"money\": 100, \"nPersons\": 5},"
				+ " {\"vrid\": 2, \"title\": \"下一轮\", \"startIn\": 3600, \"money\": 100, \"nPersons\": 5},"
				+ " {\"vrid\": 3, \"vrtype\": 4, \"title\": \"中秋红包\", \"startIn\": 7200, \"money\": 100, \"nPersons\": 5},"
				+ " {\"vrid\": 4, \"vrtype\": 6, \"startIn\": 600, \"money\": 100, \"nTotalMoney\": 40000, \"nPersons\": 5}],"
				+ " \"accounts\": [" + USER + ", {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\", \"money\": 5000},"
				+ " {\"uid\": 9003, \"token\": \"t3\", \"nickname\": \"小刚\", \"money\": 300}],"
				+ " \"withdrawOrders\": [{\"uid\": 9002, \"wotype\": 0, \"wostatus\": 2, \"money\": 2000, \"nickname\": \"小明\"}]}");
		signIn(9001, "t1");
		MainActivity main = main();
		AlihbFragment tab = tab(main, AlihbFragment.class);
		View view = tab.getView();
		// Waits for every load: the third rank row, a withdrawal tip, and the vrtype 6 round,
		// whose nTotalMoney 40000 shows as 400元.
		Await.until(() -> "小刚".equals(text(view, R.id.tv_account_nickname_3)) && tab.tipsSwitcher.getCurrentView() != null
				&& text(tab.tipsSwitcher.getCurrentView()).length() > 0 && "400元".equals(text(view, R.id.rp_poll_redpaper_money)));
		assertEquals("收益余额 12.34元", text(view, R.id.iv_my_money));
		// Round 1 started 60 seconds ago, so the top block offers to grab now.
		assertEquals("开抢中，点击立抢", text(view, R.id.tv_grab_desc));
		assertEquals("整点红包", text(view, R.id.rp_top_descript));
		// The rank is ordered by money: 小明 at 5000 (50.00元), then 小红 at 1234 (12.34元), with 小刚 at
		// 300 third.
		assertEquals("小明 50.00元 小红 12.34元", text(view, R.id.tv_account_nickname_1) + " " + text(view, R.id.tv_account_money_1)
				+ " " + text(view, R.id.tv_account_nickname_2) + " " + text(view, R.id.tv_account_money_2));
		assertEquals("中秋红包", text(view, R.id.tv_festival_redpaper_title));
		assertEquals("the festival round starts in two hours", "01", text(view, R.id.tv_festival_countdown_hour));
		assertEquals("00", text(view, R.id.tv_poll_countdown_hour));
		// The paid withdrawal order (wostatus 2) of 2000 reads as 20.00元.
		assertEquals("小明 成功提现了20.00元  点击查看>", text(tab.tipsSwitcher.getCurrentView()).trim());

		tab.tipsSwitcher.performClick();
		assertEquals("WithdrawOrderListActivity", opened(main));
		// entries and screens are matched by index, so both arrays must keep the same length and
		// order.
		int[] entries = {R.id.rd_mormal_mainView, R.id.rl_company_main_item, R.id.rl_festival_container, R.id.rd_guess_mainView,
				R.id.rd_coloregg_mainView, R.id.tv_grab_rank_view, R.id.iv_normal_redpaper_list, R.id.iv_vip_redpaper_list};
		String[] screens = {"WXVirtualNormalAlipayRedpaperListActivity", "WXVirtualCompanyAlipayRedpaperListActivity",
				"WXVirtualFestivalRedpaperListActivity", "WXVirtualGuessRedpaperListActivity", "WXVirtualRedpaperAppTaskActivity",
				"GrabRankListActivity", "WXVirtualFriendRedpaperActivity", "VipAppTaskActivity"};
		for (int i = 0; i < entries.length; i++) {
			view.findViewById(entries[i]).performClick();
			assertEquals(screens[i], opened(main));
		}
		// The last entry is the VIP list; user 9001 is not VIP, so it leads to VipAppTaskActivity
		// with this toast.
		assertEquals("the VIP list asks for VIP first", "请先开通VIP～", ShadowToast.getTextOfLatestToast());
		view.findViewById(R.id.rp_redpaper_poll).performClick();
		Intent poll = shadowOf(main).getNextStartedActivity();
		// The poll block opens the vrtype 6 round, vrid 4.
		assertEquals(4, poll.getLongExtra("INTENT_VRID", 0));
		// Both are set before the click so that it opens round 1 itself, as asserted below.
		app().setRedpaperShared(tab.topRedpaper.getStartTime().getTime());
		tab.topRedpaper.setForceInstall(false);
		view.findViewById(R.id.ll_top_grab_desc).performClick();
		Intent top = shadowOf(main).getNextStartedActivity();
		assertEquals("the round on top opens", 1, top.getLongExtra("INTENT_VRID", 0));

		AlihbFragment.showRateDialog(main);
		dialog(main).findViewById(R.id.bn_rate).performClick();
		assertTrue(app().isAppRated());
		AlihbFragment.showShareDialog(main);
		dialog(main).findViewById(R.id.bn_share).performClick();
		assertTrue(app().hasWeixinShared());
		assertEquals(main.getString(R.string.wx_share_content2), WeixinShareManager.getInstance().lastShare[1]);
	}

	@Test
	public void accountTabShowsTheProfileAndItsLinks() throws Exception {
		startServer("{\"accounts\": [" + USER + "]}");
		MainActivity main = main();
		AccountFragment tab = tab(main, AccountFragment.class);
		View view = tab.getView();
		// Signed out, the tab shows the login row and hides the balance.
		assertEquals(View.VISIBLE, view.findViewById(R.id.ac_login).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.rp_mymoney).getVisibility());
		view.findViewById(R.id.ac_login).performClick();
		Intent login = shadowOf(main).getNextStartedActivity();
		assertTrue(login.getComponent().getClassName().endsWith(".PopupLoginActivity"));

		signIn(9001, "t1");
		// Returns RESULT_OK to the login screen the click started; the wait also covers the two
		// push tokens the server records for 9001.
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		Await.until(() -> "12.34元".equals(text(view, R.id.rp_mymoney)) && server.account(9001).pushTokens.size() == 2);
		assertEquals("the home tab too", "收益余额 12.34元", text(tab(main, AlihbFragment.class).getView(), R.id.iv_my_money));
		assertEquals("小红", text(view, R.id.ac_nickname));
		assertEquals(View.GONE, view.findViewById(R.id.ac_login).getVisibility());
		view.findViewById(R.id.bg_wallet).performClick();
		assertEquals("AccountMoneyDetailActivity", shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		view.findViewById(R.id.ac_nickname).performClick();
		// The nickname row starts an activity for result with request code 10002.
		assertEquals(10002, shadowOf(main).getNextStartedActivityForResult().requestCode);
		view.findViewById(R.id.bg_qq_option).performClick();
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("guide_setting_position", 0));
		view.findViewById(R.id.bg_share).performClick();
		assertTrue("the share menu", shadowOf(app()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void settingsTabSwitchesAndRows() throws Exception {
		startServer("{}");
		app().remoteConfig.getConfig().enableApps21 = true;
		MainActivity main = main();
		View view = tab(main, SettingFragment.class).getView();
		assertFalse(((android.widget.Checkable) view.findViewById(R.id.sb_auto_grab)).isChecked());
		view.findViewById(R.id.sb_auto_grab).performClick();
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		// Without VIP, the reminder switch opens the VIP screen and toasts instead of toggling.
		view.findViewById(R.id.sb_hb_mind).performClick();
		assertEquals("VipAppTaskActivity", opened(main));
		assertEquals("请先开通VIP", ShadowToast.getTextOfLatestToast());
		// With 30 VIP days granted, one click flips both the switch and canPushHb from whatever
		// they were before.
		app().grantVipDays(30);
		boolean mind = app().canPushHb();
		view.findViewById(R.id.sb_hb_mind).performClick();
		assertEquals("VIP toggles it", !mind, ((android.widget.Checkable) view.findViewById(R.id.sb_hb_mind)).isChecked());
		assertEquals(!mind, app().canPushHb());

		view.findViewById(R.id.lv_setting_wxgroup).performClick();
		assertEquals("WeixinGroupActivity", opened(main));
		view.findViewById(R.id.lv_setting_guard).performClick();
		assertEquals("ProtectActivity", opened(main));
		view.findViewById(R.id.lv_setting_help).performClick();
		assertEquals("WebViewActivity", opened(main));
		view.findViewById(R.id.lv_setting_wx).performClick();
		Dialog share = dialog(main);
		// The share dialog shows getSlotBase() as its number.
		assertEquals(app().getSlotBase() + "", ((TextView) share.findViewById(R.id.tv_share_number)).getText().toString());
		share.findViewById(R.id.bn_share).performClick();
		// Once shared, the same row skips the dialog and sends an ACTION_VIEW intent.
		view.findViewById(R.id.lv_setting_wx).performClick();
		assertEquals("once shared, the group page opens", Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void vipTabOpensVipWithCoinsAndBuysCoinsUnpaid() throws Exception {
		startServer("{\"accounts\": [" + USER + ", {\"uid\": 9002, \"token\": \"t2\", \"nickname\": \"小明\", \"coins\": 10}],"
				+ " \"options\": {\"vipCoins\": 88, \"vipCoins_half\": 58},"
				+ " \"files\": {\"miapptasks.txt\": {\"alipayCoinsPerYuan\": 20, \"apps\": []}}}");
		MainActivity main = main();
		VipFragment tab = tab(main, VipFragment.class);
		View view = tab.getView();
		assertEquals(app().vipIconItems.length, ((MyGridView) view.findViewById(R.id.vipGridview)).getAdapter().getCount());
		// alipayCoinsPerYuan 20 in miapptasks.txt sets this rate text.
		Await.until(() -> "(1元 = 20金币)".equals(text(view, R.id.alipay_tv_task_desc)));
		assertEquals("开启VIP功能", text(view, R.id.bn_open));

		view.findViewById(R.id.bn_open).performClick();
		// Signed out, choosing a plan only toasts a request to log in.
		dialog(main).findViewById(R.id.dialog_vip_threemonth).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		signIn(9002, "t2");
		// Finishes the screen the plan click started as if the login as 9002 succeeded.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
		Await.until(() -> "10".equals(text(view, R.id.ads_value)));
		view.findViewById(R.id.bn_open).performClick();
		assertEquals("the account's coins", "10", text(dialog(main).findViewById(R.id.dialog_ads_value)));
		dialog(main).findViewById(R.id.dialog_vip_threemonth).performClick();
		// 9002 holds 10 coins, too few for the three-month plan.
		Await.until(() -> "金币不足，再赚点金币吧~".equals(ShadowToast.getTextOfLatestToast()));

		signIn(9001, "t1");
		view.findViewById(R.id.bn_open).performClick();
		// The forever plan costs vipCoins 88, so 9001 keeps 100 - 88 = 12 coins; afterwards the
		// button reads as open, and a second click only toasts.
		dialog(main).findViewById(R.id.dialog_vip_forever).performClick();
		Await.until(() -> "VIP功能开启成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("VipOpenSplashActivity", opened(main));
		assertEquals(12, server.account(9001).coins);
		assertEquals("VIP已开启", text(view, R.id.bn_open));
		view.findViewById(R.id.bn_open).performClick();
		assertEquals("您已开启永久VIP", ShadowToast.getTextOfLatestToast());

		view.findViewById(R.id.bg_alihb_pay).performClick();
		// Picks the first payment item; Alipay answers 4000, so the coins stay at 12.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付出错"));
		assertEquals("Alipay answers unpaid", "支付出错 - 4000", ShadowToast.getTextOfLatestToast());
		assertEquals("no coins without a payment", 12, server.account(9001).coins);
	}

	@Test
	public void theVipTabsCoinRowOpensTheTasksThatEarnCoinsAndTheirScreenGoneHearsNoPayment() throws Exception {
		startServer("{\"accounts\": [" + USER + "], \"files\": {\"miapptasks.txt\": {\"apps\": [{\"id\": \"t1\", \"name\": \"赚金币\","
				+ " \"packageName\": \"com.example.t\", \"visibility\": 1}]}}}");
		signIn(9001, "t1");
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = home.get();
		View vip = tab(main, VipFragment.class).getView();
		vip.findViewById(R.id.bg_coins).performClick();
		assertEquals("VipAppTaskActivity", opened(main));

		// The main screen is stopped while the task screen is up, as when the user moves to it.
		home.pause().stop();
		ActivityController<VipAppTaskActivity> screen = Robolectric.buildActivity(VipAppTaskActivity.class).setup();
		ListView list = tasks(screen.get());
		Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Alipay recharge above the tasks, no WeChat Pay outside legacy mode", 1, list.getHeaderViewsCount());
		assertEquals("支付宝支付", text(list.getAdapter().getView(0, null, list), R.id.app_task_name));
		assertEquals("赚金币", text(list.getAdapter().getView(1, null, list), R.id.app_task_name));

		// With the task screen destroyed and main resumed, a payment started from the VIP tab
		// still ends in the error toast.
		home.restart().resume();
		screen.pause().stop().destroy();
		vip.findViewById(R.id.bg_alihb_pay).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Await.until(() -> "支付出错 - 4000".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static ListView tasks(android.support.v4.app.FragmentActivity screen) {
		return ((RPAppTaskFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frag_vip_apptask)).getListView();
	}

	/** The main screen, past the newcomer popup a signed-out user gets. */
	private MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The newcomer popup appears only for a signed-out user, so it is dismissed only when
		// present, and the looper is idled to finish the dismissal.
		if (shownDialog(main) != null) {
			shownDialog(main).dismiss();
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		return main;
	}

	/** The dialog the screen shows once its pending work has run. */
	static Dialog dialog(MainActivity main) {
		// Idling first runs work posted to the main thread, such as a dialog about to show.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shownDialog(main);
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
		// Returns the first attached fragment of the given class and fails the test if none is
		// found.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static String opened(Activity activity) {
		// Consumes the next started intent, so consecutive calls read consecutive screens; the
		// package prefix is stripped to the bare class name.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		return next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	static String text(View root, int id) {
		return text(root.findViewById(id));
	}

	static String text(View view) {
		// The view must be a TextView, or the cast throws.
		return ((TextView) view).getText().toString();
	}
}
