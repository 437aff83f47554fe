/*
 * Runs a guess-the-digit red envelope screen on top of MartianActivity. onCreate takes the
 * envelope id, start time, type, status and ad fields from saved state or the launching intent,
 * picks a secret digit 0–9 and starts an async load keyed by vrid. showRedpaper applies a loaded
 * result and either counts down to the start time or shows the guessing or grabbed state. Each
 * digit press spends one try, and a first share or VIP status adds tries, with the share recorded
 * in preferences per start time. Subclasses supply VIP, login, share link and grab-result
 * behaviour through the abstract hooks.
 */
package com.lordarex.rpaccount.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.util.PreferenceHelper;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.MTGetVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;
import com.maritan.libweixin.WeixinShareManager;
import com.maritan.util.StringChecks;

import java.util.Random;

public abstract class VirtualGuestRedpaperActivity extends MartianActivity {

  private TextView descText;
  private String startTimeText;
  TextView keywordText;
  /**
   * Start time in milliseconds; also the suffix of the preference keys for the shared and grabbed
   * flags, so each start time has its own flags.
   */
  private long mtime;
  long vrid;
  private int vrtype = 5;
  private String adsTitle;
  private String adsUrl;
  /**
   * 0 shows the open text in showGuessState and any other value shows the late text; 1 also makes
   * grabOverlay visible in showRedpaper.
   */
  int vrstatus = 0;
  private ImageView grabOverlay;

  private TextView guestKeywordText;
  private TextView leftNumText;
  /**
   * Guesses left: one to begin with, plus one for sharing and three for VIP, each granted once per
   * activity instance.
   */
  private int leftCount = 1;
  private boolean vipRewarded = false;
  /**
   * Replaced in onCreate by randomNumber(); it is not saved in onSaveInstanceState, so a recreated
   * activity draws a new digit.
   */
  private int secretNumber = 4;

  public static final String EXTRA_MTIME = "INTENT_MTIME";
  public static final String EXTRA_VRID = "INTENT_VRID";
  public static final String EXTRA_VRTYPE = "INTENT_VRTYPE";
  public static final String EXTRA_VRSTATUS = "INTENT_VRSTATUS";

  public static final String EXTRA_BG_IMG_URL = "INTENT_BG_IMG_URL";
  public static final String EXTRA_ICON_URL = "INTENT_ICON_URL";
  public static final String EXTRA_DOWNLOAD_URL = "INTENT_DOWNLOAD_URL";
  public static final String EXTRA_TITLE = "INTENT_TITLE";
  public static final String EXTRA_DESC = "INTENT_DESC";
  public static final String EXTRA_FORCE_INSTALL = "INTENT_FORCE_INSTALL";
  public static final String EXTRA_ADS_TITLE = "INTENT_ADS_TITLE";
  public static final String EXTRA_ADS_URL = "INTENT_ADS_URL";
  public static final String EXTRA_PACKAGE_NAME = "INTENT_PACKAGE_NAME";

  /**
   * Packs the envelope into extras under the EXTRA_ keys, with the start time stored as epoch
   * milliseconds; fromBundle reads the same keys back.
   */
  public static Bundle toBundle(VirtualRedpaper redpaper) {
    Bundle bundle = new Bundle();
    bundle.putLong(EXTRA_MTIME, DateUtils.toMillis(redpaper.getStartTime()));
    bundle.putLong(EXTRA_VRID, redpaper.getVrid());
    bundle.putInt(EXTRA_VRTYPE, redpaper.getVrtype());
    bundle.putInt(EXTRA_VRSTATUS, redpaper.getVrstatus());
    bundle.putString(EXTRA_BG_IMG_URL, redpaper.getBgImgUrl());
    bundle.putString(EXTRA_ICON_URL, redpaper.getIconUrl());
    bundle.putString(EXTRA_DOWNLOAD_URL, redpaper.getDownloadUrl());
    bundle.putString(EXTRA_TITLE, redpaper.getTitle());
    bundle.putString(EXTRA_DESC, redpaper.getVrdesc());
    bundle.putBoolean(EXTRA_FORCE_INSTALL, redpaper.getForceInstall());
    bundle.putString(EXTRA_ADS_TITLE, redpaper.getAdsTitle());
    bundle.putString(EXTRA_ADS_URL, redpaper.getAdsUrl());
    bundle.putString(EXTRA_PACKAGE_NAME, redpaper.getPackageName());
    return bundle;
  }

