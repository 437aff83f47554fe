/*
 * Fare withdrawal screen that routes the base class's choices. The Q-coin choice opens the Alipay
 * withdrawal screen and waits for its result. An amount choice goes to the force-share screen with
 * a timestamp.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;

import com.lordarex.rpaccount.account.activity.FareWithdrawActivity;

public class AccountMoneyFareWithdrawActivity extends FareWithdrawActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onQcoinWithdrawClick(int money) {
    Bundle extras = new Bundle();
    extras.putInt("MY_MONEY", money);
    // Uses request code 20001 with the amount under "MY_MONEY", the same code and key
    // AccountMoneyDetailActivity uses when it launches this screen.
    launchActivityForResultWithBundle(AccountMoneyAlipayWithdrawActivity.class, extras, 20001);
  }

  @Override
  public void onWithdrawAmount(int money) {
    long timeMillis = System.currentTimeMillis();
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_WITHDRAW_FORCE_SHARE", timeMillis);
    bundle.putInt("INTENT_WITHDRAW_SHARE_MONEY", money);
    launchActivityWithBundle(WithdrawForceShareActivity.class, bundle);
  }

}
