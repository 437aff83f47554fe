package com.lordarex.apptask;

import android.os.Bundle;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.util.DownloadHelper;

/**
 * A task's page (homepageUrl). An apk downloaded from it belongs to the task, as if the task had
 * downloaded it directly.
 */
public class AppTaskDownloadWebActivity extends WebViewActivity {

  // The task and its listener can't go through the intent; start hands them over here.
  private static AppTask startedTask;
  private static AppTaskListener startedListener;

  private AppTask task;
  private AppTaskListener listener;

  public static void start(MartianActivity activity, AppTask task) {
    start(activity, task, null);
  }

  public static void start(MartianActivity activity, AppTask task, AppTaskListener listener) {
    startedTask = task;
    startedListener = listener;
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_URL, task.homepageUrl);
    bundle.putBoolean(EXTRA_DOWNLOAD_HINT, task.downloadHint);
    activity.launchActivityWithBundle(AppTaskDownloadWebActivity.class, bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    task = startedTask;
    listener = startedListener;
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition) {
    if (task == null) {
      super.onDownloadStart(url, userAgent, contentDisposition);
      return;
    }
    AppTaskStore.saveTask(this, task.packageName);
    DownloadHelper.startDownload(this, url, userAgent, contentDisposition,
        AppTaskLauncher.downloadListener(task, listener), task.downloadHint);
  }
}
