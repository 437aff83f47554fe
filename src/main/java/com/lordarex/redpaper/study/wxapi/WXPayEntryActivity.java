/*
 * Exposes WXCallbackActivity under the payment-callback name the WeChat SDK uses.
 */
package com.lordarex.redpaper.study.wxapi;

import com.maritan.libweixin.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
}
