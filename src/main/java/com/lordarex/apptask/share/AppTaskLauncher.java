package com.lordarex.apptask.share;

import android.content.Context;
import android.content.Intent;

import com.lordarex.apptask.AppTaskDownloadWebActivity;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.util.DownloadHelper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts an app task: an installed app is opened, a direct task downloads its apk, any other task
 * opens its page. The listener hears the click or the download start here, and the download's end
 * and the install from the receivers (onDownloadComplete, onPackageInstalled).
 */
public class AppTaskLauncher {

  /** Tasks whose download started, until their app is installed. */
  private static final Map<AppTask, AppTaskListener> pending = new LinkedHashMap<AppTask, AppTaskListener>();

  public static void launch(MartianActivity activity, AppTask task, AppTaskListener listener) {
    AdsRequester.reportUrls(task.clickReportUrls);
    if (launchApp(activity, task.packageName)) {
      listener.onTaskClicked(task);
    } else if (task.downloadDirectly) {
      DownloadHelper.startDownload(activity, task.homepageUrl, task.name + ".apk",
          downloadListener(task, listener), task.downloadHint);
    } else {
      AppTaskDownloadWebActivity.start(activity, task, listener);
      listener.onTaskClicked(task);
    }
  }

  /**
   * Opens the app of the package; false when it isn't installed.
   */
  public static boolean launchApp(Context context, String packageName) {
    Intent intent = packageName == null ? null
        : context.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    return true;
  }

  /**
   * Hears the start of a task's apk download (the listener may be null).
   */
  public static DownloadHelper.DownloadListener downloadListener(AppTask task, AppTaskListener listener) {
    return new TaskDownloadStarted(task, listener);
  }

  /**
   * The task keeps the file name and waits for the install.
   */
  static void onDownloadStarted(AppTask task, AppTaskListener listener, String filename) {
    task.filename = filename;
    AdsRequester.reportUrls(task.downloadStartedReportUrls);
    pending.put(task, listener);
    if (listener != null) {
      listener.onDownloadStarted(task);
    }
  }

  public static void onDownloadFinished(String filename) {
    for (Map.Entry<AppTask, AppTaskListener> entry : pending.entrySet()) {
      if (filename.equals(entry.getKey().filename) && entry.getValue() != null) {
        entry.getValue().onDownloadFinished(entry.getKey());
      }
    }
  }

  public static void onInstalled(String packageName) {
    Iterator<Map.Entry<AppTask, AppTaskListener>> it = pending.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<AppTask, AppTaskListener> entry = it.next();
      if (packageName.equals(entry.getKey().packageName)) {
        it.remove();
        if (entry.getValue() != null) {
          entry.getValue().onTaskInstalled(entry.getKey());
        }
      }
    }
  }
}
