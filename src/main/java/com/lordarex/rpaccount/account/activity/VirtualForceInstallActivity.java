/*
 * Makes the user install the packet's app and register or try it before the packet can be opened.
 * The packet is rebuilt from intent extras, and the screen closes when it is recreated from saved
 * state, has no extras, or lacks a download URL or package name. The download button launches the
 * installed app or starts its download. Each onResume checks registration and trial through
 * AlipayRedpaperUtils and, once both pass, openRedpaperIfReady hands the packet to the subclass
 * and closes.
 */
package com.lordarex.rpaccount.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.apptask.AlipayRedpaperUtils;
import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.util.DownloadHelper;
import com.lordarex.libmars.widget.CountdownTextView;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * The subclass decides what happens when the packet becomes ready to open.
 */
public abstract class VirtualForceInstallActivity extends MartianActivity {

  /**
   * Left null when onCreate closes the screen early.
   */
  VirtualRedpaper redpaper;

  private ImageView bgImageView;
  private TextView downloadText;
  private TextView downloadHintText;
  private TextView titleText;
  private ImageView iconImageView;
  private CountdownTextView countdownView;
  /**
   * Built from redpaper and shared by the readiness, registration and trial checks.
   */
  private AlipayRedpaper alipayRedpaper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_force_install);
    bgImageView = (ImageView) findViewById(R.id.cp_bg);
    downloadText = (TextView) findViewById(R.id.tv_download);
    downloadHintText = (TextView) findViewById(R.id.tv_download_hint);
    titleText = (TextView) findViewById(R.id.tv_redpaper_title);
    iconImageView = (ImageView) findViewById(R.id.iv_redpaper_icon);
    countdownView = (CountdownTextView) findViewById(R.id.ctv_redpaper_time);
    
    if (savedInstanceState != null) {
      // The packet is never saved, so a recreated screen closes instead of running without data.
      finish();
    } else {
      Bundle intentBundle = getIntent().getExtras();
      if (intentBundle == null) {
        finish();
        // finish only asks for the screen to close, so this toast call still runs.
        showLongToast("获取红包信息失败");
      } else {
        redpaper = VirtualRedpaperDetailActivity.fromBundle(intentBundle);
        // Both fields are needed because the download and launch paths use them.
        if (TextUtils.isEmpty(redpaper.getDownloadUrl()) || TextUtils.isEmpty(redpaper.getPackageName())) {
          showLongToast("无效的红包信息");
          finish();
        } else {
          alipayRedpaper = VirtualRedpaperDetailActivity.toAlipayRedpaper(redpaper);
          AppContext.displayImage(redpaper.getBgImgUrl(), bgImageView,
              new int[] {R.drawable.ah7, R.drawable.ah7, R.drawable.ah7});
          titleText.setText(redpaper.getVrdesc());
          AppContext.displayImage(redpaper.getIconUrl(), iconImageView,
              new int[] {R.drawable.ic_launcher, R.drawable.ic_launcher,
                  R.drawable.ic_launcher});
          countdownView.startCountdownWithFormat(DateUtils.toMillis(redpaper.getStartTime()),
              "00:00:00");
        }
      }
    }
  }

  /**
   * Only when isReady passes does it mark the packet opened, hand it to the subclass, and close
   * the screen.
   */
  private void openRedpaperIfReady() {
    if (AlipayRedpaperUtils.isReady(this, alipayRedpaper)) {
      AlipayRedpaperUtils.markOpened(alipayRedpaper);
      onRedpaperReady(redpaper);
      finish();
    }
  }
  
  protected abstract void onRedpaperReady(VirtualRedpaper redpaper);

  /**
   * Opens the app and starts the packet's open check 300 later, or downloads the app saved as its
   * title plus ".apk".
   */
  public void onDownloadClick(View v) {
    if (AppContext.getInstance().isAppInstalled(redpaper.getPackageName())) {
      AppTaskLauncher.launchApp(this, redpaper.getPackageName());
      showLongToast("正在打开 " + redpaper.getTitle());
      AlipayRedpaperUtils.launchRedpaper(this, alipayRedpaper);
      AlipayRedpaperUtils.scheduleOpenCheck(this, redpaper.getPackageName(), 300L);
    } else {
      DownloadHelper.startDownload(this, redpaper.getDownloadUrl(), redpaper.getTitle() + ".apk", new VirtualForceInstallListener(this), true);
    }
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // The labels change only while the app is installed: not registered, registered but trial not
    // passed, and fully passed, which tries to open the packet.
    if (AppContext.getInstance().isAppInstalled(redpaper.getPackageName())) {
      if (!AlipayRedpaperUtils.isRegistered(this, alipayRedpaper)) {
        downloadText.setText("注册并试用2分钟");
        downloadHintText.setText("注册并试用2分钟后才能开抢哦~");
      } else if (!AlipayRedpaperUtils.isTrialPassed(this, alipayRedpaper)) {
        downloadText.setText("注册试用1分钟");
        downloadHintText.setText("打开注册并试用1分钟后才能抢哦~");
      } else {
        openRedpaperIfReady();
      }
    }
  }
  
  public void onBackClick(View v) {
    finish();
  }
}
