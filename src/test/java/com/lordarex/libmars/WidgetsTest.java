/*
 * Covers CountdownTextView and MartianTabWidget. The countdown shows the remaining time in a given
 * format, shifts the device clock by a server offset and calls its finish listener once at zero.
 * Its test pairs real sleeps, which move the wall clock the target was set from, with looper
 * idling, which runs the posted ticks. The tab widget treats its child views as tabs and reports
 * the position and whether a click caused the change. It keeps one tab selected and keeps
 * positions right as tabs are inserted or removed.
 */
package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.libmars.widget.MartianTabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The countdown text and the tab bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class WidgetsTest {
	/**
	 * JUnit makes a new instance per test method, so each test starts with an empty list.
	 */
	final List<Object> events = new ArrayList<Object>();

	@Test
	public void countdownFollowsTheServerClockAndCallsItsListener() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CountdownTextView countdown = new CountdownTextView(activity);
		activity.setContentView(countdown);
		countdown.setOnCountDownFinishListener(view -> events.add(view));
		// the server's clock is 2 s ahead of the device's: 2.5 s are left by it
		countdown.setServerDiffTime(2000);
		// Device now + 2000 ms offset + 2500 ms leaves 2500 ms, shown truncated as 00:00:02.
		countdown.startCountdownWithFormat(System.currentTimeMillis() + 2000 + 2500, "00:00:00");
		ShadowLooper.idleMainLooper();
		assertEquals("00:00:02", countdown.getText().toString());

		Thread.sleep(1000);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals("00:00:01", countdown.getText().toString());
		assertTrue(events.isEmpty());

		// 1000 + 1600 = 2600 ms have passed, beyond the 2500 ms left, so the text reaches zero and
		// the listener fires.
		Thread.sleep(1600);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals("00:00:00", countdown.getText().toString());
		assertEquals(1, events.size());
		// Further ticks must not fire the listener again.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertEquals("it stops at the end", 1, events.size());
	}

	@Test
	public void tabClickSelectsOneTab() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MartianTabWidget tabs = new MartianTabWidget(activity);
		for (String name : new String[]{"抢红包", "账户", "设置"}) {
			TextView tab = new TextView(activity);
			tab.setText(name);
			tabs.addView(tab);
		}
		activity.setContentView(tabs);
		tabs.setTabSelectionListener((position, byClick) -> events.add(position + " " + byClick));

		// Selecting tab 0 first makes the click on tab 2 a change of selection.
		tabs.setCurrentTab(0);
		tabs.getTab(2).performClick();
		assertEquals("2 true", events.get(0));
		assertTrue(tabs.getTab(2).isSelected());
		assertFalse(tabs.getTab(0).isSelected());
		tabs.getTab(1).performClick();
		assertEquals("1 true", events.get(1));
		assertFalse(tabs.getTab(2).isSelected());
	}

	@Test
	public void tabsKeepTheirPlaceWhenTabsComeAndGo() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MartianTabWidget tabs = new MartianTabWidget(activity);
		activity.setContentView(tabs);
		for (int i = 0; i < 3; i++) {
			tabs.addView(new TextView(activity));
		}
		tabs.setTabSelectionListener((position, byClick) -> events.add(position + " " + byClick));
		// Focus must succeed before any tab has been selected.
		assertTrue("focus with no tab selected yet", tabs.requestFocus());

		TextView first = new TextView(activity);
		// Inserting at index 0 shifts the other tabs up; the new view reports position 0 when
		// clicked.
		tabs.addView(first, 0);
		first.performClick();
		assertEquals("0 true", events.get(events.size() - 1));

		tabs.setCurrentTab(3);
		tabs.removeView(tabs.getTab(3));
		tabs.setCurrentTab(1);
		assertTrue(tabs.getTab(1).isSelected());
		// Removing the first view moves the old tab 2 to index 1, and a click reports the new
		// index.
		tabs.removeView(first);
		tabs.getTab(1).performClick();
		assertEquals("1 true", events.get(events.size() - 1));
		assertFalse(tabs.getTab(0).isSelected());
		assertTrue(tabs.getTab(1).isSelected());
	}
}
