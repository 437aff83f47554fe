/*
 * Exercises sponsor rounds (vrtype 2), which require a sponsor app. The first test walks the
 * detail screen. A grab is refused until the app is installed, and the download button queues one
 * DownloadManager request after its confirmation dialog. After the app is installed and the screen
 * restarts, the button opens the app and the grab credits the full 500. The second test builds a
 * forceInstall round in memory and walks WXVirtualForceInstallActivity. The gate's label follows
 * installation, the first opening and a trial kept as a timestamp preference keyed by package.
 * Once the trial has ended, the gate finishes and hands the round on. install() and download() act
 * on Robolectric's shadow package manager and main looper.
 */
package com.lordarex.rpaccount.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lordarex.redpaper.activity.virtual.WXVirtualCompanyRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualForceInstallActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGrabedRedpaperDetailActivity;
import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.testing.Await;
import com.lordarex.testing.Views;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** A sponsor's round: its app first, then the grab; the gate before a round that wants an app. */
public class CompanyTest extends ScreenTest {
	/**
	 * The same package name goes into the round data and into the shadow install, so the screen's
	 * installed-app check can match it.
	 */
	static final String APP = "com.sponsor.app";
	/**
	 * startIn -60 means the round began a minute ago, so it is open. money 500 is in cents and
	 * nPersons is 1, so one grab takes all 5.00.
	 */
	static final String DATA = "{\"rounds\": [{\"vrid\": 700, \"vrtype\": 2, \"startIn\": -60, \"money\": 500,"
			+ " \"nPersons\": 1, \"packageName\": \"" + APP + "\", \"downloadUrl\": \"http://203.0.113.10/apk/sponsor\","
			+ " \"adsTitle\": \"赞助应用\", \"vrdesc\": \"注册赞助应用，抢5元红包\"}],"
			+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"nickname\": \"小红\"}]}";

