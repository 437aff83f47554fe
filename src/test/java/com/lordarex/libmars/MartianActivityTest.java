package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The services that the app's screens take from MartianActivity and BaseActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MartianActivityTest {

	private MartianActivity start() {
		return Robolectric.buildActivity(MartianActivity.class).setup().get();
	}

	@Test
	public void pressAgainToExitWithinThreeSeconds() {
		MartianActivity activity = start();
		activity.setExitConfirm(true);
		activity.finish();
		assertFalse(activity.isFinishing());
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

		ShadowLooper.idleMainLooper(3001, java.util.concurrent.TimeUnit.MILLISECONDS);
		activity.finish();
		assertFalse("the window has closed: the press counts as the first again", activity.isFinishing());
		activity.finish();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeAsUpAndSwipeRightClose() {
		MartianActivity up = start();
		up.setHomeAsUp(true);
		up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(up.isFinishing());

		MartianActivity swiped = start();
		swiped.installTouchListener();
		swipe(swiped, 0, 300);
		assertFalse("a vertical swipe keeps the screen", swiped.isFinishing());
		swipe(swiped, 300, 0);
		assertTrue(swiped.isFinishing());
	}

	private void swipe(MartianActivity activity, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = 100, y = 400;
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
