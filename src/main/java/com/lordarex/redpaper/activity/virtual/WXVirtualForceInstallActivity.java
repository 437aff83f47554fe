/*
 * Force-install screen with a single override. Once the base class reports the red packet ready,
 * it hands that packet to RedpaperActions.openRedpaper with this activity as context.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.rpaccount.account.activity.VirtualForceInstallActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class WXVirtualForceInstallActivity extends VirtualForceInstallActivity {
  
  @Override
  protected void onRedpaperReady(VirtualRedpaper redpaper) {
    RedpaperActions.openRedpaper(this, redpaper);
  }


}
