/*
 * Click handler that forwards activity.floatAdTask to onTaskSelected; while floatAdTask is null
 * the click does nothing.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

class VirtualFriendShareClickListener implements View.OnClickListener {
  final VirtualFriendRedpaperActivity activity;
  VirtualFriendShareClickListener(VirtualFriendRedpaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.floatAdTask != null) {
      activity.onTaskSelected(activity.floatAdTask);
    }
  }
}
