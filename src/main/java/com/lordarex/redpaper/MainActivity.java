/*
 * Builds a five-page ViewPager and a tab widget that follow each other: page changes set the tab
 * here, and tab taps go through MainTabSelectListener. On creation it handles the launch intent,
 * then loads the account if signed in or shows the popups if not, and may show the rate or egg
 * dialog. A Handler reposts refreshTask every REFRESH_INTERVAL while the screen is resumed.
 * Account changes made on the account screens come back through onActivityResult.
 */
package com.lordarex.redpaper;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.widget.MartianTabWidget;
import com.lordarex.libpush.PushUtils;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.adapter.FragmentListAdapter;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.fragment.AccountFragment;
import com.lordarex.redpaper.fragment.AlihbFragment;
import com.lordarex.redpaper.fragment.SettingFragment;
import com.lordarex.redpaper.fragment.VipFragment;
import com.lordarex.redpaper.fragment.WeixinrpFragment;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.tencent.bugly.Bugly;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen: a tab bar over the pages of the red packets, auto grab, VIP, the account and
 * the settings. It keeps the account in step with the server, offers the newcomer and friend red
 * packets, and opens the round a notification hands on.
 */
public class MainActivity extends RPActivity {

	/** The account and the red-packet page reload this often while the screen is shown. */
	static final long REFRESH_INTERVAL = 5 * 60 * 1000L;

	/**
	 * Request codes for the account screens. onActivityResult picks how to reload by these codes.
	 */
	static final int REQUEST_LOGIN = 10001;
	static final int REQUEST_ACCOUNT_DETAIL = 10002;
	static final int REQUEST_MONEY_DETAIL = 20002;

	ViewPager viewPager;
	AlihbFragment mainFragment;
	private MartianTabWidget tabWidget;
	private VipFragment vipFragment;
	private AccountFragment accountFragment;
	/**
	 * Created on the main thread, so refreshTask runs on the main thread and may touch the views.
	 */
	private final Handler handler = new Handler();
	private final MainRefreshTask refreshTask = new MainRefreshTask(this);
	/**
	 * Lets showPopups act only once for each instance of the activity.
	 */
	private boolean popupsShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setExitConfirm(true);
		setExitPrompt("再按一次退出" + getString(R.string.app_name));
		Bugly.init(getApplicationContext(), "", false);

