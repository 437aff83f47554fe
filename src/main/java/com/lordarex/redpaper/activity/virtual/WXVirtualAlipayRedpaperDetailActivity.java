/*
 * Red packet detail screen that adds ads, sharing and a VIP gate to VirtualRedpaperDetailActivity.
 * The ad fragment, the native ad request and the tracked ad all depend on isAdsReady. A click on
 * an ad prefers an app task, then falls back to a web page. Grab results route by rank to the
 * grabbed detail screen or the users list. onDataRefresh shares to Weixin or QQ Zone, and sets
 * shareUnavailable when neither is installed, which checkAccount then reports to the base class.
 */
package com.lordarex.redpaper.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.db.ta.sdk.NonStandardTm;
import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.apptask.share.ShareHelper;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libqq.QQAPIInstance;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.activity.GrabedRedpaperDetailActivity;
import com.lordarex.rpaccount.account.activity.RedpaperUsersListActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.ArrayList;

public class WXVirtualAlipayRedpaperDetailActivity extends VirtualRedpaperDetailActivity 
  implements SplashADListener{
  
  /**
   * Created only by createSplashAd; its callbacks show and hide splashContainer.
   */
  private SplashAD splashAd;
  private ViewGroup splashContainer;
  /**
   * Stays null unless initNonStandardAd runs on a supported API level, so every use checks for
   * null first.
   */
  NonStandardTm nonStandardTm;
  SMNativeAdsResult nativeAdsResult;
  AppTask appTask;
  /**
   * Becomes true only when neither Weixin nor QQ is installed; once set, it is never reset here.
   */
  Boolean shareUnavailable = false;
  /** Set by the first successful share, which then grabs. */
  boolean hasShared;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    splashContainer = (ViewGroup) findViewById(R.id.ll_splash_ads);
    // When ads are not ready, the ads fragment is disabled; otherwise it loads them on start.
    if (!isAdsReady()) {
      getAdsFragment().setAdsEnabled(false);
    } else {
      getAdsFragment().setAdsListener(new VirtualAlipayAdsListener(this));
    }
  }

  // True with a probability of one half
  public static boolean coinFlip() {
    return Math.random() < 0.5;
  }
  
  final void createSplashAd() {
    // The constructor receives this activity as the SplashADListener, so onADPresent and
    // onADDismissed drive the container's visibility.
    splashAd = new SplashAD(this, splashContainer, RPConfigSingleton.getInstance().getQqAppId(), RPConfigSingleton.getInstance().getAdAppId(), this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (isAdsReady()) {
      // Runs on every onStart, so the native ad request repeats each time the screen comes back to
      // the foreground.
      new VirtualAlipayTaskListCallback(this).execute("http://api.host.example/redpaper/dv/get_sm_native_ads.do");
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (nonStandardTm != null) {
      nonStandardTm.destroy();
    }
  }
  
  @Override
  protected void onAdClick() {
    super.onAdClick();
    // The click is reported only when native ad data has been stored.
    if (nativeAdsResult != null) {
      AdsRequester.reportClicks(nativeAdsResult);
    }

    // An app task takes priority; otherwise the ads URL opens in a WebViewActivity and the click
    // is reported to the tracked ad, if there is one.
    if (appTask != null) {
      AppTaskLauncher.launch(
          this, appTask, new VirtualAlipayTaskListener(this));
    } else {
      TaskReporter.reportEvent(this, "tuia", "redpaper_detail");
      WebViewActivity.launch(
          this, adsUrl, true);
      if (nonStandardTm != null) {
        nonStandardTm.adClicked();
      }
    }
  }

  @Override
  public void grabRedpaper(long totalCount, int rank) {
    // A positive rank means the grab succeeded and opens the grabbed detail for result 888. A rank
    // of zero or below shows the users list instead.
    if (rank > 0) {
      Bundle bundle = GrabedRedpaperDetailActivity.buildDetailArguments(totalCount, rank);
      launchActivityForResultWithBundle(WXVirtualGrabedRedpaperDetailActivity.class, bundle, 888);
    } else {
      Bundle bundle = RedpaperUsersListActivity.buildArguments(totalCount, rank);
      launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class, bundle);
    }
  }

  @Override
  public void onCountdownEnd(long totalCount) {
    Bundle bundle = RedpaperUsersListActivity.buildArguments(totalCount);
    launchActivityWithBundle(WXVirtualRedpaperUsersListActivity.class, bundle);
  }

  @Override
  public Boolean checkAccount() {
    return shareUnavailable;
  }
  
  @Override
  public void onDataRefresh() {
    // Weixin is tried first, then QQ Zone, with the same promotional text and the remote share
    // link. Only when neither app is installed does the flag get set.
    if (WeixinShareManager.getInstance().api.isWXAppInstalled()) {
      shareToWeixin(this, "我在【" + getString(R.string.app_name)
          + "】抢千元现金红包，你也快来一起抢吧！！！",
          "我在【" + getString(R.string.app_name)
          + "】抢千元现金红包，你也快来一起抢吧！！！",
          RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);  
    } else if (RPConfigSingleton.getInstance().isAppInstalled("com.tencent.mobileqq")) {
      shareToQzone(this, RPConfigSingleton.getDefaultImageUrl(),
          "分享" + getString(R.string.app_name),
          "我在【" + getString(R.string.app_name)
          + "】抢千元现金红包，你也快来一起抢吧！！！", 
          RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
    } else {
      shareUnavailable = true;
    }  
  }
  
  public void shareToWeixin(Activity activity, String title, String desc, String clickUrl) {
    WeixinShareManager.getInstance()
    .shareToCircle(title, desc, clickUrl, R.drawable.ic_launcher,
      new VirtualAlipayWeixinShareListener(
      this, activity));
  }
      
  public void shareToQzone(Activity activity, String imageUrl, String title, String desc, String clickUrl) {
    ArrayList<String> imageUrls = new ArrayList<String>();
    imageUrls.add(imageUrl);
    QQAPIInstance.getInstance().startQzoneShare(
        activity, title, desc, clickUrl, imageUrls,
        new VirtualAlipayQQShareListener(this, activity));
  }

  @Override
  public Boolean canGrab(int type) {
    // Returning true means the grab is blocked: types 1 and 4 need VIP, so a non-VIP user gets a
    // toast and the VIP screen. Every other type, and VIP users, return false.
    if ((type == 1 || type == 4) && !RPConfigSingleton.getInstance().isVip()) {
      showLongToast("开通VIP才能抢哦~");
      launchActivity(VipAppTaskActivity.class);
      return true;
    }
    return false;
  }

  @Override
  public void onAccountBound() {
    if (RPConfigSingleton.getInstance().account != null) {
      // The account is refreshed only when an account exists and the VIP deadline is positive.
      long deadline = RPConfigSingleton.getInstance().getVipDeadline(this);
      if (deadline > 0) {
        RPConfigSingleton.getInstance().account.refreshAccount(
            this, deadline, 
            new VirtualAlipayAccountListener(this));
      }
    }
  }

  @Override
  public void showSharePopupWindow(View view) {
    ShareHelper.showShareMenu(
        this, view, "分享" + getString(R.string.app_name),
        "我在【" + getString(R.string.app_name) + "】抢千元现金红包，你也快来一起抢吧！！！", 
        RPConfigSingleton.getDefaultImageUrl(),
        RPConfigSingleton.getInstance().remoteConfig.getConfig().shareLink);
  }
  
  @Override
  public boolean isAdsReady() {
    // Ads are ready on every channel except special ones, and on a special channel only when the
    // app is enabled. For example, special and not enabled gives false.
    return !RPConfigSingleton.getInstance().isSpecialChannel()
        || RPConfigSingleton.getInstance().isAppEnabled();
  }
  
  @Override
  public void onADDismissed() {
    splashContainer.setVisibility(View.GONE);
  }
  @Override
  public void onNoAD(int errorCode) {
    
  }
  @Override
  public void onADPresent() {
    splashContainer.setVisibility(View.VISIBLE);
  }

  private void onGrabResult() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results for code 10104 go to the QQ API instance so the pending QQ share can finish. Every
    // result still reaches the base class afterwards.
    switch (requestCode) {
      case 888:
        if (resultCode == RESULT_OK) {
          onGrabResult();
        }
        break;
      case 10104:
        QQAPIInstance.getInstance().setQQActivityResult(requestCode, resultCode, data);
        break;
    }

    super.onActivityResult(requestCode, resultCode, data);
  }
  
  public void initNonStandardAd() {
    // Below API 14 the tracked ad is never created, and the null checks in onDestroy and onAdClick
    // skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        nonStandardTm = new NonStandardTm(this);
        nonStandardTm.loadAd(1609);
        nonStandardTm.setAdListener(new VirtualAlipayTuiaListener(this));
    }
}
}