  /**
   * Copies the display and ad fields into an AlipayRedpaper; vrid is narrowed with intValue(), and
   * vrtype and vrstatus are not carried over.
   */
  public static AlipayRedpaper toAlipayRedpaper(VirtualRedpaper redpaper) {
    AlipayRedpaper alipayRedpaper = new AlipayRedpaper();
    alipayRedpaper.setTime(DateUtils.toMillis(redpaper.getStartTime()));
    alipayRedpaper.setRpid(redpaper.getVrid().intValue());
    alipayRedpaper.setPackageName(redpaper.getPackageName());
    alipayRedpaper.setBgImgUrl(redpaper.getBgImgUrl());
    alipayRedpaper.setIconUrl(redpaper.getIconUrl());
    alipayRedpaper.setDownloadUrl(redpaper.getDownloadUrl());
    alipayRedpaper.setTitle(redpaper.getTitle());
    alipayRedpaper.setDesc(redpaper.getVrdesc());
    alipayRedpaper.setForceInstall(redpaper.getForceInstall());
    alipayRedpaper.setAdsTitle(redpaper.getAdsTitle());
    alipayRedpaper.setAdsUrl(redpaper.getAdsUrl());
    return alipayRedpaper;
  }

  public static VirtualRedpaper fromBundle(Bundle bundle) {
    VirtualRedpaper redpaper = new VirtualRedpaper();
    // Converts the stored milliseconds back into the start-time form; if this throws, the
    // exception is swallowed and the start time is left unset while the other fields are still
    // copied.
    try {
      redpaper.setStartTime(DateUtils.normalizeDefaultDate(bundle.getLong(EXTRA_MTIME)));
    } catch (Exception e) {
    }
    redpaper.setVrid(bundle.getLong(EXTRA_VRID));
    redpaper.setPackageName(bundle.getString(EXTRA_PACKAGE_NAME));
    redpaper.setBgImgUrl(bundle.getString(EXTRA_BG_IMG_URL));
    redpaper.setIconUrl(bundle.getString(EXTRA_ICON_URL));
    redpaper.setDownloadUrl(bundle.getString(EXTRA_DOWNLOAD_URL));
    redpaper.setTitle(bundle.getString(EXTRA_TITLE));
    redpaper.setVrdesc(bundle.getString(EXTRA_DESC));
    redpaper.setForceInstall(bundle.getBoolean(EXTRA_FORCE_INSTALL, false));
    redpaper.setAdsTitle(bundle.getString(EXTRA_ADS_TITLE));
    redpaper.setAdsUrl(bundle.getString(EXTRA_ADS_URL));
    redpaper.setVrtype(bundle.getInt(EXTRA_VRTYPE));
    redpaper.setVrstatus(bundle.getInt(EXTRA_VRSTATUS));
    return redpaper;
  }

  RPUserVirtualRedpaper redpaper = null;
  Handler handler = new Handler();
  Runnable countdownTask = new VirtualGuestRedpaperCountdownTask(this);
  /**
   * Remaining time split into days, hours, minutes and seconds, filled by computeCountdown and
   * decremented by tickCountdown.
   */
  long countdownDays;
  long countdownHours;
  long countdownMinutes;
  long countdownSeconds;
  LinearLayout loadingHint;

  public abstract void onVipOpenClick();

  public abstract void onLoggedIn();

  protected abstract String getShareLink();

  public MartianActivity getActivity() {
    return this;
  }

  public abstract void onRedpaperGrabbed(long rpid, int rpmoney);

  public abstract void onRedpaperShareClick(View view);

  public abstract void onCountdownTick(long timeMillis);

