/*
 * Shows one virtual company red packet and lets the user grab it once its start time has passed.
 * Its fields come from saved state or intent extras, and loadRedpaper then requests the packet by
 * vrid. onRedpaperLoaded merges the result into the same fields and either starts a countdown on
 * the handler or sets the keyword and start labels. Grab clicks check the start time and whether
 * the advertised package is installed before passing the grab to a popup or to the subclass's
 * grabRedpaper. Server time throughout is the device clock plus MTHttpGetParams.diffServerTime.
 */
package com.lordarex.rpaccount.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maritan.util.StringChecks;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.util.DownloadHelper;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.MTGetVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

/**
 * Subclasses supply the countdown tick, the grab action, the type check done before a grab, and
 * the account reload.
 */
public abstract class VirtualCompanyRedpaperDetailActivity extends MartianActivity {

  /**
   * Start time in epoch millis, replaced by the loaded packet's start time when it has one, and
   * saved across recreation.
   */
  private long startTime;

  private boolean counting = false;

  private ImageView bgImageView;
  private View grabButton;
  private ImageView overImageView;
  private TextView startText;
  private TextView hintText;
  private TextView downloadText;
  private TextView descriptView;
  TextView keywordView;
  long vrid;
  private String adsTitle;
  private String adsUrl;
  private String packageName;
  private String downloadUrl;
  private String desc;
  private String bgImgUrl;
  private int vrType = 4;
  /**
   * 0 gives the "open" labels in updateActionButtons and any other value gives the "too late"
   * labels; the loaded packet's status 1 shows the over image.
   */
  int vrStatus;

  LinearLayout loadingLayout;

  /**
   * Stays null until a non-null packet loads, and onGrabClick reloads instead of grabbing while it
   * is null.
   */
  RPUserVirtualRedpaper userRedpaper = null;

  /**
   * Created with the no-argument constructor while the activity is built, so it posts to the main
   * thread's looper and the countdown runs on the UI thread.
   */
  Handler handler = new Handler();

  /**
   * Holds the absolute start time in server-clock millis passed to startCountdown, not a remaining
   * duration.
   */
  long countdownMillis;
  private String startTimeText;
  /**
   * First posted one second after startCountdown and removed in onDestroy and resetCountdown.
   */
  Runnable countdownRunnable = new VirtualCompanyCountdownTask(this);
  private boolean downloadClicked = false;
  private long syncStartTime;
  private long syncEndTime;
  private boolean forceInstall;
  private long lastCheckTime;
  private long lastPollTime;
  private long lastTickTime;

  /**
   * Writes the packet under the keys onCreate and fromBundle read, converting the start time to
   * epoch millis with DateUtils.toMillis.
   */
  public static Bundle toBundle(VirtualRedpaper virtualRedpaper) {
    Bundle bundle = new Bundle();
    bundle.putLong("INTENT_MTIME", DateUtils.toMillis(virtualRedpaper.getStartTime()));
    bundle.putLong("INTENT_VRID", virtualRedpaper.getVrid());
    bundle.putInt("INTENT_VRTYPE", virtualRedpaper.getVrtype());
    bundle.putInt("INTENT_VRSTATUS", virtualRedpaper.getVrstatus());
    bundle.putString("INTENT_BG_IMG_URL", virtualRedpaper.getBgImgUrl());
    bundle.putString("INTENT_ICON_URL", virtualRedpaper.getIconUrl());
    bundle.putString("INTENT_DOWNLOAD_URL", virtualRedpaper.getDownloadUrl());
    bundle.putString("INTENT_TITLE", virtualRedpaper.getTitle());
    bundle.putString("INTENT_DESC", virtualRedpaper.getVrdesc());
    bundle.putBoolean("INTENT_FORCE_INSTALL", virtualRedpaper.getForceInstall());
    bundle.putString("INTENT_ADS_TITLE", virtualRedpaper.getAdsTitle());
    bundle.putString("INTENT_ADS_URL", virtualRedpaper.getAdsUrl());
    bundle.putString("INTENT_PACKAGE_NAME", virtualRedpaper.getPackageName());
    return bundle;
  }
  
