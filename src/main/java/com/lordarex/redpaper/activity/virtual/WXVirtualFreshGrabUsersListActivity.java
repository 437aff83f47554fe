/*
 * Fresh-user grab list that sends the money-detail action to AccountMoneyDetailActivity and builds
 * share menus. The share text depends on the grabbed amount. The title, default image and
 * remote-config share link are the same in both cases.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;
import android.view.View;

import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabFreshUserListActivity;
import com.lordarex.rpaccount.account.grab.MoneyFormat;

public class WXVirtualFreshGrabUsersListActivity extends GrabFreshUserListActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void openMoneyDetail() {
    launchActivity(AccountMoneyDetailActivity.class);
  }

  @Override
  public void shareRedpaper(View view, int money) {
    // Zero money shares a generic invite text. Any other amount, negative ones included, is
    // formatted by MoneyFormat into a boast text.
    if (money == 0) {
      ShareHelper.showShareMenu(this, view, "分享" + getString(R.string.app_name),
              "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！",
              RPConfigSingleton.getDefaultImageUrl(),
              RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
    } else {
      ShareHelper.showShareMenu(this, view, "分享" + getString(R.string.app_name), "【"
                      + getString(R.string.app_name) + "】我在" + getString(R.string.app_name) +
                      "抢到" + MoneyFormat.format(money) +
                      "元，谁敢与我一战！",
              RPConfigSingleton.getDefaultImageUrl(),
              RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
    }
  }


}