  public abstract boolean isVip();

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only these scalar fields survive recreation; the loaded redpaper, leftCount and secretNumber
    // are rebuilt in onCreate, which loads again and resets the tries to 1.
    outState.putLong(EXTRA_MTIME, mtime);
    outState.putLong(EXTRA_VRID, vrid);
    outState.putString(EXTRA_ADS_TITLE, adsTitle);
    outState.putString(EXTRA_ADS_URL, adsUrl);
    outState.putInt(EXTRA_VRTYPE, vrtype);
    outState.putInt(EXTRA_VRSTATUS, vrstatus);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guess_virtual_redpaper);
    setHomeAsUp(true);
    TextView titleText = (TextView) findViewById(R.id.action_bar).findViewById(
        R.id.tv_red_reading_title);
    // Saved state wins over the intent, so a recreated screen keeps values that applyRedpaper
    // updated after launch.
    if (savedInstanceState != null) {
      mtime = savedInstanceState.getLong(EXTRA_MTIME);
      vrid = savedInstanceState.getLong(EXTRA_VRID);
      adsTitle = savedInstanceState.getString(EXTRA_ADS_TITLE);
      adsUrl = savedInstanceState.getString(EXTRA_ADS_URL);
      vrtype = savedInstanceState.getInt(EXTRA_VRTYPE);
      vrstatus = savedInstanceState.getInt(EXTRA_VRSTATUS);
    } else {
      mtime = getIntent().getLongExtra(EXTRA_MTIME, 0L);
      vrid = getIntentLong(EXTRA_VRID, 0L);
      adsTitle = getIntentString(EXTRA_ADS_TITLE);
      adsUrl = getIntentString(EXTRA_ADS_URL);
      vrtype = getIntentInt(EXTRA_VRTYPE, 0);
      vrstatus = getIntentInt(EXTRA_VRSTATUS, 0);
    }
    titleText.setText("猜口令抢红包");
    grabOverlay = (ImageView) findViewById(R.id.ly_grap_over);
    descText = (TextView) findViewById(R.id.rp_descript);
    keywordText = (TextView) findViewById(R.id.rp_keyword);
    loadingHint = (LinearLayout) findViewById(R.id.bs_loading_hint);
    guestKeywordText = (TextView) findViewById(R.id.rp_guest_keyword);
    // The digit is fixed before loading begins; guess compares each press against it.
    secretNumber = randomNumber();
    loadRedpaper();
    // Must run before onStart, because addLeftCount writes into leftNumText, which is assigned
    // here.
    initLeftCountView();
  }

  public void loadRedpaper() {
    // The task is built from VirtualGuestRedpaperCallback with this activity, and only the vrid
    // parameter is set before it runs in parallel.
    MTGetVirtualRedpaperTask task = new VirtualGuestRedpaperCallback(this, getActivity());
    MTGetVirtualRedpaperParams params =
        (MTGetVirtualRedpaperParams) task.getParams();
    params.setVrid(vrid);
    task.executeParallel();
  }

  public void showRedpaper(RPUserVirtualRedpaper redpaper) {
    // A null result or one without an inner envelope takes the else branch, which shows a toast
    // and closes the screen.
    if (redpaper != null && redpaper.getRedpaper() != null) {
      this.redpaper = redpaper;
      VirtualRedpaper virtualRedpaper = redpaper.getRedpaper();
      applyRedpaper(virtualRedpaper);
      if (virtualRedpaper.getVrstatus() == 1) {
        grabOverlay.setVisibility(View.VISIBLE);
      }

      // Positive means the start is still ahead. For example, a start 90 s away gives 90000, so
      // the countdown runs; zero or less goes straight to the guessing state.
      long timeMillis = remainingMillis(virtualRedpaper);
      startTimeText =
          DateUtils.formatDefaultDate(this.redpaper.getRedpaper().getStartTime());
      descText.setText("红包于" + startTimeText + "正式开抢");
      if (timeMillis > 0) {
        startCountdown(timeMillis);
      } else {
        showGuessState(this.redpaper);
      }
    } else {
      showLongToast("获取红包信息失败，该红包已不存在");
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Dereferences redpaper without a null check, so it is only meaningful after showRedpaper has
   * stored a result, as on the startCountdown path.
   */
  public void refreshStartTime() {
    if (redpaper.getRedpaper().getStartTime() != null) {
      startTimeText = DateUtils.formatDefaultDate(redpaper.getRedpaper().getStartTime());
      descText.setText("红包于" + startTimeText + "正式开抢");
    }
  }

  /**
   * Branches on the vrstatus field set by applyRedpaper, not on the argument's own status; the
   * grabbed display takes priority in both branches.
   */
  public void showGuessState(RPUserVirtualRedpaper redpaper) {
    if (vrstatus == 0) {
      if (!showGrabbedState(redpaper)) {
        keywordText.setText("开抢中");
      }
    } else {
      if (!showGrabbedState(redpaper)) {
        keywordText.setText("来迟了");
      }
    }
  }

  // Set non-null properties.
  public void applyRedpaper(VirtualRedpaper vr) {
    if (vr != null) {
      if (vr.getStartTime() != null) {
        mtime = DateUtils.toMillis(vr.getStartTime());
      }
      if (vr.getVrid() != null) {
        vrid = vr.getVrid();
      }
      if (!StringChecks.isEmpty(vr.getAdsTitle())) {
        adsTitle = vr.getAdsTitle();
      }
      if (!StringChecks.isEmpty(vr.getAdsUrl())) {
        adsUrl = vr.getAdsUrl();
      }
      // Unlike the guarded fields above, type and status are primitives and are always
      // overwritten.
      vrtype = vr.getVrtype();
      vrstatus = vr.getVrstatus();
    }
  }

  /**
   * Needs both the grabbed flag and a grab user. It shows the money with a yuan suffix, shows the
   * grab order only when it is nonzero, and reveals the secret digit. A true return stops callers
   * from writing their status text.
   */
  public boolean showGrabbedState(RPUserVirtualRedpaper redpaper) {
    if (redpaper != null && redpaper.getIsGrabbed() && redpaper.getGrabUser() != null) {
      keywordText.setText(MoneyFormat.format(redpaper.getGrabUser().getMoney()) + "元");
      if (redpaper.getGrabUser().getGrabIndex() != 0) {
        descText.setText("恭喜！本轮您第"
            + redpaper.getGrabUser().getGrabIndex().toString()
            + "个抢到红包");
      }
      guestKeywordText.setText(secretNumber + "");
      return true;
    }
    return false;
  }

  public void startCountdown(long timeMillis) {
    computeCountdown(timeMillis);
    refreshStartTime();
    // The first tick is scheduled one second out; the fields already hold the full remaining time.
    handler.postDelayed(countdownTask, 1000);
  }

  public long remainingMillis(VirtualRedpaper redpaper) {
    long curTime = System.currentTimeMillis();
    long expTime = DateUtils.toMillis(redpaper.getStartTime());
    return (expTime - curTime);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops any pending tick so the handler does not keep posting to a destroyed activity.
    handler.removeCallbacks(countdownTask);
  }

  public void onBackClick(View v) {
    finish();
  }

  /**
   * Example: 90061000 ms gives 1 day, 25 total hours minus 24 = 1 hour, 1501 total minutes minus
   * 1440 minus 60 = 1 minute, and 90061 seconds minus 86400, 3600 and 60 = 1 second.
   */
  private void computeCountdown(long timeMillis) {
    countdownDays = timeMillis / (24 * 60 * 60 * 1000);
    countdownHours = (timeMillis / (60 * 60 * 1000) - countdownDays * 24);
    countdownMinutes =
        ((timeMillis / (60 * 1000)) - countdownDays * 24 * 60 - countdownHours * 60);
    countdownSeconds =
        (timeMillis / 1000 - countdownDays * 24 * 60 * 60 - countdownHours * 60 * 60 - countdownMinutes
            * 60);
  }

  /**
   * Once every unit is zero, calls leave the values unchanged. Otherwise it borrows downward, so 1
   * h 0 m 0 s becomes 0 h 59 m 59 s.
   */
  void tickCountdown() {
    if (countdownDays != 0 || countdownHours != 0 || countdownMinutes != 0
        || countdownSeconds != 0) {
      countdownSeconds--;
      if (countdownSeconds < 0) {
        countdownMinutes--;
        countdownSeconds = 59;
        if (countdownMinutes < 0) {
          countdownMinutes = 59;
          countdownHours--;
          if (countdownHours < 0) {
            countdownHours = 23;
            countdownDays--;
          }
        }
      }
    }
  }

  /**
   * Pads single digits for clock display, so 7 becomes "07" and 12 stays "12".
   */
  String pad2(long digit) {
    if (digit < 10) {
      return "0" + digit;
    }
    return digit + "";
  }

  /**
   * Zero days gives an empty string so the day part is hidden; 2 gives "2天 ".
   */
  String formatDays(long days) {
    if (days == 0) {
      return "";
    }
    return days + "天 ";
  }

  final void refreshUi() {
    // Removing the pending tick first keeps the startCountdown inside showRedpaper from leaving
    // two ticks scheduled.
    handler.removeCallbacks(countdownTask);
    showRedpaper(redpaper);
  }

  public void shareToWeixin() {
    String appName = getString(R.string.app_name);
    String message =
        "我在" + "【" + appName + "】抢千元现金红包，你也快来一起抢吧！！！";
    // Shares to WeChat Moments using the subclass's link, with the same message as title and
    // description; GuestRedpaperCallback gets the outcome.
    WeixinShareManager.getInstance().shareToCircle(message, message, getShareLink(),
        R.drawable.ic_launcher, new GuestRedpaperCallback(this));
  }

  public boolean isGrabbedLocally() {
    return PreferenceHelper.getBooleanPref(this, "PREF_REDPAPER_GRABED_" + mtime, false);
  }

  public void markGrabbed() {
    if (!isGrabbedLocally()) {
      PreferenceHelper.saveBooleanPref(this, "PREF_REDPAPER_GRABED_" + mtime, true);
    }
  }

  public void onShareRedpaperClick(View v) {
    shareToWeixin();
  }

  public boolean isSharedLocally() {
    return PreferenceHelper.getBooleanPref(this, "PREF_REDPAPER_SHARED_" + mtime, false);
  }

  /**
   * Only the first share for this start time stores the flag, adds one guess, reports the share
   * and disables the share button.
   */
  public void markShared() {
    if (!isSharedLocally()) {
      PreferenceHelper.saveBooleanPref(this, "PREF_REDPAPER_SHARED_" + mtime, true);
      // Shares the flag with onStart so the bonus is not added twice within one instance.
      if (!sharedRewarded) {
        sharedRewarded = true;
        addLeftCount(1);
        TaskReporter.reportShare(this, "guess");
      }
      TextView shareText = (TextView) findViewById(R.id.tv_share_redpaper);
      shareText.setEnabled(false);
      shareText.setText("已分享");
    }
  }

  private boolean sharedRewarded = false;

  @Override
  protected void onStart() {
    super.onStart();
    TextView shareText = (TextView) findViewById(R.id.tv_share_redpaper);
    // Runs each time the screen becomes visible; the stored flag restores the disabled button and
    // the bonus after recreation, and the rewarded flags stop the bonus from stacking on later
    // starts.
    if (isSharedLocally()) {
      shareText.setEnabled(false);
      shareText.setText("已分享");
      if (!sharedRewarded) {
        addLeftCount(1);
        sharedRewarded = true;
      }
    }
    TextView vipOpenText = (TextView) findViewById(R.id.tv_open_vip);
    // VIP is asked of the subclass on every start, so becoming VIP while away adds three guesses
    // on return.
    if (isVip()) {
      vipOpenText.setEnabled(false);
      vipOpenText.setText("VIP已开启");
      if (!vipRewarded) {
        addLeftCount(3);
        vipRewarded = true;
      }
    }
  }

  private void addLeftCount(int delta) {
    // Negative deltas are allowed; guess passes -1 for each try.
    leftCount += delta;
    leftNumText.setText(leftCount + "");
  }

  private void initLeftCountView() {
    TextView keyboard =
        (TextView) findViewById(R.id.ly_guess_keyboard).findViewById(R.id.gk_num_leave);
    leftNumText = keyboard;
    leftNumText.setText(leftCount + "");
  }

  private void guess(int number, View v) {
    // Guessing is refused until an envelope is loaded and its start time has been reached.
    if (redpaper == null || redpaper.getRedpaper() == null
        || remainingMillis(redpaper.getRedpaper()) > 0) {
      showLongToast("口令尚未准备好哦~");
      return;
    }

    // With no tries left, the result popup opens with status 0 and no try is used.
    if (leftCount <= 0) {
      showLongToast("不能猜了哦~");
      requestPoints(0);
      return;
    }

    // The try is spent before comparing. A miss that uses the last try opens the popup with status
    // 1 right away.
    addLeftCount(-1);
    if (number == secretNumber) {
      grabRedpaper();
      guestKeywordText.setText(number + "");
    } else {
      showLongToast("哎呀，猜错了...");
      if (leftCount <= 0) {
        requestPoints(1);
      }
    }
    // Disables the pressed button in every case that gets past the checks above, so each digit can
    // be tried at most once per screen.
    v.setEnabled(false);
  }

  public void requestPoints(int status) {
    GrabPopup.showGrabResultPopup(this, status, new GuestGrabCallback(this));
  }

  public int randomNumber() {
    Random random = new Random();
    // Uniform over 0 to 9 inclusive.
    return random.nextInt(10);
  }

  public void onNum0Click(View v) {
    guess(0, v);
  }

  public void onNum1Click(View v) {
    guess(1, v);
  }

  public void onNum2Click(View v) {
    guess(2, v);
  }

  public void onNum3Click(View v) {
    guess(3, v);
  }

  public void onNum4Click(View v) {
    guess(4, v);
  }

  public void onNum5Click(View v) {
    guess(5, v);
  }

  public void onNum6Click(View v) {
    guess(6, v);
  }

  public void onNum7Click(View v) {
    guess(7, v);
  }

  public void onNum8Click(View v) {
    guess(8, v);
  }

  public void onNum9Click(View v) {
    guess(9, v);
  }

  public void onShareClick(View v) {
    onRedpaperShareClick(v);
  }

  public void onVipOpenClick(View v) {
    onVipOpenClick();
  }

  public void grabRedpaper() {
    // If redpaper is not valid, get it from server.
    if (redpaper == null || redpaper.getRedpaper() == null) {
      loadRedpaper();
      return;
    }
    // Grabbed?
    if (redpaper.getIsGrabbed()) {
      if (redpaper.getGrabUser() != null) {
        onRedpaperGrabbed(vrid, redpaper.getGrabUser().getMoney());
      } else {
        onRedpaperGrabbed(vrid, 0);
      }
      return;
    }

    // The popup receives the current vrid and vrstatus; the report string afterward is the type
    // name joined with the formatted start time, and any exception while building or sending it is
    // ignored.
    GrabPopup.showGrabOpenPopup(this, vrid, vrstatus, new GuestRedpaperGrabCallback(this));
    try {
      String timestamp = AccountUtils.getTypeName(vrtype)
          + DateUtils.formatTimestamp(mtime);
      openLink(timestamp);
    } catch (Exception e) {
    }
  }

  public void openLink(String url) {
    // Despite its parameter name, this only passes the string to TaskReporter.
    TaskReporter.reportGrabAlipayRedpaper(this, url);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // On this request code with RESULT_OK, the countdown stops and the envelope reloads;
    // onLoggedIn runs only when AccountManager now holds account info.
    if (requestCode == 10001 && resultCode == RESULT_OK) {
      handler.removeCallbacks(countdownTask);
      loadRedpaper();
      if (AccountManager.getInstance().getAccountInfo() != null) {
        onLoggedIn();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
