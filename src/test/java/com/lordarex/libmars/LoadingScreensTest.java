/*
 * Checks LoadingActivity's overlay and LoadingListFragment's empty view. The activity counts open
 * loads: its bar stays visible while starts outnumber ends and hides when they match. An end with
 * no load open is ignored. The fragment shows a tap-to-reload text once loading stops with no
 * items. A tap calls refresh, which shows the progress bar again and hides the text.
 */
package com.lordarex.libmars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lordarex.libmars.activity.LoadingActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.fragment.LoadingListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading overlay of LoadingActivity and the reloading empty view of LoadingListFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class LoadingScreensTest {

	@Test
	public void overlayShowsUntilEveryLoadHasEnded() {
		LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		TextView content = new TextView(activity);
		content.setId(View.generateViewId());
		// The content must go inside the activity's own frame, since the bar is still found
		// afterwards.
		activity.setContentView(content);
		View bar = activity.findViewById(R.id.libmars_pb_loading);
		assertSame(content, activity.findViewById(content.getId()));

		activity.setLoading(true);
		activity.setLoading(true);
		activity.setLoading(false);
		assertEquals(View.VISIBLE, bar.getVisibility());
		activity.setLoading(false);
		assertEquals(View.GONE, bar.getVisibility());
		// If this extra end took the count to -1, the next start would leave the bar hidden.
		activity.setLoading(false);
		activity.setLoading(true);
		assertEquals("extra ends are not counted", View.VISIBLE, bar.getVisibility());
	}

	public static class ListFragment extends LoadingListFragment {
		/**
		 * Incremented after super.refresh(), so the test sees that the tap went through refresh.
		 */
		int refreshes;

		@Override
		public void refresh() {
			super.refresh();
			refreshes++;
		}
	}

	@Test
	public void emptyListReloadsOnTap() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ListFragment fragment = new ListFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// Ending the load on an empty list is what brings up the reload text.
		fragment.stopLoading();
		TextView empty = (TextView) fragment.getView().findViewById(R.id.libmars_empty_text);
		View bar = fragment.getView().findViewById(R.id.pb_loading);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("列表为空，点击刷新", empty.getText().toString());

		empty.performClick();
		assertEquals(1, fragment.refreshes);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, empty.getVisibility());
	}
}
