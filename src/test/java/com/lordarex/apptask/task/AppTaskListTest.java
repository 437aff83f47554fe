/*
 * Robolectric tests of the app-task flow against a local server that serves DATA. Loader runs
 * HeaderAdsTask and keeps the list, the task filled from a native ad, and any error. The tests
 * check that the first slot takes the native ad's fields and that a file not served ends in
 * onError. They also check that tapping rows launches an installed app, opens a download page or
 * starts a download whose install broadcast finishes the task, and that TaskUtils lets a finished
 * task pay only once.
 */
package com.lordarex.apptask.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.apptask.AppTaskDownloadWebActivity;
import com.lordarex.apptask.AppTaskStore;
import com.lordarex.apptask.R;
import com.lordarex.apptask.TaskUtils;
import com.lordarex.apptask.adapter.AppTaskAdapter;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.receiver.PackageInstallReceiver;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.testing.Await;
import com.lordarex.testing.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An app-task file from the server stand-in, with its native fill; tapping tasks; the install. */
@Config(application = AppContext.class)
public class AppTaskListTest extends ServerTest {
  /**
   * The shenmi entry has no name and becomes the slot filled from smAds. t1 downloads directly and
   * reports its start, t2 is the one the test installs, and t3 has only a homepage.
   */
  static final String DATA = "{\"files\": {\"get_header_ads.do\": {\"apps\": ["
      + "{\"id\": \"shenmi\", \"smappid\": \"a1\", \"smapikey\": \"k1\", \"smlid\": \"l1\"},"
      + "{\"id\": \"t1\", \"name\": \"示例阅读\", \"packageName\": \"com.example.reader\", \"downloadDirectly\": true,"
      + " \"downloadHint\": false, \"homepageUrl\": \"http://apps.example/reader.apk\","
      + " \"downloadStartedReportUrls\": [\"http://ads.example/track?ev=download\"]},"
      + "{\"id\": \"t2\", \"name\": \"示例天气\", \"packageName\": \"com.example.weather\"},"
      + "{\"id\": \"t3\", \"name\": \"示例相机\", \"packageName\": \"com.example.camera\", \"homepageUrl\": \"http://apps.example/camera\"}"
      + "]}},"
      + "\"smAds\": [{\"title\": \"原生广告\", \"desc\": \"点击了解\", \"icon\": \"http://ads.example/icon.png\","
      + " \"link\": \"http://apps.example/native\"}]}";

  static class Loader extends HeaderAdsTask {
    AppTaskList list;
    AppTask filled;
    ErrorResult error;

    Loader() {
      super(1280, 720);
    }

    @Override
    public void onAppListReady(AppTaskList appTaskList) {
      list = appTaskList;
    }

    @Override
    public void onNativeAdReady(SMNativeAdsResult result, AppTask task) {
      filled = task;
    }

    /**
     * Failures of single tasks are not recorded.
     */
    @Override
    public void onAppTaskFailed(AppTask task) {
    }

    @Override
    public void onError(ErrorResult result) {
      error = result;
    }
  }

  static class Events implements AppTaskListener {
    final List<String> events = new ArrayList<>();

    @Override
    public void onTaskClicked(AppTask task) {
      events.add("clicked " + task.name);
    }

    @Override
    public void onDownloadStarted(AppTask task) {
      events.add("download " + task.name);
    }

    @Override
    public void onDownloadFinished(AppTask task) {
      events.add("downloaded " + task.name);
    }

    @Override
    public void onTaskInstalled(AppTask task) {
      events.add("installed " + task.name);
    }
  }

  private final MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();

  @Before
  public void start() throws Exception {
    startServer(DATA);
  }

  private AppTaskList load() {
    final Loader loader = new Loader();
    loader.load();
    // Both callbacks arrive asynchronously, so load waits for the list and the filled slot before
    // returning.
    Await.until(() -> loader.list != null && loader.filled != null);
    return loader.list;
  }

