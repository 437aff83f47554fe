/*
 * Checks what MartianActivity offers its subclasses: a press-again confirmation before finishing,
 * closing by the home button or a rightward swipe, and a centred title whose container margin
 * follows the title's width. ShadowLooper advances time instead of waiting, so the three-second
 * window and the layout passes run at once.
 */
package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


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
		// With confirmation on, the first finish only shows a toast.
		activity.finish();
		assertFalse(activity.isFinishing());
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());

		// 3001 ms is just past the three-second window, so the next press starts over as a first
		// one.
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
		// A purely vertical offset of 300 must not close the screen; the 300 to the right below
		// does.
		swipe(swiped, 0, 300);
		assertFalse("a vertical swipe keeps the screen", swiped.isFinishing());
		swipe(swiped, 300, 0);
		assertTrue(swiped.isFinishing());
	}

	@Test
	public void centredTitleMovesByHalfOfItsNewWidth() {
		MartianActivity activity = start();
		activity.enableCenterTitle();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		TextView title = (TextView) activity.findViewById(R.id.tv_center_title);
		MarginLayoutParams centred = (MarginLayoutParams) ((View) title.getParent()).getLayoutParams();
		activity.setTitle3("红包");
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		int shortWidth = title.getWidth(), shortMargin = centred.leftMargin;
		activity.setTitle3("红包助手：每天准时提醒你去抢红包，也能自动抢");
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Each half width is taken separately: widths 40 then 400 move the margin left by 200 - 20
		// = 180.
		assertEquals(title.getWidth() / 2 - shortWidth / 2, shortMargin - centred.leftMargin);
	}

	private void swipe(MartianActivity activity, float dx, float dy) {
		// The gesture goes down at (100, 400), makes four moves 10 ms apart, each a further
		// quarter of the offset, and goes up at 50 ms; dx 300 gives x 175, 250, 325 and 400.
		long t = SystemClock.uptimeMillis();
		float x = 100, y = 400;
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
