/*
 * Shows one step of a money increase as baseMoney + step 元, then asks postMoneyStep for the next
 * step with step + 1. The point where stepping ends is decided by postMoneyStep.
 */
package com.lordarex.rpaccount.account.activity;

class RedpaperMoneyStepTask implements Runnable {
  final RedpaperPollDetailActivity activity;
  final long baseMoney;
  final long step;
  final long total;

  RedpaperMoneyStepTask(RedpaperPollDetailActivity activity, long baseMoney, long step,
                        long total) {
    this.activity = activity;
    this.baseMoney = baseMoney;
    this.step = step;
    this.total = total;
  }

  @Override
  public void run() {
    activity.moneyText.setText((baseMoney + step) + "元");
    activity.postMoneyStep(baseMoney, total, step + 1);
  }
}
