/*
 * Connects the company red-packet detail screen from the account library to this app's own
 * screens, VIP status and account refresh. A countdown tick, or a grab with no money, opens the
 * users list. A grab with money opens the grabbed-detail screen and waits for a result under
 * request code 888. Grab types 1 and 4 are held back for non-VIP users. onActivityResult checks
 * for that same 888, so the two literals must change together.
 */
package com.lordarex.redpaper.activity.virtual;

import android.content.Intent;

import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.activity.VirtualCompanyRedpaperDetailActivity;

public class WXVirtualCompanyRedpaperDetailActivity extends VirtualCompanyRedpaperDetailActivity {

  @Override
  public void onCountdownTick(long vrid) {
    launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
            RedpaperUsersListActivity.buildArguments(vrid));
  }

  /**
   * Returns true only after showing the toast and opening the VIP task screen, which happens for a
   * non-VIP user on type 1 or 4. VIP users and every other type get false.
   */
  @Override
  public Boolean canGrabType(int rpDisplayType) {
    // Display types 1 and 4 can only be grabbed by VIP users
    if ((rpDisplayType == 1
            || rpDisplayType == 4)
            && !RPConfigSingleton.getInstance().isVip()) {
      showLongToast("开通VIP才能抢哦~");
      launchActivity(VipAppTaskActivity.class);
      return true;
    }
    return false;
  }

  /**
   * Does nothing when no account is loaded. Otherwise it refreshes the account with the stored VIP
   * deadline, and VirtualCompanyAccountListener receives the outcome.
   */
  @Override
  public void reloadAccount() {
    if (RPConfigSingleton.getInstance().account != null) {
      long deadline = RPConfigSingleton.getInstance().getVipDeadline(this);
      RPConfigSingleton.getInstance().account.refreshAccount(this, deadline,
              new VirtualCompanyAccountListener(this));
    }
  }

  /**
   * Example: money 150 opens the grabbed detail and expects a result. Money 0 or below goes to the
   * users list with the amount attached.
   */
  @Override
  public void grabRedpaper(long vrid, int money) {
    if (money > 0) {
      launchActivityForResultWithBundle(WXVirtualGrabedRedpaperDetailActivity.class,
              GrabedRedpaperDetailActivity.buildDetailArguments(vrid, money), 888);
    } else {
      launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class,
              RedpaperUsersListActivity.buildArguments(vrid,
                      money));
    }
  }

  private void currentServerTime() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 888 && resultCode == RESULT_OK) {
      currentServerTime();
    }
    // super runs for every result, so the base class still sees results for its own requests.
    super.onActivityResult(requestCode, resultCode, data);
  }

}