  /**
   * Missing keys come back as 0, null or false, so a bundle without INTENT_VRID yields vrid 0.
   * Force install defaults to false here, while onCreate defaults it to true.
   */
  public static VirtualRedpaper fromBundle(Bundle bundle) {
    VirtualRedpaper virtualRedpaper = new VirtualRedpaper();
    try {
      // If the stored millis cannot be turned back into a start time, the start time stays unset
      // and every other field is still copied.
      virtualRedpaper.setStartTime(DateUtils.normalizeDefaultDate(bundle.getLong("INTENT_MTIME")));
    } catch (Exception e) {
      // 忽略异常
    }
    virtualRedpaper.setVrid(bundle.getLong("INTENT_VRID"));
    virtualRedpaper.setPackageName(bundle.getString("INTENT_PACKAGE_NAME"));
    virtualRedpaper.setBgImgUrl(bundle.getString("INTENT_BG_IMG_URL"));
    virtualRedpaper.setIconUrl(bundle.getString("INTENT_ICON_URL"));
    virtualRedpaper.setDownloadUrl(bundle.getString("INTENT_DOWNLOAD_URL"));
    virtualRedpaper.setTitle(bundle.getString("INTENT_TITLE"));
    virtualRedpaper.setVrdesc(bundle.getString("INTENT_DESC"));
    virtualRedpaper.setForceInstall(bundle.getBoolean("INTENT_FORCE_INSTALL", false));
    virtualRedpaper.setAdsTitle(bundle.getString("INTENT_ADS_TITLE"));
    virtualRedpaper.setAdsUrl(bundle.getString("INTENT_ADS_URL"));
    virtualRedpaper.setVrtype(bundle.getInt("INTENT_VRTYPE"));
    virtualRedpaper.setVrstatus(bundle.getInt("INTENT_VRSTATUS"));
    return virtualRedpaper;
  }

