/*
 * Opens each list screen of rounds against DATA, which seeds six rounds of vrtype 0 to 5 (vrids 10
 * to 15), one header ad and one task. openRound builds a list screen, waits for its rows, checks
 * that the header ad sits above the round, clicks the first row after the headers and returns the
 * short name of the screen started. It keeps that intent in opened so the share screen can be
 * built from it. The second test covers the colour-egg screen, where the vrtype 3 round sits above
 * the tasks and must not repeat after a refresh.
 */
package com.lordarex.redpaper.fragment.virtual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.RedpaperTest;
import com.lordarex.redpaper.activity.virtual.VirtualForceShareActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualAlipayRedpaperDetailActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualCompanyAlipayRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualFestivalRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualGuessRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualNormalAlipayRedpaperListActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualRedpaperAppTaskActivity;
import com.lordarex.redpaper.activity.virtual.WXVirtualVIPAlipayRedpaperListActivity;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lists of rounds of each kind, as the red-packet tab opens them. */
public class RedpaperListsTest extends RedpaperTest {

	/**
	 * Round 14 alone has not started yet (startIn 600); rounds 12 and 14 set forceInstall false.
	 */
	static final String DATA = "{\"rounds\": ["
			+ "{\"vrid\": 10, \"vrtype\": 0, \"title\": \"普通\", \"startIn\": -60, \"money\": 100, \"nPersons\": 5},"
			+ "{\"vrid\": 11, \"vrtype\": 1, \"title\": \"VIP\", \"startIn\": -60, \"money\": 100, \"nPersons\": 5},"
			+ "{\"vrid\": 12, \"vrtype\": 2, \"title\": \"企业\", \"forceInstall\": false, \"startIn\": -60, \"money\": 100, \"nPersons\": 5},"
			+ "{\"vrid\": 13, \"vrtype\": 3, \"vrdesc\": \"彩蛋一\", \"startIn\": -60, \"money\": 100, \"nPersons\": 5},"
			+ "{\"vrid\": 14, \"vrtype\": 4, \"title\": \"节日\", \"forceInstall\": false, \"startIn\": 600, \"money\": 100, \"nPersons\": 5},"
			+ "{\"vrid\": 15, \"vrtype\": 5, \"title\": \"竞猜\", \"startIn\": -60, \"money\": 100, \"nPersons\": 5}],"
			+ " \"files\": {\"get_header_ads.do\": {\"apps\": [{\"id\": \"h1\", \"title\": \"头部广告\", \"visibility\": 1}]},"
			+ " \"rpapps.txt\": {\"apps\": [{\"id\": \"t1\", \"name\": \"任务\", \"packageName\": \"com.example.t\", \"visibility\": 1}]}}}";

	@Test
	public void eachListShowsItsAdsAndRoundsAndOpensTheRightScreen() throws Exception {
		startServer(DATA);
		ListView audited = list(Robolectric.buildActivity(WXVirtualNormalAlipayRedpaperListActivity.class).setup().get());
		Await.until(() -> audited.getAdapter() != null);
		// With enableApps21 still false, the list has no header views.
		assertEquals("no ads before the options enable the apps", 0, audited.getHeaderViewsCount());

		app().remoteConfig.getConfig().enableApps21 = true;
		assertEquals("WXVirtualAlipayRedpaperDetailActivity", openRound(WXVirtualNormalAlipayRedpaperListActivity.class, "普通", 10));
		assertEquals("WXVirtualAlipayRedpaperDetailActivity", openRound(WXVirtualVIPAlipayRedpaperListActivity.class, "VIP", 11));
		assertEquals("WXVirtualGuessRedpaperDetailActivity", openRound(WXVirtualGuessRedpaperListActivity.class, "竞猜", 15));
		// Company and festival rounds go through the router, which asks for the share first, once.
		assertEquals("VirtualForceShareActivity", openRound(WXVirtualCompanyAlipayRedpaperListActivity.class, "企业", 12));
		// Builds the share screen from the intent that opened it and confirms the share; the next
		// open of round 12 goes straight to its detail, while round 14 still asks for its own
		// share.
		Robolectric.buildActivity(VirtualForceShareActivity.class, opened).setup().get().onWeixinShareClick(null);
		assertEquals("WXVirtualCompanyRedpaperDetailActivity", openRound(WXVirtualCompanyAlipayRedpaperListActivity.class, "企业", 12));
		assertEquals("VirtualForceShareActivity", openRound(WXVirtualFestivalRedpaperListActivity.class, "节日", 14));
	}

	@Test
	public void theColourEggListShowsItsRoundsAboveTheTasks() throws Exception {
		startServer(DATA);
		app().remoteConfig.getConfig().enableApps21 = true;
		FragmentActivity screen = Robolectric.buildActivity(WXVirtualRedpaperAppTaskActivity.class).setup().get();
		ListView rows = list(screen);
		// Two positions: the round as the only header, and the task as the only row.
		Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		android.view.View round = rows.getAdapter().getView(0, null, rows);
		assertEquals("彩蛋一", ((TextView) round.findViewById(R.id.rp_app_short_desc)).getText().toString());
		assertEquals("任务", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.app_task_name)).getText().toString());
		ListAdapter shown = rows.getAdapter();
		((LoadingListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frag_redpaper_list)).refresh();
		Await.until(() -> rows.getAdapter() != shown && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
		assertEquals("a refresh shows the round once", 1, rows.getHeaderViewsCount());
		// The view kept from before the refresh still opens the detail of round 13.
		round.performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(13, detail.getLongExtra("INTENT_VRID", 0));
		assertEquals(WXVirtualAlipayRedpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	private Intent opened;

	/** Opens the list, waits for its header ad and round, clicks the round: the screen opened (kept in opened). */
	private String openRound(Class<? extends FragmentActivity> screen, String title, long vrid) {
		FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
		ListView rows = list(activity);
		// Loading is done once there are rows besides the headers and footers.
		Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
		assertEquals("the header ad", "头部广告", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_app_title)).getText().toString());
		int position = rows.getHeaderViewsCount();
		assertEquals(title, ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_app_title)).getText().toString());
		// performItemClick takes the position counted including headers, which is why the header
		// count serves as the position.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
		opened = shadowOf((Activity) activity).getNextStartedActivity();
		assertEquals(vrid, opened.getLongExtra("INTENT_VRID", 0));
		return opened.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	private static ListView list(FragmentActivity screen) {
		return ((LoadingListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frag_redpaper_list)).getListView();
	}
}
