/*
 * Turns Alipay payment outcomes for the money-detail screen into toasts on that activity. Only a
 * success also calls refreshAll to reload the screen's data; the result and failure callbacks do
 * nothing.
 */
package com.lordarex.redpaper.activity.virtual;

import com.lordarex.alipay.AlipayHelper;

class MoneyDetailAlipayListener implements AlipayHelper.PayListener {

  final AccountMoneyDetailActivity activity;

  MoneyDetailAlipayListener(AccountMoneyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPayResult(String memo, String result) {

  }

  @Override
  public void onPaySuccess() {
    activity.showLongToast("充值成功, 开心萌萌哒~@^_^@~");
    activity.refreshAll();
  }

  @Override
  public void onPayCancel(String resultStatus) {
    activity.showLongToast("啊! 充值取消了, 撒油娜拉~~>_<~~ - ");
  }

  @Override
  public void onPayError(String resultStatus) {
    // The raw resultStatus is appended to the error toast, so the user sees the status string.
    activity.showLongToast("哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~ - " + resultStatus);
  }

  @Override
  public void onPayProcessing(String resultStatus) {
    activity.showLongToast("充值处理中哦，客官稍等*^\u03bf^*");
  }

  @Override
  public void onPayFailed(String resultStatus) {

  }
}
