/*
 * Runs the app-task list fragment on a task file served by the test server and checks that
 * installing a task's app credits its coins once. installAndReturn registers the package with the
 * shadow package manager and hands PackageInstallReceiver the ADDED broadcast. It then takes the
 * host through pause, stop, restart and resume, so the fragment sees the user come back. The
 * weather task downloads its apk directly; the camera task goes through
 * AppTaskDownloadWebActivity's download listener.
 */
package com.lordarex.rpaccount.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.apptask.AppTaskDownloadWebActivity;
import com.lordarex.apptask.receiver.PackageInstallReceiver;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.RpTest;
import com.lordarex.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The app-task list: tasks from the task file; a finished task credits its coins once, its apk
 * downloaded directly or from its page.
 */
public class AppTaskListFragmentTest extends RpTest {
	public static class Tasks extends AppTaskListFragment {
		@Override
		protected String getRequestUrl() {
			// Points the fragment at the task file the test server publishes.
			return "http://tasks.example:8081/redpaper/ads/miapptasks.txt";
		}
	}

	/** The task's app is installed, then the user comes back to the list. */
	private void installAndReturn(String packageName) {
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		// Install time is set one second ahead, after the click that began the task.
		app.firstInstallTime = System.currentTimeMillis() + 1000;
		shadowOf(activity.getPackageManager()).installPackage(app);
		new PackageInstallReceiver().onReceive(activity,
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		// Clears earlier toasts so a later wait sees only what the return raises.
		ShadowToast.reset();
		host.pause().stop().restart().resume();
	}

	@Test
	public void aFinishedTaskCreditsItsCoinsOnceDownloadedDirectlyOrFromItsPage() throws Exception {
		// The account starts with 5 coins; the weather task pays 30 and the camera task 20; the
		// WeChat rate is 6 coins per yuan.
		start("{\"files\": {\"miapptasks.txt\": {\"alipayCoinsPerYuan\": 10, \"wxpayCoinsPerYuan\": 6, \"apps\": ["
				+ "{\"id\": \"t2\", \"name\": \"示例天气\", \"packageName\": \"com.example.weather\", \"coins\": 30,"
				+ " \"visibility\": 1, \"downloadDirectly\": true, \"homepageUrl\": \"http://apps.example/weather.apk\"},"
				+ " {\"id\": \"t3\", \"name\": \"示例相机\", \"packageName\": \"com.example.camera\", \"coins\": 20,"
				+ " \"visibility\": 1, \"homepageUrl\": \"http://apps.example/camera\"}]}},"
				+ " \"accounts\": [{\"uid\": 9001, \"token\": \"t1\", \"coins\": 5}]}");
		signIn(9001, "t1");
		Tasks tasks = new Tasks();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tasks).commitNow();
		Await.until(() -> tasks.adapter.getTasks() != null && tasks.adapter.getTasks().size() == 2);
		assertEquals("示例天气", tasks.adapter.getTasks().get(0).name);
		ListView list = tasks.getListView();
		TextView weixinRate = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.app_task_desc);
		assertEquals("1元 = 6金币", weixinRate.getText().toString());

		// Header rows come before the tasks, so this is the adapter index of the first task.
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		installAndReturn("com.example.weather");
		Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("恭喜你完成示例天气 任务。", ShadowToast.getTextOfLatestToast());
		// 5 + 30 = 35 coins.
		assertEquals(35, server.account(9001).coins);

		list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, row + 1);
		AppTaskDownloadWebActivity page = Robolectric.buildActivity(AppTaskDownloadWebActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// Starting the page's download with the camera apk URL counts as the download for that
		// task.
		shadowOf(page.getWebView()).getDownloadListener().onDownloadStart("http://apps.example/camera.apk", "", "", "", 0);
		installAndReturn("com.example.camera");
		// 35 + 20 = 55 coins.
		Await.until(() -> server.account(9001).coins == 55);

		// A second install of the same package must credit nothing; the idle, sleep and idle give
		// any background credit time to land before asserting that no toast appeared and the coins
		// stayed at 55.
		installAndReturn("com.example.camera");
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("each task pays once", ShadowToast.getTextOfLatestToast());
		assertEquals(55, server.account(9001).coins);
	}
}
