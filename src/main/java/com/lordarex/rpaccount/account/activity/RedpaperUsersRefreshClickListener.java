package com.lordarex.rpaccount.account.activity;

import android.view.View;

/**
 * Click handler that reruns loadUsers on the users list.
 */
class RedpaperUsersRefreshClickListener implements View.OnClickListener {
  final RedpaperUsersListActivity activity;
  RedpaperUsersRefreshClickListener(RedpaperUsersListActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    activity.loadUsers();
  }
}
