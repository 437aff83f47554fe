/*
 * Turns Alipay payment outcomes from AlipayHelper into long toasts on the poll detail screen; the
 * result and pending callbacks do nothing.
 */
package com.lordarex.rpaccount.account.activity;

import com.lordarex.alipay.AlipayHelper;

class AlipayPayCallback implements AlipayHelper.PayListener {
  final RedpaperPollDetailActivity pollActivity;

  AlipayPayCallback(RedpaperPollDetailActivity activity) {
    pollActivity = activity;
  }

  @Override
  public void onPayResult(String string1, String string2) {
  }

  @Override
  public void onPayCancel(String cancel) {
    pollActivity.showLongToast("啊! 充值取消了 - ");
  }

  @Override
  public void onPayError(String error) {
    pollActivity.showLongToast("哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~ - " + error);
  }

  @Override
  public void onPayProcessing(String process) {
    pollActivity.showLongToast("充值处理中哦，客官稍等*^ο^*");
    
  }

  @Override
  public void onPayPending(String pending) {
  }

  @Override
  public void onPaySuccess() {
    pollActivity.showLongToast("充值成功");
    // Only a successful payment goes on to send the join request; the cancel and error paths stop
    // at the toast.
    pollActivity.requestJoin();
  }
}
