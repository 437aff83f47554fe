/*
 * Gives the red-paper users list screen a ShareHelper.ShareCallback whose onShared does nothing,
 * so a share there triggers no action.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.share.ShareHelper;

class VirtualUsersListListener implements ShareHelper.ShareCallback {

  final WXVirtualRedpaperUsersListActivity activity;

  VirtualUsersListListener(WXVirtualRedpaperUsersListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShared() {

  }
}