  /**
   * Registers a MAIN/LAUNCHER activity so the shadow package manager reports a launch intent for
   * the package.
   */
  private void install(String packageName) {
    ShadowPackageManager packages = shadowOf(activity.getPackageManager());
    ComponentName main = new ComponentName(packageName, packageName + ".Main");
    packages.addActivityIfNotPresent(main);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    packages.addIntentFilterForActivity(main, filter);
  }

  @Test
  public void theTaskFileLoadsAndItsNativeSlotIsFilledFromAnAd() {
    AppTaskList list = load();
    // The filled slot stays in place, so all four entries remain.
    assertEquals(4, list.getApps().size());
    AppTask slot = list.getApps().get(0);
    // The slot's title, desc and homepageUrl come from the smAds title, desc and link, and it does
    // not download directly.
    assertEquals("原生广告", slot.title);
    assertEquals("点击了解", slot.desc);
    assertEquals("http://apps.example/native", slot.homepageUrl);
    assertFalse(slot.downloadDirectly);

    final Loader missing = new Loader();
    // This file is not in DATA, so the load must end in onError rather than in a list.
    missing.loadAdsFromUrl("http://api.reader-app.example/redpaper/dv/get_tuia_ads.do");
    Await.until(() -> missing.error != null);
  }

  @Test
  public void tappingTasksOpensDownloadsOrShowsThemAndTheInstallFinishesTheTask() {
    final List<AppTask> tasks = load().getApps();
    install("com.example.weather");
    final Events events = new Events();
    ListView list = new ListView(activity);
    list.setAdapter(new AppTaskAdapter(activity, tasks));
    list.setOnItemClickListener((parent, view, position, id) ->
        AppTaskLauncher.launch(activity, (AppTask) parent.getAdapter().getItem(position), events));
    activity.setContentView(list);
    shadowOf(list).populateItems();
    // Row 0 is the ad slot, so row 1 shows t1.
    assertEquals("示例阅读", ((TextView) list.getChildAt(1).findViewById(R.id.app_task_name)).getText().toString());

    // The weather app is installed, so tapping it starts that package instead of downloading it.
    shadowOf(list).performItemClick(2);
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.example.weather", opened.getComponent().getPackageName());

    // The camera task has only a homepage, so the tap opens that page in
    // AppTaskDownloadWebActivity.
    shadowOf(list).performItemClick(3);
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(AppTaskDownloadWebActivity.class.getName(), page.getComponent().getClassName());
    assertEquals("http://apps.example/camera", page.getStringExtra(WebViewActivity.EXTRA_URL));

    // The reader task downloads directly: it makes one DownloadManager request named after the
    // task plus .apk, then pings its download report URL.
    shadowOf(list).performItemClick(1);
    AppTask reader = tasks.get(1);
    DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    assertEquals(1, shadowOf(downloads).getRequestCount());
    assertEquals("示例阅读.apk", reader.filename);
    Await.until(() -> server.pings().contains("/track?ev=download"));

    // The task list keeps the task as started when its download begins.
    AppTaskStore.saveTask(activity, reader.packageName);
    PackageInstallReceiver receiver = new PackageInstallReceiver();
    // An unrelated package adds no event. Only the package saved as started leads to
    // onTaskInstalled.
    receiver.onReceive(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
    receiver.onReceive(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.reader")));
    // The first three events come from the taps, and the last comes from the receiver for the
    // saved reader package.
    assertEquals(Arrays.asList("clicked 示例天气", "clicked 示例相机", "download 示例阅读", "installed 示例阅读"),
        events.events);

    install("com.example.reader");
    // Once reader is installed, the first eligibility check passes and the second fails. The
    // weather task, launched but never saved as started, is not eligible.
    assertTrue(TaskUtils.isTaskEligible(activity, reader));
    assertTrue(TaskUtils.isTaskCompletable(activity, reader));
    assertFalse("a task pays once", TaskUtils.isTaskEligible(activity, reader));
    assertFalse(TaskUtils.isTaskEligible(activity, tasks.get(2)));
  }
}
