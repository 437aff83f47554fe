/*
 * Item click handler for the grab users list.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;
import android.widget.AdapterView;

class RedpaperUsersItemClickListener implements AdapterView.OnItemClickListener {
  final RedpaperUsersListActivity activity;
  RedpaperUsersItemClickListener(RedpaperUsersListActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A position at or past activity.adapter's count has no user row behind it, so the click
    // returns at once.
    if (position >= activity.adapter.getCount()) {
      return;
    }
  }
}
