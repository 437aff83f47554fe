/*
 * Application object holding app-wide settings and services. onCreate initialises the share SDKs,
 * reads the distribution channel from manifest metadata, creates the remote options and the
 * account, restarts the polling service and wires both push listeners. Many getters and setters
 * are thin wrappers over PreferenceHelper keys, so that state survives restarts; VIP status
 * combines those preferences with the logged-in account when there is one. Package-name checks
 * pick per-build credentials, push listeners call parseRedpaper, and share methods hand callbacks
 * to the WeChat and QQ libraries. Two in-memory lists, app tasks and webpage ads, are kept trimmed
 * by age and size.
 */
package com.lordarex.redpaper.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.google.gson.stream.JsonReader;
import com.maritan.libweixin.WeixinAppInfo;
import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libcomm.utils.GsonProvider;
import com.lordarex.libmars.app.AliAppInfo;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.app.QQAppInfo;
import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.libpush.PushManager;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.data.VipIconItem;
import com.lordarex.redpaper.service.PollingService;
import com.lordarex.redpaper.utils.AccessibilityHelper;
import com.lordarex.redpaper.utils.PollingAlarmUtils;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

import java.io.File;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class RPConfigSingleton extends AppContext {

  public static final int LIMIT = 10000;
  public static final String DEFAULT_IMAGE_URL =
      "http://ww2.sinaimg.cn/mw690/88f0931ajw1f68ern1nyij20400400sn.jpg";

  /**
   * Preference keys: renaming one of these strings leaves any value already stored under the old
   * key unreachable, because readers then look under the new name.
   */
  public static final String KEY_AUTO_GRAB = "pref_auto_grab";
  public static final String KEY_KEEP_MAIN_SCREEN_ON = "PREF_KEEP_MAIN_SCREEN_ON";
  private static final String KEY_CHATTING_GRABBING = "PREF_CHATTING_GRABBING";
  public static final String KEY_WEIXIN_SHARED = "pref_weixin_shared";
  public static final String KEY_REDPAPER_WEIXIN_SHARED = "PREF_REDPAPER_WEIXIN_SHARED";
  public static final String KEY_GRABBED_NUMBER = "pref_grabbed_number";
  public static final String KEY_CAN_PUSH_HB = "pref_can_push_hb";
  public static final String KEY_NEXT_NOTICE_TIME = "pref_next_notice_time";
  public static final String KEY_VIP_STATE = "PREF_VIP_STATE";
  public static final String KEY_VIP_DEADLINE = "PREF_VIP_DEADLINE";
  private static final String KEY_APP_RATING = "PREF_APP_RATING";
  private static final String KEY_FOREGROUND_NOTIFICATION = "PREF_FOREGROUND_NOTIFICATION";

  public static final String KEY_GUIDE_SETTING_POSITION = "guide_setting_position";
  /**
   * Relative path ./martian/redpaper/ built with the platform separator; DATA_DIR appends data and
   * a trailing separator, and getDataPath puts getRootDir() and one more separator in front.
   */
  public static final String BASE_DIR = "." + File.separator + "martian"
      + File.separator + "redpaper" + File.separator;

  public static final String DATA_DIR_NAME = "data";

  public static final String DATA_DIR = BASE_DIR + DATA_DIR_NAME + File.separator;

  /**
   * Null until onCreate creates it. isAppEnabled and syncInviteLinkFlag check for null, while
   * getShareUrl and the share methods read it directly and need onCreate to have run.
   */
  public WXOptionsManager remoteConfig;

  /**
   * Set in onCreate from AccountUtils.getInstance. VIP checks treat a null account, a logged-out
   * account and a missing RPAccount alike, falling back to stored preferences.
   */
  public AccountUtils account;

  /**
   * The seven channel flags below are all false until onCreate sets at most one of them.
   * isOfficialChannel, isSpecialChannel, isDebugMode and isHuaweiChannel are built from them.
   */
  private boolean devChannel = false;

  private boolean redpaperChannel = false;

  private boolean tencentChannel = false;

  private boolean huaweiChannel = false;

  private boolean studyBaeChannel = false;

  private boolean baeChannel = false;
  
  private boolean weixinChannel = false;

  /** How often the app has been started, this start included. */
  private int launchCount;

  /**
   * VIP图标.
   */
  public VipIconItem[] vipIconItems = new VipIconItem[] {
      new VipIconItem("加速抢", R.drawable.ic_vip_speedup, R.drawable.ic_vip_speedup_selected),
      new VipIconItem("聊天抢", R.drawable.ic_vip_talk, R.drawable.ic_vip_talk_selected),
      new VipIconItem("锁屏抢", R.drawable.ic_vip_lock, R.drawable.ic_vip_lock_selected),
      new VipIconItem("更省电", R.drawable.ic_vip_power, R.drawable.ic_vip_power_selected),
      new VipIconItem("去广告", R.drawable.ic_vip_ads, R.drawable.ic_vip_ads_selected),
      new VipIconItem("专属抢", R.drawable.ic_vip_proprietary,
          R.drawable.ic_vip_proprietary_selected),
      new VipIconItem("提前抢", R.drawable.ic_vip_pregrap, R.drawable.ic_vip_pregrap_selected),
      new VipIconItem("更稳定", R.drawable.ic_vip_stable, R.drawable.ic_vip_stable_selected),
      new VipIconItem("敬请期待", R.drawable.ic_vip_more, R.drawable.ic_vip_more_selected),
  };

  /**
   * Rolling tasks.
   */
  private List<AppTask> appTasks = new LinkedList<AppTask>();

  /**
   * Held only in memory, so it is empty again after the process restarts; addAds bounds its size
   * by age and count, and both lookups return the first match.
   */
  private List<WebpageAds> webpageAdsList = new LinkedList<WebpageAds>();

  public String getDataPath() {
    return getRootDir() + File.separator + DATA_DIR;
  }

  public boolean isOfficialChannel() {
    // Official means the Redpaper or Tencent channel; both are false when the channel metadata
    // matched neither.
    return redpaperChannel || tencentChannel;
  }

  public boolean canPushHb() {
    // Defaults to true, so pushes and polling are on until the user turns them off.
    return PreferenceHelper.getBooleanPref(this, KEY_CAN_PUSH_HB, true);
  }

  public void setCanPushHb(boolean canPush) {
    PreferenceHelper.saveBooleanPref(this, KEY_CAN_PUSH_HB, canPush);
  }

  public static String getDefaultImageUrl() {
    return DEFAULT_IMAGE_URL;
  }

  /**
   * Flips the stored value and returns the new one: stored true gives false, and the reverse. Only
   * the preference changes; onCreate reads it when deciding whether to start the polling service.
   */
  public boolean toggleCanPushHb() {
    boolean flag = false;
    if (!canPushHb()) {
      flag = true;
    }
    PreferenceHelper.saveBooleanPref(this, KEY_CAN_PUSH_HB, flag);
    return flag;

  }

  public boolean keepMainScreenOn() {
    return PreferenceHelper.getBooleanPref(this, KEY_KEEP_MAIN_SCREEN_ON, false);
  }

  public void setKeepMainScreenOn(boolean keepOn) {
    PreferenceHelper.saveBooleanPref(this, KEY_KEEP_MAIN_SCREEN_ON, keepOn);
  }

  public String getAppKey() {
    // Compares the package name ignoring case: the weixinrp build gets the first key, every other
    // package the second.
    return (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixinrp")) ? "YOUR_APP_KEY_1"
        : "YOUR_APP_KEY_2";
  }

  public String getQqAppId() {
    // Three-way choice by package name ignoring case: weixinrp, then weixin, then any other
    // package.
    return (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixinrp")) ? "YOUR_QQ_APP_ID_1"
        : (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixin")) ? "YOUR_QQ_APP_ID_2"
            : "YOUR_QQ_APP_ID_3";
  }

  public String getAdAppId() {
    // Same three-way package choice as getQqAppId.
    return (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixinrp"))
        ? "YOUR_AD_APP_ID_1"
        : (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixin"))
            ? "YOUR_AD_APP_ID_2"
            : "YOUR_AD_APP_ID_3";
  }

  public String getAdPositionId() {
    // Same three-way package choice as getQqAppId.
    return (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixinrp"))
        ? "YOUR_AD_POSITION_ID_1"
        : (getPackageName().equalsIgnoreCase("com.lordarex.redpaper.weixin"))
            ? "YOUR_AD_POSITION_ID_2"
            : "YOUR_AD_POSITION_ID_3";
  }

  @Override
  public void onCreate() {
    // The AppContext setup runs before anything here. The two share SDK inits that follow call
    // getWeixinAppInfo and getQQAppInfo, which pick credentials from the package name.
    super.onCreate();
    WeixinShareManager.getInstance().init(getApplicationContext(), getWeixinAppInfo());
    QQAPIInstance.getInstance().init(getQQAppInfo(), getApplicationContext());
    
    // Only the first case-insensitive match sets a flag. An unrecognised channel leaves every
    // channel flag false, so isOfficialChannel, isSpecialChannel and isDebugMode are all false.
    String ch = AppContext.getInstance().getMetaData("UMENG_CHANNEL");
    if (ch.equalsIgnoreCase("Redpaper")) {
      redpaperChannel = true;
    } else if (ch.equalsIgnoreCase("Tencent")) {
      tencentChannel = true;
    } else if (ch.equalsIgnoreCase("Dev")) {
      devChannel = true;
    } else if (ch.equalsIgnoreCase("Huawei")) {
      huaweiChannel = true;
    } else if (ch.equalsIgnoreCase("BAE")) {
      baeChannel = true;
    } else if (ch.equalsIgnoreCase("StudyBAE")) { 
      studyBaeChannel = true;
    } else if (ch.equalsIgnoreCase("Weixin")) {
      weixinChannel = true;
    }

    // From here on isAppEnabled reads the remote options instead of defaulting to true.
    remoteConfig = new WXOptionsManager(this);
    AccountUtils.init(getApplicationContext());
    account = AccountUtils.getInstance();
    // getCounter is inherited; the value it returns is what getRedpaperType reports later.
    launchCount = getCounter("app_launch");

    FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");

    // Restart PollingService if needed.
    PollingAlarmUtils.stopPollingService(this,
        PollingService.class, "com.lordarex.redpaper.service.PollingService");
    // Stopping first and starting again only when canPushHb is true means a disabled preference
    // leaves the polling service stopped after start-up.
    if (canPushHb()) {
      PollingAlarmUtils.startPollingService(this, 1,
          PollingService.class, "com.lordarex.redpaper.service.PollingService");
    }

    // Both push libraries get listeners bound to this object before MiPush registers, and both
    // route their payloads through parseRedpaper.
    PushManager.setPushListener(new AppPushListener(this));
    MiPushManager.getInstance().setPushListener(new MiPushListener(this));

    // Unlike the credential getters above, this compares package names exactly, case included:
    // weixinrp, then study, then any other package.
    if (getPackageName().equals("com.lordarex.redpaper.weixinrp")) {
      MiPushManager.getInstance().register(this, "YOUR_MIPUSH_APP_ID_1", "YOUR_MIPUSH_APP_KEY_1");
    } else if (getPackageName().equals("com.lordarex.redpaper.study")) {
      MiPushManager.getInstance().register(this, "YOUR_MIPUSH_APP_ID_2", "YOUR_MIPUSH_APP_KEY_2");
    } else {
      MiPushManager.getInstance().register(this, "YOUR_MIPUSH_APP_ID_3", "YOUR_MIPUSH_APP_KEY_3");
    }
  }

  /**
   * The store and partner channels, where features stay hidden until the remote options enable
   * the apps (isAppEnabled).
   */
  public boolean isSpecialChannel() {
    // Four channels count here; Redpaper, Tencent and Dev never make this true.
    return studyBaeChannel || baeChannel || huaweiChannel || weixinChannel;
  }

  /**
   * Enabled unless the remote config says otherwise.
   */
  public boolean isAppEnabled() {
    // remoteConfig is null only before onCreate has created it; after that the remote options
    // decide.
    return remoteConfig == null ? true : remoteConfig.getConfig().enableApp();
  }

  final VirtualRedpaper parseRedpaper(String jsonResponse) {
    // The JSON text is read twice. parseMsgType pulls out msgType first, and only when it is 2 or
    // 3 does a second reader look for the data object; any other type, including the -1 returned
    // for a missing key or broken JSON, gives null.
    int msgType = parseMsgType(jsonResponse);
    if (msgType != 2 && msgType != 3) {
      return null;
    }
    StringReader reader = new StringReader(jsonResponse);
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      // Walks only top-level keys, skipping each value until the first key named exactly data,
      // then lets Gson read that value from the reader's current position. Example:
      // {"msgType":2,"data":{...}} skips the 2 and returns the parsed data object.
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("data")) {
          VirtualRedpaper redpaper =
              GsonProvider.getInstance().fromJson(jsonReader, VirtualRedpaper.class);
          jsonReader.close();
          return redpaper;
        }
        jsonReader.skipValue();
      }
      // Reached only when the object has no data key, so the method falls through to null.
      jsonReader.endObject();
    } catch (Exception e) {
      // Malformed JSON, a top level that is not an object, or a data value Gson cannot map all end
      // here as null.
      return null;
    }
    return null;
  }

  /**
   * Returns the first top-level msgType read as an int, or -1 when the key is absent, its value
   * cannot be read as an int, or the text is not a JSON object. Keys match case-sensitively, and a
   * msgType nested inside another object is skipped along with its parent.
   */
  private int parseMsgType(String jsonResponse) {
    StringReader reader = new StringReader(jsonResponse);
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("msgType")) {
          int msgType = jsonReader.nextInt();
          jsonReader.close();
          return msgType;
        }
        jsonReader.skipValue();
      }
      jsonReader.endObject();
    } catch (Exception e) {
      return -1;
    }
    return -1;
  }

  @Override
  public WeixinAppInfo getWeixinAppInfo() {
    // Exact package match. weixinrp, weixin and study share one third argument, mobileqq and
    // com.dxt.strive share another, and any unlisted package gets the last set.
    if (getPackageName().equals("com.lordarex.redpaper.mobileqq")) {
      return new WeixinAppInfo("YOUR_WEIXIN_APP_ID_1", "YOUR_WEIXIN_APP_SECRET", "YOUR_WEIXIN_PARTNER_ID_1");
    } else if (getPackageName().equals("com.dxt.strive")) {
      return new WeixinAppInfo("YOUR_WEIXIN_APP_ID_2", "YOUR_WEIXIN_APP_SECRET", "YOUR_WEIXIN_PARTNER_ID_1");
    } else if (getPackageName().equals("com.lordarex.redpaper.weixinrp")) {
      return new WeixinAppInfo("YOUR_WEIXIN_APP_ID_3", "YOUR_WEIXIN_APP_SECRET", "YOUR_WEIXIN_PARTNER_ID_2");
    } else if (getPackageName().equals("com.lordarex.redpaper.weixin")) {
      return new WeixinAppInfo("YOUR_WEIXIN_APP_ID_4", "YOUR_WEIXIN_APP_SECRET", "YOUR_WEIXIN_PARTNER_ID_2");
    } else if (getPackageName().equals("com.lordarex.redpaper.study")) {
      return new WeixinAppInfo("YOUR_WEIXIN_APP_ID_5", "YOUR_WEIXIN_APP_SECRET", "YOUR_WEIXIN_PARTNER_ID_2");
    } else {
      return new WeixinAppInfo("YOUR_WEIXIN_APP_ID_6", "YOUR_WEIXIN_APP_SECRET", "YOUR_WEIXIN_PARTNER_ID_3");
    }
  }

  @Override
  public QQAppInfo getQQAppInfo() {
    // Exact package match. taoxs, study and any unlisted package all receive the same id, so only
    // mobileqq, weixinrp and weixin differ.
    if (getPackageName().equals("com.lordarex.redpaper.mobileqq")) {
      return new QQAppInfo("YOUR_QQ_CONNECT_APP_ID_1");
    } else if (getPackageName().equals("com.lordarex.redpaper.weixinrp")) {
      return new QQAppInfo("YOUR_QQ_CONNECT_APP_ID_2");
    } else if (getPackageName().equals("com.lordarex.redpaper.weixin")) {
      return new QQAppInfo("YOUR_QQ_CONNECT_APP_ID_3");
    } else if (getPackageName().equals("com.lordarex.redpaper.taoxs")) {
      return new QQAppInfo("YOUR_QQ_CONNECT_APP_ID_4");
    } else if (getPackageName().equals("com.lordarex.redpaper.study")) {
      return new QQAppInfo("YOUR_QQ_CONNECT_APP_ID_4");
    } else {
      return new QQAppInfo("YOUR_QQ_CONNECT_APP_ID_4");
    }
  }

  @Override
  public AliAppInfo getAliAppInfo() {
    // Both branches pass the same key and secret, so the package check does not change the result.
    if (getPackageName().equals("com.lordarex.redpaper.weixinrp")) {
      return new AliAppInfo("YOUR_ALI_APP_KEY", "YOUR_ALI_APP_SECRET");
    } else {
      return new AliAppInfo("YOUR_ALI_APP_KEY", "YOUR_ALI_APP_SECRET");
    }
  }

  public static RPConfigSingleton getInstance() {
    // Casts the shared AppContext instance. This works only while the application class in use is
    // this one; otherwise the cast throws ClassCastException.
    return (RPConfigSingleton) AppContext.getInstance();
  }

  public long getNextNoticeTime() {
    // Returns 0 when nothing was stored, which is earlier than any real time in milliseconds.
    return PreferenceHelper.getLongPref(this, KEY_NEXT_NOTICE_TIME, 0L);
  }

  public void setNextNoticeTime(long time) {
    PreferenceHelper.saveLongPref(this, KEY_NEXT_NOTICE_TIME, time);
  }

  /**
   * 是否聊天抢.
   */
  public boolean isChattingGrabbing() {
    // Needs VIP as well as the stored switch, so a lapsed VIP reads false while the stored switch
    // keeps its value.
    return isVip()
        && PreferenceHelper.getBooleanPref(this, KEY_CHATTING_GRABBING, false);
  }

  public long getCurrentSlot() {
    // Divides epoch milliseconds by 1600, so the slot number advances every 1.6 seconds and calls
    // within one window return the same value.
    return System.currentTimeMillis() / 1600;
  }

  public long addRandomDelay(long ts) {
    // Adds a random whole number from 0 to 7, scaled by getDecayFactor and truncated to long.
    // Example: factor 0.5 with a draw of 7 adds 3.5, cast down to 3; at factor 1.0 the added range
    // is 0 to 7.
    return ts + (long) (getDecayFactor() * new Random().nextInt(8));
  }

  private float getDecayFactor() {
    // Starts at 1.0 and loses 0.1 for each whole day between now and a fixed reference moment, in
    // either direction since the difference is absolute, then floors at 0.2. Example: 3 days apart
    // gives 0.7; 10 days apart gives 0.0, raised to 0.2.
    float factor = 1.0f;
    try {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      Date date = format.parse("2017-01-27 23:59:59");
      long dateDifference = Math.abs(new Date().getTime() - date.getTime());
      // Integer division keeps whole days only, so 47 hours counts as one day.
      long dateDifferenceDays = dateDifference / (24 * 60 * 60 * 1000);
      factor = 1.0f - 0.1f * dateDifferenceDays;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    if (factor < 0.2f) {
      factor = 0.2f;
    }
    return factor;
  }

  public boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // No active network counts as unavailable.
    return activeNetworkInfo != null ? activeNetworkInfo.isAvailable() : false;
  }

  public void setChattingGrabbing(boolean isChattingGrabbing) {
    PreferenceHelper.saveBooleanPref(this, KEY_CHATTING_GRABBING, isChattingGrabbing);
  }

  public boolean toggleChattingGrabbing() {
    boolean flag = false;
    // isChattingGrabbing is false for a non-VIP, so for them this always stores true and returns
    // true, even when the stored switch was already true.
    if (!isChattingGrabbing()) {
      flag = true;
    }
    PreferenceHelper.saveBooleanPref(this, KEY_CHATTING_GRABBING, flag);
    return flag;
  }

  public void onGrabEvent(long pingGap) {
    // Each call adds one to the stored grab count, whatever the value of pingGap.
    incrementGrabbedNumber(); // Increment global grabbed number.
  }

  public int incrementGrabbedNumber() {
    // Starts from 0 when nothing is stored, so the first grab saves and returns 1.
    int grabbedNumber = getGrabbedNumber();
    grabbedNumber++;
    PreferenceHelper.saveIntPref(this, KEY_GRABBED_NUMBER, grabbedNumber);
    return grabbedNumber;
  }

  public void setAutoGrab(boolean autoGrab) {
    PreferenceHelper.saveBooleanPref(this, KEY_AUTO_GRAB, autoGrab);
  }

  public void toggleAutoGrab() {
    setAutoGrab(!isAutoGrab());
  }

  public boolean isAutoGrab() {
    return PreferenceHelper.getBooleanPref(this, KEY_AUTO_GRAB, false);
  }

  public boolean canAutoGrab() {
    // Needs both the stored switch and an enabled accessibility service; isAutoGrab alone reports
    // only the preference.
    return isAutoGrab() && AccessibilityHelper.isAccessibilityServiceEnabled(this);
  }

  public boolean isWeixinAutoGrab() {
    // Needs the WeChat-shared flag as well as the auto-grab switch.
    return hasWeixinShared() && isAutoGrab();
  }

  /**
   * isWeixinShared and hasWeixinShared read the same key, and setWeixinShared and
   * setWeixinSharedFlag write it, so each pair behaves identically.
   */
  public boolean isWeixinShared() {
    return PreferenceHelper.getBooleanPref(this, KEY_WEIXIN_SHARED, false);
  }

  public void setWeixinShared(boolean weixinShared) {
    PreferenceHelper.saveBooleanPref(this, KEY_WEIXIN_SHARED, weixinShared);
  }

  public boolean hasWeixinShared() {
    return PreferenceHelper.getBooleanPref(this, KEY_WEIXIN_SHARED, false);
  }

  public void setWeixinSharedFlag(boolean weixinShared) {
    PreferenceHelper.saveBooleanPref(this, KEY_WEIXIN_SHARED, weixinShared);
  }

  public int getGrabbedNumber() {
    return PreferenceHelper.getIntPref(this, KEY_GRABBED_NUMBER, 0);
  }

  /**
   * The number of app starts, this one included: the main screen offers rating and sharing at
   * certain counts.
   */
  public int getRedpaperType() {
    return launchCount;
  }

  /** A flag kept by name, across starts: set once, it stays set. */
  public void setFlag(String name) {
    // The key is flag_ followed by the name, so intro becomes flag_intro; isFlagSet reads the same
    // key with a default of false.
    PreferenceHelper.saveBooleanPref(this, "flag_" + name, true);
  }

  public boolean isFlagSet(String name) {
    return PreferenceHelper.getBooleanPref(this, "flag_" + name, false);
  }

  /** True while the flag of that name is not set yet. */
  public boolean checkMark(String name) {
    return !isFlagSet(name);
  }

  /** Legacy mode: the device is older than Jelly Bean and runs the legacy main screen. */
  public boolean isLegacyMode() {
    return !isJellyBeanOrLater();
  }

  /** The market entry is hidden where no app market is installed to rate the app in. */
  public boolean shouldHideMarketEntry(Context context) {
    Intent market = new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.getPackageName()));
    return context.getPackageManager().queryIntentActivities(market, 0).isEmpty();
  }

  public boolean isAppRated() {
    return PreferenceHelper.getBooleanPref(this, KEY_APP_RATING, false);
  }

  public long getSlotBase() {
    // Ten-minute bucket number (epoch ms divided by 600000) minus a fixed offset. getSlotBaseAlt
    // subtracts a different offset, so the two always differ by 333333 buckets.
    return System.currentTimeMillis() / 600000L - 1166666L;
  }

  public long getSlotBaseAlt() {
    return System.currentTimeMillis() / 600000L - 833333L;
  }

  public void setAppRated() {
    PreferenceHelper.saveBooleanPref(this, KEY_APP_RATING, true);
  }

  @Override
  public String getShareUrl() {
    // Needs remoteConfig, which onCreate sets.
    return remoteConfig.getConfig().getShareLink();
  }

  public void shareToQq(Activity activity, String reason, String content) {
    // The remote share link is the target, and the outcome goes to a QqShareListener.
    QQAPIInstance.getInstance().startQQShare(activity, reason, content,
        remoteConfig.getConfig().shareLink,
        "https://mmbiz.qlogo.cn/mmbiz/IPClZDxPF3hIFIiat84GWhKiaBLdYB2TFJGiaQaDhYaOeibns6u61WgfobRmhibPxq2iaw59RLGUtveeMxVMrwUst6ZA/0?wx_fmt=png",
        new QqShareListener(this));
  }

  public void shareToQzone(Activity activity) {
    String content = "【" + getString(R.string.app_name) + "】据说用此神器的人，红包抢到手软！！！ 猛击下载: "
        + getInstance().remoteConfig.getConfig().shareLink;
    ArrayList<String> imageUrls = new ArrayList<String>();
    imageUrls.add("http://t.cn/RGgBb3a");
    // The text carries the app name and the remote share link, with one fixed image URL and the
    // same link as the target.
    QQAPIInstance.getInstance().startQzoneShare(activity, "快来抢红包啦！", content,
        remoteConfig.getConfig().shareLink, imageUrls, new QzoneShareListener(this));
  }

  public void shareToWeixin(Activity activity, String link) {
    // link is passed as both of the first two arguments. On success or cancel, WeixinShareListener
    // sets or clears the WeChat-shared flag.
    WeixinShareManager.getInstance().shareToCircle(link, link,
        remoteConfig.getConfig().shareLink, R.drawable.ic_launcher, new WeixinShareListener(this));
  }

  public void shareToWeixinAndMark(Activity activity, String link) {
    WeixinShareManager.getInstance().shareToCircle(link, link,
        remoteConfig.getConfig().shareLink, R.drawable.ic_launcher,
        new ToggleConfigCallback(this));
    // The shared flag is written as soon as the share is started rather than from the callback.
    setWeixinSharedFlag(true);
  }

  public boolean isRedpaperShared(long hbId) {
    // One key per packet id, rp_share_ plus the id (id 42 gives rp_share_42); it reads false until
    // setRedpaperShared writes it.
    return PreferenceHelper.getBooleanPref(this, "rp_share_" + hbId, false);
  }

  public void setRedpaperShared(long hbId) {
    PreferenceHelper.saveBooleanPref(this, "rp_share_" + hbId, true);
  }

  public void shareRedpaperToWeixin(String link, long hbId) {
    WeixinShareManager.getInstance().shareToCircle(link, link,
        remoteConfig.getConfig().shareLink, R.drawable.ic_launcher,
        new DelayedConfigCallback(this, hbId));
  }

  public boolean isTestMode() {
    return false;
  }

  public boolean isVip() {
    // -1 means no stored deadline; revokeVip writes -1 back.
    long deadline = PreferenceHelper.getLongPref(this, KEY_VIP_DEADLINE, -1L);
    // grantVipDays stores a real deadline here, so this branch runs at most once until revokeVip
    // resets both values.
    if (deadline == -1 && PreferenceHelper.getBooleanPref(this, KEY_VIP_STATE, false)) {
      // VIP state saved without a deadline: grant 92 days.
      grantVipDays(92);
      return true;
    } else if (account == null || !account.isLoggedIn() || account.getRPAccount() == null) {
      // Logged out: VIP while the stored deadline lies in the future, or whenever the stored flag
      // is true, whatever the deadline.
      return System.currentTimeMillis() < deadline
          || PreferenceHelper.getBooleanPref(this, KEY_VIP_STATE, false);
    } else {
      // Logged in: the account's getIsVip above zero also counts, on top of the two local checks.
      return account.getRPAccount().getIsVip() > 0 ||
          System.currentTimeMillis() < deadline
          || PreferenceHelper.getBooleanPref(this, KEY_VIP_STATE, false);
    }
  }

  public void grantVipDays(int days) {
    PreferenceHelper.saveBooleanPref(this, KEY_VIP_STATE, true);
    // days*24*60*60 is evaluated as int before the multiply by 1000L, so it stays exact only up to
    // 24855 days; 92 days adds 7948800000 ms.
    PreferenceHelper.saveLongPref(this, KEY_VIP_DEADLINE,
        System.currentTimeMillis() + days * 24 * 60 * 60 * 1000L);
  }

  public void revokeVip() {
    // Clearing both values leaves isVip with only the account's answer, which is false when logged
    // out.
    PreferenceHelper.saveBooleanPref(this, KEY_VIP_STATE, false);
    PreferenceHelper.saveLongPref(this, KEY_VIP_DEADLINE, -1L);
  }

  public Long computeDeadline(int days) {
    // Same deadline arithmetic as grantVipDays, returned without being saved.
    return System.currentTimeMillis() + days * 24 * 60 * 60 * 1000L;
  }

  public Long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  public long getVipDeadline(Context context) {
    long deadline = -1L;
    // Logged out: the stored deadline, or -1 when it is absent or reading it throws. Logged in:
    // the account's deadline.
    if (account == null || !account.isLoggedIn() || account.getRPAccount() == null) {
      try {
        deadline = PreferenceHelper.getLongPref(context, KEY_VIP_DEADLINE, -1L);
      } catch (Exception e) {
        // ignore.
      }
    } else {
      deadline = account.getRPAccount().getDeadline();
    }
    return deadline;
  }

  public boolean isVipExpired(Context context) {
    long currentTimeMillis = System.currentTimeMillis();
    if (account == null || !account.isLoggedIn() || account.getRPAccount() == null) {
      long deadline = PreferenceHelper.getLongPref(context, KEY_VIP_DEADLINE, -1L);
      // -1 means no deadline and never counts as expired, and a deadline equal to now is still
      // valid. Example: a deadline 1000 ms in the past gives true.
      if (deadline == -1L || deadline >= currentTimeMillis) {
        return false;
      } else {
        return true;
      }
    } else {
      // Same rule, applied to the account's deadline.
      if (account.getRPAccount().getDeadline().longValue() == -1L
          || account.getRPAccount().getDeadline() >= currentTimeMillis) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public boolean isDebugMode() {
    // releaseMode comes from AppContext; only the Dev channel can be in debug mode.
    return devChannel && !releaseMode;
  }

  public boolean isTaoxsPackage() {
    return getPackageName().equals("com.lordarex.redpaper.taoxs");
  }

  public boolean isForegroundNotification() {
    return PreferenceHelper.getBooleanPref(this, KEY_FOREGROUND_NOTIFICATION, true);
  }

  public void setForegroundNotification(boolean on) {
    PreferenceHelper.saveBooleanPref(this, KEY_FOREGROUND_NOTIFICATION, on);
  }

  public boolean isHuaweiChannel() {
    return huaweiChannel;
  }

  public static boolean isJellyBeanOrLater() {
    // JELLY_BEAN is API level 16.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      return true;
    } else {
      return false;
    }
  }

  public void syncInviteLinkFlag() {
    if (account == null) {
      return;
    }
    if (remoteConfig == null) {
      return;
    }
    // Copies the remote enableInviteLink flag onto the account; does nothing while either one is
    // still null.
    account.enableInviteLink = remoteConfig.getConfig().enableInviteLink;
  }

  public AppTask findTaskByFilename(String filename) {
    // Linear scan that returns the first task whose filename matches. The argument must not be
    // null, because equals is called on it.
    for (AppTask task : appTasks) {
      if (filename.equals(task.filename)) {
        return task;
      }
    }
    return null;
  }

  public AppTask findTaskByPackage(String packageName) {
    for (AppTask task: appTasks) {
      if (packageName.equals(task.packageName)) {
        return task;
      }
    }
    return null;
  }

  public void removeTasksByPackage(String packageName) {
    // Removes every matching task, not just the first, going through the iterator so the list can
    // change during the loop.
    Iterator<AppTask> it = appTasks.iterator();
    while (it.hasNext()) {
      AppTask task = it.next();
      if (packageName.equals(task.packageName)) {
        it.remove();
      }
    }
  }

  public void addTask(AppTask task) {
    // Below 10 entries the task is appended directly. From 10 to 100 entries, tasks created more
    // than 600000 ms (10 minutes) ago are dropped first, and above 100 the whole list is cleared;
    // the new task is appended in every case. Example: 12 entries with 5 stale leave 7, then 8
    // after the add; with none stale the list grows to 13.
    if (appTasks.size() < 10) {
      appTasks.add(task);
    } else {
      if (appTasks.size() > 100) {
        appTasks.clear();
      } else {
        Iterator<AppTask> it = appTasks.iterator();
        while (it.hasNext()) {
          AppTask appTask = it.next();
          // createdOn is compared with the current wall clock in milliseconds.
          if (System.currentTimeMillis() - appTask.createdOn > 600000L) {
            it.remove();
          }
        }
      }
      appTasks.add(task);
    }
  }

  public WebpageAds findAdsByFilename(String filename) {
    for (WebpageAds ads : webpageAdsList) {
      if (filename.equals(ads.filename)) {
        return ads;
      }
    }
    return null;
  }

  public WebpageAds findAdsByPackage(String packageName) {
    for (WebpageAds ads : webpageAdsList) {
      if (packageName.equals(ads.packageName)) {
        return ads;
      }
    }
    return null;
  }

  public void addAds(WebpageAds ads) {
    // Same size and age policy as addTask: append below 10, drop entries older than 10 minutes
    // from 10 to 100, clear above 100, then append.
    if (webpageAdsList.size() < 10) {
      webpageAdsList.add(ads);
    } else {
      if (webpageAdsList.size() > 100) {
        webpageAdsList.clear();
      } else {
        Iterator<WebpageAds> it = webpageAdsList.iterator();
        while (it.hasNext()) {
          WebpageAds adsItem = it.next();
          if (System.currentTimeMillis() - adsItem.createdOn > 600000L) {
            it.remove();
          }
        }
      }
      webpageAdsList.add(ads);
    }
  }

  public void removeAdsByFilename(String filename) {
    // Removes every ad with that filename; the argument must not be null.
    Iterator<WebpageAds> it = webpageAdsList.iterator();
    while (it.hasNext()) {
      WebpageAds ads = it.next();
      if (filename.equals(ads.filename)) {
        it.remove();
      }
    }
  }

  public void removeAdsByPackage(String packageName) {
    Iterator<WebpageAds> it = webpageAdsList.iterator();
    while (it.hasNext()) {
      WebpageAds ads = it.next();
      if (packageName.equals(ads.packageName)) {
        it.remove();
      }
    }
  }

}