  public MartianActivity getActivity(){
    return this;
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Writes the same keys that onCreate reads back. The fields already hold any values merged
    // from a loaded packet, but userRedpaper is not saved, so the packet is fetched again after
    // recreation.
    outState.putLong("INTENT_MTIME", startTime);
    outState.putLong("INTENT_VRID", vrid);
    outState.putString("INTENT_ADS_TITLE", adsTitle);
    outState.putString("INTENT_ADS_URL", adsUrl);
    outState.putString("INTENT_PACKAGE_NAME", packageName);
    outState.putString("INTENT_DESC", desc);
    outState.putString("INTENT_DOWNLOAD_URL", downloadUrl);
    outState.putString("INTENT_BG_IMG_URL", bgImgUrl);
    outState.putInt("INTENT_VRTYPE", vrType);
    outState.putInt("INTENT_VRSTATUS", vrStatus);
    outState.putBoolean("INTENT_FORCE_INSTALL", forceInstall);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_companyrp);
    setHomeAsUp(true);
    // Saved state takes precedence over the intent, so values merged from an earlier load survive
    // a configuration change.
    if (savedInstanceState != null) {
      startTime = savedInstanceState.getLong("INTENT_MTIME");
      vrid = savedInstanceState.getLong("INTENT_VRID");
      adsTitle = savedInstanceState.getString("INTENT_ADS_TITLE");
      adsUrl = savedInstanceState.getString("INTENT_ADS_URL");
      packageName = savedInstanceState.getString("INTENT_PACKAGE_NAME");
      downloadUrl = savedInstanceState.getString("INTENT_DOWNLOAD_URL");
      desc = savedInstanceState.getString("INTENT_DESC");
      bgImgUrl = savedInstanceState.getString("INTENT_BG_IMG_URL");
      vrType = savedInstanceState.getInt("INTENT_VRTYPE");
      vrStatus = savedInstanceState.getInt("INTENT_VRSTATUS");
      forceInstall = savedInstanceState.getBoolean("INTENT_FORCE_INSTALL");
    } else {
      startTime = getIntent().getLongExtra("INTENT_MTIME", 0L);
      vrid = getIntentLong("INTENT_VRID", 0L);
      adsTitle = getIntentString("INTENT_ADS_TITLE");
      adsUrl = getIntentString("INTENT_ADS_URL");
      packageName = getIntentString("INTENT_PACKAGE_NAME");
      downloadUrl = getIntentString("INTENT_DOWNLOAD_URL");
      desc = getIntentString("INTENT_DESC");
      bgImgUrl = getIntentString("INTENT_BG_IMG_URL");
      vrType = getIntentInt("INTENT_VRTYPE", 0);
      vrStatus = getIntentInt("INTENT_VRSTATUS", 0);
      // A missing force-install extra counts as true here.
      forceInstall = getIntentBoolean("INTENT_FORCE_INSTALL", true);
    }
    bgImageView = (ImageView) findViewById(R.id.cp_bg);
    overImageView = (ImageView) findViewById(R.id.ly_grap_over);
    // The same placeholder drawable is used for all three image states.
    AppContext.displayImage(bgImgUrl, bgImageView, new int[]{R.drawable.ah7, R.drawable.ah7, R.drawable.ah7});
    descriptView = (TextView) findViewById(R.id.rp_descript);
    keywordView = (TextView) findViewById(R.id.rp_keyword);
    startText = (TextView) findViewById(R.id.tv_start);
    loadingLayout = (LinearLayout) findViewById(R.id.bs_loading_hint);
    hintText = (TextView) findViewById(R.id.tv_toushi_hint);
    downloadText = (TextView) findViewById(R.id.tv_download);
    grabButton = (View) findViewById(R.id.rp_grap_btn);
    // Runs after the view lookups because handling the result writes into these views.
    loadRedpaper();
  }


  /**
   * Requests the packet for the current vrid, which is 0 when no id was given, and runs the task
   * in parallel.
   */
  public void loadRedpaper() {
    MTGetVirtualRedpaperTask task = new VirtualCompanyDetailCallback(this,getActivity());
    MTGetVirtualRedpaperParams params = (MTGetVirtualRedpaperParams) task.getParams();
    params.setVrid(vrid);
    task.executeParallel();
  }

  /**
   * A null response or a null packet closes the screen with a toast. Otherwise the packet is
   * stored, merged, and compared with server time. For example, a start at server time 10 000 with
   * now at 4 000 leaves 6 000 ms, which starts the countdown; 0 or less shows the action buttons
   * at once.
   */
  public void onRedpaperLoaded(RPUserVirtualRedpaper redpaper) {
    if (redpaper == null || redpaper.getRedpaper() == null) {
      showLongToast("获取红包信息失败，该红包已不存在");
      finish();
      return;
    }
    userRedpaper = redpaper;
    VirtualRedpaper virtualRedpaper = redpaper.getRedpaper();
    updateFromRedpaper(virtualRedpaper);
    if (virtualRedpaper.getVrstatus() == 1) {
      overImageView.setVisibility(View.VISIBLE);
    }
    long now = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
    long startTimeMillis = DateUtils.toMillis(virtualRedpaper.getStartTime());
    startTimeText = DateUtils.formatDefaultDate(userRedpaper.getRedpaper().getStartTime());
    descriptView.setText("红包于" + startTimeText + "正式开抢");
    long timeMillisUntilStart = startTimeMillis - now;
    if (timeMillisUntilStart > 0) {
      startCountdown(startTimeMillis);
    } else {
      updateActionButtons(userRedpaper);
    }

  }

  /**
   * Merge rule: strings replace the current value only when non-empty, and start time and vrid
   * only when non-null. Type, status and force install always replace it.
   */
  public void updateFromRedpaper(VirtualRedpaper virtualRedpaper) {
    if (virtualRedpaper == null) {
      return;
    }
    if (virtualRedpaper.getStartTime() != null) {
      startTime = DateUtils.toMillis(virtualRedpaper.getStartTime());
    }
    if (virtualRedpaper.getVrid() != null) {
      vrid = virtualRedpaper.getVrid();
    }
    if (!StringChecks.isEmpty(virtualRedpaper.getAdsTitle())) {
      adsTitle = virtualRedpaper.getAdsTitle();
    }
    if (!StringChecks.isEmpty(virtualRedpaper.getAdsUrl())) {
      adsUrl = virtualRedpaper.getAdsUrl();
    }
    if (!StringChecks.isEmpty(virtualRedpaper.getPackageName())) {
      packageName = virtualRedpaper.getPackageName();
    }
    if (!StringChecks.isEmpty(virtualRedpaper.getDownloadUrl())) {
      downloadUrl = virtualRedpaper.getDownloadUrl();
    }
    if (!StringChecks.isEmpty(virtualRedpaper.getVrdesc())) {
      desc = virtualRedpaper.getVrdesc();
    }
    if (!StringChecks.isEmpty(virtualRedpaper.getBgImgUrl())) {
      bgImgUrl = virtualRedpaper.getBgImgUrl();
    }
    vrType = virtualRedpaper.getVrtype();
    vrStatus = virtualRedpaper.getVrstatus();
    forceInstall = virtualRedpaper.getForceInstall();
  }

  /**
   * Device clock plus the stored offset: a device time of 1 000 with a diff of 500 gives 1 500.
   */
  private long currentServerTime() {
    return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
  }

  /**
   * Positive before the start, zero or negative once the packet has started.
   */
  public long getTimeUntilStart(VirtualRedpaper virtualRedpaper) {
    long now = currentServerTime();
    return DateUtils.toMillis(virtualRedpaper.getStartTime()) - now;
  }

  /**
   * In both branches a grabbed result takes priority over the open or closed labels. The branch
   * depends on the vrStatus field, not on the packet passed in.
   */
  public void updateActionButtons(RPUserVirtualRedpaper redpaper) {
    refreshDownloadState();
    if (vrStatus == 0) {
      if(!showGrabbedIfAny(redpaper)){
        keywordView.setText("开抢中");
        startText.setText("去开抢");
      }
    } else {
      if(!showGrabbedIfAny(redpaper)){
        keywordView.setText("来迟了");
        startText.setText("看看大家手气");
      }
    }
  }

  /**
   * Returns true only when the packet is marked grabbed and has a grab user. A grab index of 0
   * leaves the existing description in place.
   */
  public boolean showGrabbedIfAny(RPUserVirtualRedpaper redpaper){
    if (redpaper != null && redpaper.getIsGrabbed() && redpaper.getGrabUser() != null) {
      keywordView.setText(
          MoneyFormat.format(redpaper.getGrabUser().getMoney()) + "元");
      if (redpaper.getGrabUser().getGrabIndex() != 0) {
        descriptView.setText("恭喜！本轮您第" + redpaper.getGrabUser().getGrabIndex().toString() + "个抢到红包");
      }
      startText.setText("看看大家手气");
      return true;
    }
    return false;
  }

  public abstract void onCountdownTick(long time);

  public abstract void grabRedpaper(long virtualRedpaperId,int index);

  public abstract Boolean canGrabType(int vrType);

  /**
   * Clicks do nothing here when canGrabType returns true for the current type. Before the start
   * time there is only a toast, whose text depends on whether the package is installed. After it,
   * an empty package name or an installed app allows the grab and anything else asks for
   * installation.
   */
  public void onGrabClick(View v) {
    if (canGrabType(vrType)) {
      return;
    }
    if (userRedpaper == null) {
      loadRedpaper();
    } else {
      if (getTimeUntilStart(userRedpaper.getRedpaper()) <= 0) {
        // An empty package name means no installation is required.
        if (StringChecks.isEmpty(packageName) || AppContext.getInstance().isAppInstalled(packageName)) {
          showMessage("红包类型：" + vrType);
          // For an already grabbed packet, grabRedpaper runs with index 0 only if a grab user is
          // present; otherwise the click does nothing.
          if (userRedpaper.getIsGrabbed()) {
            if (userRedpaper.getGrabUser() != null) {
              grabRedpaper(vrid,0);
            }
          } else {
            // Status 0 opens the grab popup and any other status goes straight to grabRedpaper.
            if (userRedpaper.getRedpaper().getVrstatus() == 0) {
              GrabPopup.showGrabOpenPopup(this, vrid, vrStatus, new VirtualCompanyGrabListener(this));
            } else {
              grabRedpaper(vrid,0);
            }
            // A failure while formatting the report message is ignored, so it never stops the
            // grab.
            try {
              showMessage(AccountUtils.getTypeName(vrType) + DateUtils.formatTimestamp(startTime));
            } catch (Exception e) {
              // 忽略异常
            }
          }
        } else {
          showLongToast("安装并注册软件才能开抢哦~~");
        }
      } else {
        if (StringChecks.isEmpty(packageName) || AppContext.getInstance().isAppInstalled(packageName)) {
          showLongToast("开抢时间未到，请亲耐心等待哦~~");
          showMessage("未开抢");
        } else {
          showLongToast("安装并注册软件才能开抢哦~~");
        }
      }
    }
  }
  
  /**
   * Three states: no package hides download, installed offers to open the app, otherwise the user
   * is prompted to install. The package may come only with the loaded packet, after onStart.
   */
  public void refreshDownloadState() {
    if (StringChecks.isEmpty(packageName)) {
      downloadText.setVisibility(View.GONE);
      // With no package, a non-empty desc replaces the hint. The installed branch sets desc
      // without this check.
      if (!StringChecks.isEmpty(desc)) {
        hintText.setText(desc);
      }      
    } else if (AppContext.getInstance().isAppInstalled(packageName)) {
      downloadText.setVisibility(View.VISIBLE);
      downloadText.setText("去看看");
      hintText.setText(desc);
    } else {
      downloadText.setVisibility(View.VISIBLE);
      downloadText.setText("下载体验");
      hintText.setText("安装并注册，才能开抢哦");
    }
  }
  
  /**
   * All three of package, title and URL must be present, even just to open an installed app.
   * Downloads are saved as the ads title plus ".apk".
   */
  public void onDownloadClick(View v) {
    downloadClicked = true;
    if (StringChecks.isEmpty(packageName) || StringChecks.isEmpty(adsTitle) || StringChecks.isEmpty(downloadUrl)) {
      showLongToast("无效的软件信息");
      return;
    }
    if (AppContext.getInstance().isAppInstalled(packageName)) {
      AppTaskLauncher.launchApp(this, packageName);
      showLongToast("正在打开" + adsTitle);
      // The report only runs after the launch has been requested.
      TaskReporter.reportCompanyAppOpen(this, adsTitle);
    } else {
      DownloadHelper.startDownload(this, downloadUrl, adsTitle + ".apk", new VirtualCompanyDownloadListener(this), true);      
    }
  }
  @Override
  protected void onResume() {
    super.onResume();
  }
  
  /**
   * Restores the start-time description, which showGrabbedIfAny may have replaced.
   */
  public void refreshCountdownText() {
    descriptView.setText("红包于" + startTimeText + "正式开抢");
    refreshDownloadState();
  }

  /**
   * Takes the absolute start time in server millis, and the first tick comes one second later.
   */
  public void startCountdown(long startTimeMillis) {
    countdownMillis = startTimeMillis;
    refreshCountdownText();
    counting = true;
    handler.postDelayed(countdownRunnable, 1000L);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the pending tick so it cannot run against a destroyed activity.
    handler.removeCallbacks(countdownRunnable);
  }

  public void onBackClick(View v) {
    finish();
  }
  
  /**
   * Stops pending ticks and fetches the packet again, and the new result decides whether counting
   * resumes.
   */
  final void resetCountdown() {
    handler.removeCallbacks(countdownRunnable);
    loadRedpaper();    
  }

  @Override
  public void onStart() {
    super.onStart();
    refreshDownloadState();
  }

  /**
   * Sends each message to TaskReporter rather than showing it on screen.
   */
  public void showMessage(String message) {
    TaskReporter.reportGrabAlipayRedpaper(this, message); 
  }
  
  /**
   * Only request 10001 with RESULT_OK reloads. reloadAccount runs only when an account is
   * present.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 10001 && resultCode == RESULT_OK) {
      resetCountdown();
      if (AccountManager.getInstance().getAccountInfo() != null) {
        reloadAccount();
      }
    }
    // The superclass runs after this activity's own handling.
    super.onActivityResult(requestCode, resultCode, data);
  }

  public abstract void reloadAccount();
}
