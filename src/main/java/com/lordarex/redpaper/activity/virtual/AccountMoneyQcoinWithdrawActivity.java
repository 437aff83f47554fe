/*
 * Q-coin withdrawal screen: when an amount is selected, it opens WithdrawForceShareActivity
 * instead of withdrawing directly.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.rpaccount.account.activity.QCoinWithdrawActivity;

public class AccountMoneyQcoinWithdrawActivity extends QCoinWithdrawActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onWithdrawAmountSelected(int money) {
    // Same extras as the other withdrawal screens: the current time under the force-share key and
    // the amount under the share-money key.
    long timeMillis = System.currentTimeMillis();
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_WITHDRAW_FORCE_SHARE", timeMillis);
    bundle.putInt("INTENT_WITHDRAW_SHARE_MONEY", money);
    launchActivityWithBundle(WithdrawForceShareActivity.class, bundle);
  }
}
