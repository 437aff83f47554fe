/*
 * Default option values that WXOptionsManager replaces with a copy parsed from JSON, with Gson
 * filling the fields by name. Two methods build share links from the current account in
 * RPConfigSingleton. getShareLink appends the user id when the user is logged in.
 * getInviteShareLink builds a Weixin OAuth authorize URL whose encoded redirect carries the app
 * key, app id, channel and user id, and otherwise falls back to the plain share link. Test mode
 * switches both the callback host and the app id.
 */
package com.lordarex.redpaper.data;

import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.application.RPConfigSingleton;

import java.net.URLEncoder;

public class WXOptions {
  /**
   * These initializers are the defaults that remain when the cached JSON omits a key or cannot be
   * read.
   */
  public boolean forceShare = true;
  public int vipCoins = 88;
  public int vipCoins_half = 58;

  public boolean enableApps1 = false;
  public boolean enableApps2 = false;
  public boolean enableApps7 = true;
  public boolean enableApps8 = false;
  public boolean enableApps9 = false;
  public boolean enableApps10 = false;
  public boolean enableApps11 = false;
  public boolean enableApps12 = false;
  public boolean enableApps16 = false;
  public boolean enableApps17 = false;
  public boolean enableApps18 = false;
  public boolean enableApps20 = false;
  public boolean enableApps21 = false;

  public boolean enableWeixinPay = true;
  public boolean enableVIP2 = false;
  public boolean enableVIP3 = false;
  public boolean enableInviteLink = true;
  public boolean enableTuiaShare = true;

  public String shareLink = "http://t.cn/RLxeBXH";
  public String qihuDownloadUrl = "http://shouji.360.cn/360safe/101000386/360MobileSafe.apk";

  public String alipayDownloadUrl = "http://openbox.mobilem.360.cn/index/d/sid/1939";

  public String wxRedpaperKey = "[微信红包]";
  public String qqRedpaperKey = "[QQ红包]";
  public String momoRedpaperNotificationKey = "";

  public String gdtAppId = "YOUR_GDT_APP_ID";
  public String gdtSplashId = "YOUR_GDT_SPLASH_ID";
  public String gdtInterteristalId = "YOUR_GDT_INTERSTITIAL_ID";

  public String getShareLink() {
    // The uid is joined with '&', so a configured shareLink is expected to already carry a query
    // string.
    return RPConfigSingleton.getInstance().account.isLoggedIn() ? shareLink + "&uid="
        + RPConfigSingleton.getInstance().account.getUser().getUid() : shareLink;
  }

  // Builds a Weixin OAuth link whose callback registers the invitee under the current user
  public String getInviteShareLink() {
    // This local shadows the field, which is why the else branch reads this.shareLink.
    String shareLink = null;
    String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=";
    String appid = "YOUR_WEIXIN_APP_ID";
    String appendUrl =
        "http://api.app-server.example/rpaccount/callback/";

    // Test mode swaps the host and the app id together, so the redirect and the authorize request
    // name the same app.
    if (AppContext.testMode) {
      appendUrl = "http://203.0.113.10/testrpaccount/callback/";
      appid = "YOUR_TEST_WEIXIN_APP_ID";
    }
    // If the user is not logged in or invite links are disabled, the result is the bare field
    // value, without the uid that getShareLink would add.
    if (RPConfigSingleton.getInstance().account.isLoggedIn() && enableInviteLink) {
      // The resulting path reads
      // appKey/appid/channel/0/uid/invite_wx_register.do?package_name=pkg.
      appendUrl += RPConfigSingleton.getInstance().getAppConfig().appKey
          + "/"
          + appid
          + "/"
          + RPConfigSingleton.getInstance().getChannel()
          + "/"
          + "0"
          + "/"
          + RPConfigSingleton.getInstance().account.getUser().getUid()
          + "/invite_wx_register.do?package_name="
          + RPConfigSingleton.getInstance().getPackageName();

      url += appid;
      url += "&redirect_uri=";
      // The whole redirect, including its own query, is percent-encoded so it travels as a single
      // redirect_uri value; the one-argument encode uses the platform default charset.
      appendUrl = URLEncoder.encode(appendUrl);
      url += appendUrl;

      // Fixed OAuth suffix asking for user-info scope with a literal state value and the Weixin
      // redirect fragment.
      url += "&response_type=code&scope=snsapi_userinfo&state=STATE#wechat_redirect";
      shareLink = url;

    } else {
      shareLink = this.shareLink;
    }

    return shareLink;
  }

  public boolean enableApp() {
    // Only enableApps21 decides the result; the other enableApps flags are not consulted here.
    return enableApps21;
  }
}
