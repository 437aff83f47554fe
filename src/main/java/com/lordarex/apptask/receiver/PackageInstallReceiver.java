package com.lordarex.apptask.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordarex.apptask.AppTaskStore;
import com.lordarex.apptask.share.AppTaskLauncher;

/**
 * Package broadcasts (data scheme "package"). An installed app finishes the task that started its
 * download: the task is marked installed and its launcher's listener told.
 */
public class PackageInstallReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String packageName = intent.getData().getSchemeSpecificPart();
    onPackageAction(context, packageName);
    if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
      onPackageInstalled(context, packageName);
    }
  }

  protected void onPackageAction(Context context, String packageName) {
  }

  protected void onPackageInstalled(Context context, String packageName) {
    AppTaskStore.markInstalled(context, packageName);
    AppTaskLauncher.onInstalled(packageName);
  }
}
