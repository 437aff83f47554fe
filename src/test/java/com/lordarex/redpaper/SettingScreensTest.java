/*
 * Checks the settings, set-up guide, protect, help, account detail, alipay, legacy main and
 * auto-grab screens, each built with Robolectric. Where data matters, a test server holds the DATA
 * account. System state is faked through the shadow package manager, download manager and
 * Settings.Secure. installLaunchable and clickGuideButton give the guide and protect tests
 * launchable packages and a way to reach a given page's button.
 */
package com.lordarex.redpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings, set-up guide, protect, help, account detail, legacy main and auto-grab screens. */
public class SettingScreensTest extends RedpaperTest {

	/**
	 * Money 500 in hundredths, shown as 5.00.
	 */
	static final String DATA = "{\"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\","
			+ " \"money\": 500, \"gender\": \"F\", \"fresh_redpaper\": 0}]}";

	@Test
	public void settingsShowTheAccountAsTheServerHasIt() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView balance = (TextView) settings.findViewById(R.id.rp_mymoney);
		// The balance comes from the server, so the test waits until it reads 5.00元.
		Await.until(() -> "5.00元".equals(balance.getText().toString()));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.lv_setting_feedback).getVisibility());

		// The first click on the group entry only asks for a share. Idling the main looper lets
		// that dialog show before its share button is pressed.
		settings.findViewById(R.id.lv_setting_wx).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shownDialog(settings).findViewById(R.id.bn_share).performClick();
		// After the share, the same click opens the group's web page directly.
		settings.findViewById(R.id.lv_setting_wx).performClick();
		assertTrue("once shared, the group's page opens",
				shadowOf(settings).getNextStartedActivity().getDataString().startsWith("http://tieba.baidu.com/"));
	}

	@Test
	public void setupGuideStartsOnThePageAskedForAndItsButtonGoesThere() {
		// The guide's second page launches this package, so it must be installed with a launcher
		// entry first.
		installLaunchable("com.tencent.mm");
		// guide_setting_position picks the opening page; here 2, which the pager and the third dot
		// must both reflect.
		Intent qq = new Intent(app(), SettingGuideActivity.class).putExtra("guide_setting_position", 2);
		SettingGuideActivity guide = Robolectric.buildActivity(SettingGuideActivity.class, qq).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_setting_guide);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(((ViewGroup) guide.findViewById(R.id.ll_setting_guide_dots)).getChildAt(2).isSelected());

		pager.setCurrentItem(0);
		// Page 0's button opens the system accessibility settings.
		clickGuideButton(guide, 0);
		assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
		pager.setCurrentItem(1);
		// Page 1's button launches the installed package.
		clickGuideButton(guide, 1);
		assertEquals("com.tencent.mm", shadowOf(guide).getNextStartedActivity().getPackage());
	}

	@Test
	public void protectAndHelpActOnTheirButtons() {
		ProtectActivity protect = Robolectric.buildActivity(ProtectActivity.class).setup().get();
		// Without the guard package installed, the click enqueues one download instead.
		protect.onProtectClick(null);
		DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals("the guard app downloads", 1, shadowOf(downloads).getRequestCount());
		// Once the package has a launcher entry, the same click launches it.
		installLaunchable(ProtectActivity.QIHU_PACKAGE);
		protect.onProtectClick(null);
		assertEquals(ProtectActivity.QIHU_PACKAGE, shadowOf(protect).getNextStartedActivity().getPackage());

		HelpWeixinrpActivity help = Robolectric.buildActivity(HelpWeixinrpActivity.class).setup().get();
		View layer = help.findViewById(R.id.ll_qq_layer);
		assertEquals(View.GONE, layer.getVisibility());
		// Each click toggles the layer between GONE and VISIBLE.
		help.onQQGuideClick(null);
		assertEquals(View.VISIBLE, layer.getVisibility());
		help.onQQGuideClick(null);
		assertEquals(View.GONE, layer.getVisibility());
		help.findViewById(R.id.help_vedio).performClick();
		assertEquals(VideoActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accountDetailSavesTheNicknameAndSignsOut() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		// A null gender makes the gender dialog offer all three choices rather than the remaining
		// ones.
		app().account.getAccountInfo().setGender(null);
		ActivityController<AccountDetailActivity> controller =
				Robolectric.buildActivity(AccountDetailActivity.class).setup();
		AccountDetailActivity detail = controller.get();
		assertEquals("9001", ((TextView) detail.findViewById(R.id.uid)).getText().toString());
		detail.onGenderClick(null);
		assertEquals("no gender yet: all three offered", 3,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
		detail.onNicknameClick(null);
		AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(input).getView()).setText("大红");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's positive handler finish before profileModified is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(detail.profileModified);
		// saveProfile sends the new nickname to the server. The screen finishes only once the save
		// returns, so waiting for isFinishing means both copies can be checked.
		detail.saveProfile();
		Await.until(detail::isFinishing);
		assertEquals("大红", server.account(9001).nickname);
		assertEquals("大红", app().account.getAccountInfo().getNickname());

		AccountDetailActivity again = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
		// The account menu opens as a popup anchored on the given view. Its logout entry signs out
		// and reports RESULT_OK to the caller.
		again.onAccountSettingClick(again.findViewById(R.id.uid));
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.acp_logout).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
		assertTrue(!app().account.isLoggedIn());
	}

	@Test
	public void alipayScreenShowsTheBalanceAsItsTitleOrOffersTheNewcomerPacket() throws Exception {
		startServer(DATA);
		AlihbActivity signedOut = Robolectric.buildActivity(AlihbActivity.class).setup().get();
		// Signed out, the alipay screen offers the newcomer packet dialog.
		assertTrue("the newcomer red packet is offered", shownDialog(signedOut) != null);

		signIn(9001, "t1");
		AlihbActivity alihb = Robolectric.buildActivity(AlihbActivity.class).setup().get();
		// Signed in, the action bar title shows the 500 balance as 5.00, with no currency suffix.
		Await.until(() -> "5.00".equals(String.valueOf(alihb.getSupportActionBar().getTitle())));
	}

	@Test
	public void legacyMainAndAutoGrabScreens() {
		AlihbMainActivity legacy = Robolectric.buildActivity(AlihbMainActivity.class).setup().get();
		legacy.onOpenVipClick(null);
		assertEquals(VipAppTaskActivity.class.getName(), shadowOf(legacy).getNextStartedActivity().getComponent().getClassName());
		legacy.onAccountClick(null);
		assertEquals(SettingActivity.class.getName(), shadowOf(legacy).getNextStartedActivity().getComponent().getClassName());

		ActivityController<WeixinrpActivity> controller = Robolectric.buildActivity(WeixinrpActivity.class).setup();
		WeixinrpActivity autoGrab = controller.get();
		TextView title = (TextView) autoGrab.findViewById(R.id.tv_reading_title);
		assertEquals("开启自动抢红包", title.getText().toString());
		// Enabling the grab service through Settings.Secure stands for the user switching it on.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				app().getPackageName() + "/com.lordarex.redpaper.GrabService");
		// The restart and resume make the screen re-read the setting, so the title flips to the
		// enabled text.
		controller.pause().stop().restart().start().resume();
		assertEquals("自动抢红包已开启", title.getText().toString());
		autoGrab.onHelpClick(null);
		assertEquals(SettingGuideActivity.class.getName(), shadowOf(autoGrab).getNextStartedActivity().getComponent().getClassName());
		autoGrab.onVideoClick(null);
		assertEquals(VideoActivity.class.getName(), shadowOf(autoGrab).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The pager's children are the pages it currently holds, not ordered by position. The button
	 * is therefore found by its text, BUTTONS[page], and an AssertionError follows if no held page
	 * shows it.
	 */
	private void clickGuideButton(SettingGuideActivity guide, int page) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_setting_guide);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.bn_setting_guide);
			if (((TextView) button).getText().equals(SettingGuideActivity.BUTTONS[page])) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no button of page " + page);
	}

	/** An app with a launcher entry, as the package manager would list it. */
	private void installLaunchable(String packageName) {
		// Registering the PackageInfo only installs the package. The activity with a MAIN/LAUNCHER
		// filter is what makes it launchable, under an arbitrary ".Main" class name.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
		ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}
}
