/*
 * Declares no members, so every behavior is inherited from WXCallbackActivity.
 */
package com.lordarex.redpaper.weixinrp.wxapi;

import com.maritan.libweixin.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
