/*
 * Exposes WXCallbackActivity under the package and class name the WeChat SDK uses.
 */
package com.lordarex.redpaper.study.wxapi;

import com.maritan.libweixin.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
