/*
 * Alipay withdrawal screen that does not withdraw on its own: each amount the base class reports
 * is sent on to WithdrawForceShareActivity with a timestamp.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.rpaccount.account.activity.AlipayWithdrawActivity;

public class AccountMoneyAlipayWithdrawActivity extends AlipayWithdrawActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  

  @Override
  public void onWithdrawAmount(int money) {
    // The launch time in milliseconds goes under the force-share key, and the amount in whole
    // units as the base class reports it.
    long timeMillis = System.currentTimeMillis();
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_WITHDRAW_FORCE_SHARE", timeMillis);
    bundle.putInt("INTENT_WITHDRAW_SHARE_MONEY", money);
    launchActivityWithBundle(WithdrawForceShareActivity.class, bundle);
  }
}
