/*
 * Screen that holds back a virtual red packet until it has been shared to Weixin. The packet comes
 * from the launch extras. The share is keyed by the packet's start time in milliseconds. After the
 * user returns from sharing, onResume checks that key and opens the packet.
 */
package com.lordarex.redpaper.activity.virtual;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

public class VirtualForceShareActivity extends MartianActivity {
  
  private VirtualRedpaper redpaper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_force_share);
    // A recreated instance finishes at once rather than rebuilding its state from a saved bundle.
    if (savedInstanceState != null) {
      finish();
      return;
    }

    TextView titleTV = (TextView) findViewById(R.id.alihb_users_action_bar).findViewById(R.id.tv_reading_title);
    titleTV.setText("分享现金红包");


    redpaper = VirtualRedpaperDetailActivity.fromBundle(getIntent().getExtras());
    // A null or non-positive start time cannot serve as the share key, so the screen closes.
    // Execution still reaches the end of onCreate, but nothing follows the finish call.
    if (redpaper.getStartTime() == null || DateUtils.toMillis(redpaper.getStartTime()) <= 0) {
      showLongToast("无效的红包时间");
      finish();
    }
  }
  
  public void onWeixinShareClick(View v) {
    // The start time in milliseconds is passed as the share key, the same value onResume checks.
    RPConfigSingleton.getInstance().shareRedpaperToWeixin("我在【" + getString(R.string.app_name) + "】抢支付宝千元现金红包，你也快来一起抢吧！！！", DateUtils.toMillis(redpaper.getStartTime()));
  }
  
  @Override
  protected void onResume() {
    super.onResume();

    // Runs every time the screen returns to the foreground, including after leaving for the share.
    // It goes on only when the packet and its start time exist and the config singleton records
    // that key as shared.
    if (redpaper == null 
        || redpaper.getStartTime() == null
        || !RPConfigSingleton.getInstance().isRedpaperShared(DateUtils.toMillis(redpaper.getStartTime()))) {
      return;
    }

    // After opening the packet, the screen finishes so it cannot be shown again.
    RedpaperActions.openRedpaper(this, redpaper);
    showLongToast("分享成功，正在进入红包详情页");
    finish();
  }
  
}