	/** The sponsor app comes onto the phone, with a screen to open. */
	private static void install() {
		// A bare PackageInfo makes the package count as installed. The activity and the
		// MAIN/LAUNCHER filter also make it resolvable as a launch intent, which the open step
		// needs.
		PackageInfo app = new PackageInfo();
		app.packageName = APP;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
		// Only the package of this component is asserted later; the activity name is arbitrary.
		ComponentName main = new ComponentName(APP, APP + ".Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	/** Taps the download, agrees to it and returns the number of downloads queued. */
	private static int download(View button) {
		button.performClick();
		// Idling lets the click's posted work show the confirmation dialog before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		// The shadow counts every request enqueued in this test, so a second download() call would
		// return a running total.
		return shadowOf(manager).getRequestCount();
	}

	@Test
	public void theSponsorAppFirstThenTheGrab() throws Exception {
		startServer(DATA);
		signIn(9001, "t1");
		Bundle extras = new Bundle();
		extras.putLong("INTENT_VRID", 700);
		// The type passed to the screen matches the round's vrtype in DATA.
		extras.putInt("INTENT_VRTYPE", 2);
		ActivityController<WXVirtualCompanyRedpaperDetailActivity> controller = Robolectric.buildActivity(
				WXVirtualCompanyRedpaperDetailActivity.class, new Intent().putExtras(extras)).setup();
		WXVirtualCompanyRedpaperDetailActivity screen = controller.get();
		// Waits for the round's status from the server before any assertion on the buttons.
		Await.until(() -> "开抢中".equals(text(screen, R.id.rp_keyword)));
		assertEquals("下载体验", text(screen, R.id.tv_download));
		assertEquals("the package comes with the round", View.VISIBLE, screen.findViewById(R.id.tv_download).getVisibility());
		// Tapping grab before the install only produces the refusal toast.
		screen.findViewById(R.id.rp_grap_btn).performClick();
		assertEquals("安装并注册软件才能开抢哦~~", ShadowToast.getTextOfLatestToast());

		assertEquals(1, download(screen.findViewById(R.id.tv_download)));
		assertEquals("已开始下载赞助应用.apk", ShadowToast.getTextOfLatestToast());

		install();
		// Pause, stop, start and resume mimic returning from the installer, so the screen checks
		// again whether the app is present.
		controller.pause().stop().start().resume();
		assertEquals("去看看", text(screen, R.id.tv_download));
		screen.findViewById(R.id.tv_download).performClick();
		assertEquals("正在打开赞助应用", ShadowToast.getTextOfLatestToast());
		// The launch intent resolves to the installed sponsor package, which works because
		// install() registered a launcher activity.
		assertEquals(APP, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

		screen.findViewById(R.id.rp_grap_btn).performClick();
		// openInPopup opens the grab popup and returns the activity it starts.
		Intent grabbed = openInPopup(screen);
		assertEquals(WXVirtualGrabedRedpaperDetailActivity.class.getName(), grabbed.getComponent().getClassName());
		// With one packet, the single grab takes the whole 500, both in the intent and on the
		// server account.
		assertEquals(500, grabbed.getIntExtra("INTENT_COINS", 0));
		assertEquals(500, server.account(9001).money);
		// 500 cents shows as 5.00 on the screen once the grab is recorded.
		Await.until(() -> "5.00元".equals(text(screen, R.id.rp_keyword)));
	}

	@Test
	public void theGateOpensOnceTheAppIsInstalledOpenedAndTried() throws Exception {
		startServer(DATA);
		// The round is built in memory rather than fetched, and it starts 600000 ms, that is ten
		// minutes, from now.
		VirtualRedpaper round = new VirtualRedpaper();
		round.setVrid(800L);
		round.setStartTime(new Date(System.currentTimeMillis() + 600000));
		round.setPackageName(APP);
		round.setDownloadUrl("http://203.0.113.10/apk/sponsor");
		round.setTitle("赞助应用");
		round.setVrdesc("注册赞助应用，抢5元红包");
		round.setVrtype(2);
		round.setVrstatus(0);
		// forceInstall is the flag this gate screen handles.
		round.setForceInstall(true);
		ActivityController<WXVirtualForceInstallActivity> controller = Robolectric.buildActivity(
				WXVirtualForceInstallActivity.class,
				new Intent().putExtras(VirtualRedpaperDetailActivity.toBundle(round))).setup();
		WXVirtualForceInstallActivity gate = controller.get();
		assertEquals("注册赞助应用，抢5元红包", text(gate, R.id.tv_redpaper_title));
		assertEquals(1, download(gate.findViewById(R.id.tv_download)));

		install();
		// A pause and resume is enough for the gate to see the newly installed package.
		controller.pause().resume();
		assertEquals("注册并试用2分钟", text(gate, R.id.tv_download));
		gate.findViewById(R.id.tv_download).performClick();
		assertEquals("正在打开 赞助应用", ShadowToast.getTextOfLatestToast());
		// Opening the app starts the trial, so the label changes again on the next resume.
		controller.pause().resume();
		assertEquals("注册试用1分钟", text(gate, R.id.tv_download));
		assertTrue(!gate.isFinishing());

		// The trial ends five minutes after the first opening.
		PreferenceHelper.saveLongPref(gate, "alipay_rp_trial_" + APP, System.currentTimeMillis() - 1);
		// Saving a timestamp one millisecond in the past under the trial key makes this resume
		// treat the trial as over.
		controller.pause().resume();
		assertTrue(gate.isFinishing());
		Intent handedOn = shadowOf(gate).getNextStartedActivity();
		assertEquals("handed on to the round, share first", "com.lordarex.redpaper.activity.virtual.VirtualForceShareActivity",
				handedOn.getComponent().getClassName());
		// The handed-on intent carries the round id 800 from the bundle.
		assertEquals(800, handedOn.getLongExtra("INTENT_VRID", 0));
	}
}
