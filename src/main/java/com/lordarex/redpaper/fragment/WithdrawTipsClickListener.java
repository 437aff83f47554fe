/*
 * Handles taps on the withdraw tips set by WithdrawOrderCallback and opens
 * WithdrawOrderListActivity whichever tip index was tapped.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.redpaper.activity.virtual.WithdrawOrderListActivity;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;

class WithdrawTipsClickListener implements TipsTextSwitcher.OnTipClickListener {
  final AlihbFragment fragment;

  WithdrawTipsClickListener(AlihbFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTipClick(int index) {
    fragment.openActivity(WithdrawOrderListActivity.class);
  }
}
