/*
 * Downloads the current user's header image through the activity on an AsyncTask background
 * thread. It returns null because the task has no result to deliver.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.AsyncTask;

import com.lordarex.rpaccount.account.AccountManager;

class LoadHeaderTask extends AsyncTask {
  final VirtualFriendRedpaperActivity redpaperActivity;
  final AccountManager accountManager;

  LoadHeaderTask(VirtualFriendRedpaperActivity redpaperActivity, AccountManager accountManager) {
    this.redpaperActivity = redpaperActivity;
    this.accountManager = accountManager;
  }

  @Override
  protected Object doInBackground(Object[] objects) {
    // Requires accountManager.getUser() to be non-null when the task runs.
    redpaperActivity.downloadShareImage(accountManager.getUser().getHeader());
    return null;
  }
}
