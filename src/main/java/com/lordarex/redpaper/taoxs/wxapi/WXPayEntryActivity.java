/*
 * Exposes WXCallbackActivity as this package's WeChat payment-callback entry activity.
 */
package com.lordarex.redpaper.taoxs.wxapi;

import com.maritan.libweixin.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
  // 微信支付回调
}
