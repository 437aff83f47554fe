/*
 * Empty subclass of WXCallbackActivity whose entire behavior comes from that parent.
 */
package com.lordarex.redpaper.weixin.wxapi;

import com.maritan.libweixin.WXCallbackActivity;

public class WXPayEntryActivity extends WXCallbackActivity {
}
