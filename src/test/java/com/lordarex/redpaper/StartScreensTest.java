/*
 * Exercises the splash, guide and tutorial-video screens with Robolectric, without a server. Tests
 * advance the main looper for the splash delay, or drive lifecycle steps through
 * ActivityController, to trigger each screen's checks. Started intents are read from the shadows.
 * The accessibility setting in Settings.Secure decides when the guide moves on by itself.
 */
package com.lordarex.redpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

/** Splash, guide and the tutorial video. */
public class StartScreensTest extends RedpaperTest {

	@Test
	public void splashShowsTheGuideFirstAndLaterTheMainScreenWithTheNotifiedRound() {
		// The first launch goes to the guide and closes the splash.
		SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(GuideActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		Bundle round = new Bundle();
		round.putLong("INTENT_VRID", 7);
		Intent fromNotification = new Intent(app(), SplashActivity.class).putExtra("REDPAPER_DETAIL", round);
		// In the same test a later launch carries a notification bundle and heads for the main
		// screen instead.
		SplashActivity later = Robolectric.buildActivity(SplashActivity.class, fromNotification).setup().get();
		// onKeyDown returning true means back is consumed while the splash waits.
		assertTrue("back is blocked", later.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Three seconds of main looper time covers the splash delay before it starts the next
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent main = shadowOf(later).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The REDPAPER_DETAIL bundle reaches MainActivity unchanged, vrid 7 included.
		assertEquals(7, main.getBundleExtra("REDPAPER_DETAIL").getLong("INTENT_VRID"));
		assertTrue(later.isFinishing());
	}

	@Test
	public void guidePagesDotsVideoAndEntry() throws Exception {
		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
		GuideActivity guide = controller.get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_container);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.guide_dots);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isSelected());
		pager.setCurrentItem(2);
		assertTrue(dots.getChildAt(2).isSelected());
		assertFalse(dots.getChildAt(0).isSelected());
		pager.setCurrentItem(4);
		// Page index 4 is the last of five, where the dot row is hidden.
		assertEquals("no dots on the last page", View.GONE, dots.getVisibility());

		guide.findViewById(R.id.iv_video).performClick();
		Intent video = shadowOf(guide).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		VideoActivity player = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
		VideoView view = (VideoView) player.findViewById(R.id.vv_video);
		String uri = shadowOf(view).getVideoURIString();
		// The video URI ends with a resource id. Parsing the part after the last '/' gives it, and
		// the id must name a raw resource that yields a full 8-byte read.
		int id = Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1));
		assertEquals("raw", player.getResources().getResourceTypeName(id));
		try (InputStream in = player.getResources().openRawResource(id)) {
			assertTrue(in.read(new byte[8]) == 8);
		}
		// Firing the completion listener by hand simulates the video ending.
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue("closes when the video ends", player.isFinishing());

		guide.findViewById(R.id.guide_btn).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void guideGoesOnOnceTheGrabServiceIsOn() {
		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
		// With the service off, the guide starts nothing on its own.
		assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
		// The enabled list is colon-separated and the app's service is its second entry. The guide
		// must find it inside the list, not only at its start.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
				"com.other/.Service:" + app().getPackageName() + "/com.lordarex.redpaper.GrabService");
		// Pausing and resuming re-runs the check, which toasts and opens the main screen.
		controller.pause().resume();
		assertEquals("已成功设置，进入主界面中", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
