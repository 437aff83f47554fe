/*
 * Counts the money label up from 0 to totalMoneyYuan over the 1500 ms after lastUpdateTime, then
 * shows the full total.
 */
package com.lordarex.rpaccount.account.activity;

class RedpaperMoneyCountTask implements Runnable {
  final RedpaperPollDetailActivity activity;

  RedpaperMoneyCountTask(RedpaperPollDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    long currentTime = System.currentTimeMillis();
    long diffTime = currentTime - activity.lastUpdateTime;
    if (diffTime >= 1500) {
      activity.moneyText.setText(activity.totalMoneyYuan + "元");
    } else {
      // Example: 750 ms elapsed with a total of 20 gives 750*20/1500 = 10, shown as 10元.
      long step = diffTime * activity.totalMoneyYuan / 1500;
      activity.moneyText.setText(step + "元");
      activity.postMoneyUpdate();
    }
  }
}
