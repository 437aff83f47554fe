/*
 * Supplies a ShareHelper.ShareCallback for the grabbed red-paper detail screen whose onShared does
 * nothing, so a share there has no follow-up.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.apptask.share.ShareHelper;

class VirtualGrabedDetailListener implements ShareHelper.ShareCallback {

  final WXVirtualGrabedRedpaperDetailActivity activity;

  VirtualGrabedDetailListener(WXVirtualGrabedRedpaperDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShared() {

  }
}
