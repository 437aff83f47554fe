/*
 * Sets WeixinrpFragment's total label to count plus amount redpapers and starts animateCount from
 * count to total. The third argument is 1 + amount + amount / 20 with integer division, so amount
 * 40 gives 1 + 40 + 2 = 43.
 */
package com.lordarex.redpaper.fragment;

class RedpaperCountRunnable implements Runnable {
  final WeixinrpFragment fragment;
  final long count;
  final long amount;
  final long total;

  RedpaperCountRunnable(WeixinrpFragment fragment, long count, long amount, long total) {
    this.fragment = fragment;
    this.count = count;
    this.amount = amount;
    this.total = total;
  }

  @Override
  public void run() {
    fragment.totalGrabText.setText((count + amount) + "个红包");
    fragment.animateCount(count, total, 1 + amount + amount / 20);
  }
}
