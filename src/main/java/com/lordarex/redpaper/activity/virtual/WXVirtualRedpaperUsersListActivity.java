/*
 * Users-list screen for a red packet that opens the wallet detail and builds share menus. The
 * image menu with VirtualUsersListListener is used only when there is a non-zero amount and a
 * screenshot. Otherwise a generic invite text goes out through the plain menu, with the default
 * image and share link.
 */
package com.lordarex.redpaper.activity.virtual;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.grab.MoneyFormat;

public class WXVirtualRedpaperUsersListActivity extends RedpaperUsersListActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The wallet here is AccountMoneyDetailActivity, the same screen the fresh-grab list and the
   * poll detail open for money detail.
   */
  @Override
  public void openWallet() {
    launchActivity(AccountMoneyDetailActivity.class);
  }

  @Override
  public void share(View view, int money, Bitmap screenShot) {
    // Example: money 80 with a screenshot shows the boast text with MoneyFormat's amount. Money 0,
    // or a null screenshot, takes the generic path.
    if (money == 0 || screenShot == null) {
      ShareHelper.showShareMenu(this, view, "分享" + getString(R.string.app_name),
              "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
              RPConfigSingleton.getDefaultImageUrl(),
              RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
    } else {
      ShareHelper.showShareMenuWithImage(this, view, screenShot, "分享" + getString(R.string.app_name),
              "【" + getString(R.string.app_name) + "】我在" + getString(R.string.app_name) + "抢到" +
                      MoneyFormat.format(money) +
                      "元，谁敢与我一战！http://t.cn/RtxzkCW",
              RPConfigSingleton.getDefaultImageUrl(),
              RPConfigSingleton.getInstance().remoteConfig.getConfig()
                      .shareLink, new VirtualUsersListListener(this));
    }
  }

}