		mainFragment = new AlihbFragment();
		vipFragment = new VipFragment();
		accountFragment = new AccountFragment();
		List<Fragment> fragments = Arrays.<Fragment>asList(mainFragment, new WeixinrpFragment(),
				vipFragment, accountFragment, new SettingFragment());
		viewPager = (ViewPager) findViewById(R.id.vp_main);
		// The limit equals the page count, so no page's fragment view is torn down when switching
		// tabs.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		tabWidget = (MartianTabWidget) findViewById(R.id.tw_main_tabs);
		tabWidget.setTabSelectionListener(new MainTabSelectListener(this));
		tabWidget.setCurrentTab(0);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabWidget.setCurrentTab(position);
				// Tracks the tab by its label, so every tab in the widget must be a TextView.
				RedpaperTracker.trackTab(MainActivity.this,
						((TextView) tabWidget.getTab(position)).getText().toString());
			}
		});

		// Handles the intent this activity was launched with. onNewIntent handles later intents
		// sent to the existing activity.
		AlihbMainActivity.handleIntent(this, getIntent());
		AccountUtils account = RPConfigSingleton.getInstance().account;
		if (account.isLoggedIn()) {
			// The popups wait until the account has loaded. A signed-out user gets them now with a
			// null account, which means the newcomer red packet.
			loadAccount();
		} else {
			showPopups(null);
		}
		int launches = RPConfigSingleton.getInstance().getRedpaperType();
		// The two dialogs exclude each other. A value of 3 with the app unrated shows the rate
		// dialog; 6 without a WeChat share shows the egg dialog.
		if (launches == 3 && !RPConfigSingleton.getInstance().isAppRated()) {
			showRateDialog();
		} else if (launches == 6 && !RPConfigSingleton.getInstance().hasWeixinShared()) {
			showEggDialog();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AlihbMainActivity.handleIntent(this, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first reload comes a full interval after each resume. onPause removes it, so nothing
		// reloads while the screen is paused.
		handler.postDelayed(refreshTask, REFRESH_INTERVAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(refreshTask);
	}

	/** The account screens changed the account (signed in or out, edited, withdrew): reload it. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AccountUtils account = RPConfigSingleton.getInstance().account;
		// A signed-out user only needs the views redrawn. Signed in, the request code picks a full
		// load or one of two refresh callbacks, and any other code does nothing.
		if (!account.isLoggedIn()) {
			updateAccountViews();
		} else if (requestCode == REQUEST_LOGIN) {
			loadAccount();
		} else if (requestCode == REQUEST_ACCOUNT_DETAIL) {
			account.refreshAccount(this, new MainAccountCallback2(this));
		} else if (requestCode == REQUEST_MONEY_DETAIL) {
			account.refreshAccount(this, new MainAccountSaveCallback(this));
		}
	}

	/** Redraws what shows the account: the account and VIP tabs and the balance. */
	public void updateAccountViews() {
		// A fragment's view may not exist yet when the account arrives, so only fragments with a
		// view are redrawn.
		if (accountFragment.getView() != null) {
			accountFragment.refreshUserInfo();
		}
		if (vipFragment.getView() != null) {
			vipFragment.refreshVipView();
		}
		mainFragment.refresh();
		// Runs after every account update, but showPopups acts only the first time.
		showPopups(RPConfigSingleton.getInstance().account.getRPAccount());
	}

	/** The periodic reload (MainRefreshTask); it schedules the next one first. */
	public void refreshData() {
		// The next run is posted before the work, so the cycle continues even if a reload fails.
		handler.postDelayed(refreshTask, REFRESH_INTERVAL);
		if (RPConfigSingleton.getInstance().account.isLoggedIn()) {
			new MainAccountCallback(this, this).executeParallel();
		}
		mainFragment.refresh();
	}

	/** The rate dialog's button. */
	public void performDialogAction() {
		finishActivity();
	}

	/**
	 * Once per screen: the newcomer red packet to whoever hasn't had it (signed out, or an account
	 * the server marks fresh); otherwise, signed in, the friend red packets once per install.
	 */
	private void showPopups(RPAccount rpAccount) {
		if (popupsShown) {
			return;
		}
		popupsShown = true;
		if (rpAccount == null || rpAccount.getFresh_redpaper() == 1) {
			GrabPopup.showFreshGrabPopup(this, new MainFreshGrabListener(this));
		} else if (!RPConfigSingleton.getInstance().isFlagSet("FRIEND_REDPAPER_POPUP")) {
			// The flag is set before the popup shows, so the friend popup appears once per install
			// even if it is closed at once.
			RPConfigSingleton.getInstance().setFlag("FRIEND_REDPAPER_POPUP");
			showFriendRedpaperPopup();
		}
	}

	private void showFriendRedpaperPopup() {
		View view = getLayoutInflater().inflate(R.layout.popupwindow_friend_redpaper, null);
		PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new ColorDrawable(0x60000000));
		view.findViewById(R.id.bn_friend_redpaper_open)
				.setOnClickListener(new OpenFriendRedpaperListener(this, popup));
		view.findViewById(R.id.iv_friend_redpaper_close)
				.setOnClickListener(new DismissPopupListener(this, popup));
		popup.setOnDismissListener(new MainPopupDismissListener(this));
		// The ViewPager only supplies the window to show the popup in.
		popup.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
	}

	private void showRateDialog() {
		View view = getLayoutInflater().inflate(R.layout.rate_dialog, null);
		DialogFragment dialog = ListDialogFragment.newBuilder(this).setView(view).show();
		// The listener is attached to the dialog's content view after show, so the button click
		// can dismiss the dialog passed to it.
		view.findViewById(R.id.bn_rate).setOnClickListener(new DismissAfterActionListener(this, dialog));
	}

	private void showEggDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_egg, null);
		DialogFragment dialog = ListDialogFragment.newBuilder(this).setView(view).show();
		view.findViewById(R.id.bn_share).setOnClickListener(new ShareContentClickListener(this, this, dialog));
	}

	/** Loads the signed-in account into the views and binds the push ids to it. */
	private void loadAccount() {
		// The account load runs in parallel, and the push ids are uploaded without waiting for it.
		new MainAccountLoadTask(this, this).executeParallel();
		uploadPushUserId();
		uploadPushRegId();
	}

	private void uploadPushUserId() {
		String userId = PushUtils.getUserId(this);
		String channelId = PushUtils.getChannelId(this);
		// The Baidu push binding is uploaded only when both the user id and the channel id are
		// known.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
			MainBaiduPushCallback task = new MainBaiduPushCallback(this, this);
			task.getParams().setUserId(userId);
			task.getParams().setChannelId(channelId);
			task.executeParallel();
		}
	}

	private void uploadPushRegId() {
		String regId = MiPushManager.getInstance().getRegId();
		// With no MiPush registration id there is nothing to bind, so no request is sent.
		if (!TextUtils.isEmpty(regId)) {
			MainMiPushCallback task = new MainMiPushCallback(this, this);
			task.getParams().setRegId(regId);
			task.executeParallel();
		}
	}
}
