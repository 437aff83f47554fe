/*
 * Follows the launcher path screen by screen. start turns an intent's component into an activity
 * class and builds it with that intent, so each screen is reached from the intent the previous one
 * started. idle advances the main looper in 100 ms steps with short real sleeps between, so posted
 * work and background threads both make progress. show lays the tree out at the configured display
 * size, draws it into a bitmap, numbers the file with shots and prints the texts collectTexts
 * finds on screen. The server must be up and its URL published before the first activity starts.
 */
package com.lordarex.redpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarex.libmars.widget.MartianTabWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;

/**
 * The start command (README): the app from its manifest's Application and launcher, against the
 * server stand-in with its sample data, used as someone who opens it for the first time. Each
 * screen's visible texts are printed and a picture of it is written to target/app-start/.
 * Surefire runs it only when asked: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	static StubServer server;
	static final File OUT = new File("target/app-start");
	/**
	 * Counts pictures in the order taken, giving names such as 01-splash.png.
	 */
	int shots;

	/** Before the Application starts, so that its first requests reach the server. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0, "stubs/server/sample-data.json");
		System.setProperty("libcomm.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void openTheApp() throws Exception {
		OUT.mkdirs();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = start(launch);
		show("splash", splash);

		// The splash's next started activity is expected to hold the guide's pager; the later
		// launch at the end prints where the splash goes after that.
		Activity guide = start(shadowOf(splash).getNextStartedActivity());
		ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_container);
		for (int i = 0; i < pages.getAdapter().getCount(); i++) {
			// Smooth scroll is off, so each page is shown at once and idling only settles its
			// content.
			pages.setCurrentItem(i, false);
			idle(Duration.ofMillis(500));
			show("guide-" + (i + 1), guide);
		}
		guide.findViewById(R.id.guide_btn).performClick();

		Activity main = start(shadowOf(guide).getNextStartedActivity());
		idle(Duration.ofSeconds(2));
		// The popup may not appear; when it does, it is captured and dismissed so it does not
		// cover the tab pictures.
		Dialog popup = com.lordarex.testing.ServerTest.shownDialog((android.support.v4.app.FragmentActivity) main);
		if (popup != null) {
			show("main-newcomer-popup", popup.getWindow().getDecorView());
			popup.dismiss();
		}
		MartianTabWidget tabs = (MartianTabWidget) main.findViewById(R.id.tw_main_tabs);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			tabs.getTab(i).performClick();
			idle(Duration.ofSeconds(2));
			show("main-tab-" + (i + 1) + "-" + ((TextView) tabs.getTab(i)).getText(), main);
		}

		// Only the class the splash goes on to is printed; that screen is not captured.
		Activity later = start(launch);
		idle(Duration.ofSeconds(4));
		Intent next = shadowOf(later).getNextStartedActivity();
		System.out.println("== a later launch: the splash goes on to "
				+ next.getComponent().getShortClassName());
	}

	/** Starts the activity the intent names, as the system would, and lets it settle. */
	private Activity start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type =
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(Duration.ofSeconds(1));
		return activity;
	}

	private static void idle(Duration time) {
		// For 2 s: 20 steps of 100 ms of looper time, with about 400 ms of real sleep.
		for (long ms = 0; ms < time.toMillis(); ms += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private void show(String name, Activity activity) throws Exception {
		show(name, activity.getWindow().getDecorView());
	}

	/** Prints the screen's visible texts and writes its picture. */
	private void show(String name, View root) throws Exception {
		DisplayMetrics metrics = root.getResources().getDisplayMetrics();
		// Exact specs force the full display size, whatever layout the window gave the view.
		root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels,
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// %02d keeps the pictures in order when files are listed by name, up to 99.
		File file = new File(OUT, String.format("%02d-%s.png", ++shots, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("== " + name + " (" + file + ")\n" + texts);
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// A view hidden itself or through an ancestor, or with no area on screen, is skipped along
		// with its whole subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Empty texts are skipped; TextView subclasses such as Button are included.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
