/*
 * Grabbed red-packet detail screen that opens the users list for a packet and builds share menus.
 * A share with both an amount and a screenshot uses the image menu with
 * VirtualGrabedDetailListener. If either is missing, it falls back to the plain text menu. The
 * back action finishes the activity directly.
 */
package com.lordarex.redpaper.activity.virtual;

import android.graphics.Bitmap;
import android.view.View;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.grab.MoneyFormat;

public class WXVirtualGrabedRedpaperDetailActivity extends GrabedRedpaperDetailActivity {

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void openUsers(long redpaperId) {
    launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
            RedpaperUsersListActivity.buildArguments(redpaperId));

  }

  @Override
  public void shareRedpaper(View view, int money, Bitmap screenShot) {
    // The image share needs both a non-zero amount and a screenshot. Example: money 300 with a
    // null screenshot still gets the generic text.
    if (money == 0 || screenShot == null) {
      ShareHelper.showShareMenu(this, view, "分享" + getString(R.string.app_name),
              "【" + getString(R.string.app_name)
                      + "】每日上千现金红包大派送，天天都像过大年！！！",
              "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
              RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
    } else {
      ShareHelper.showShareMenuWithImage(this, view, screenShot, "分享" + getString(R.string.app_name), "【"
                      + getString(R.string.app_name) + "】我在" + getString(R.string.app_name) + "抢到" +
                      MoneyFormat.format(money) +
                      "元，谁敢与我一战！http://t.cn/RtxzkCW",
              "http://ww2.sinaimg.cn/mw690/88f0931ajw1f75tz3tnegj202o02o3ye.jpg",
              RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink, new VirtualGrabedDetailListener
      (this));

    }
  }

  /**
   * Finishes the activity when the back view is clicked; this method sets no result.
   */
  @Override
  public void onBackClick(View view) {
    finish();
  }

  
}
