package com.lordarex.apptask;

import android.os.Bundle;
import android.view.View;

import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.libmars.activity.MartianActivity;

/**
 * How to join the WeChat group, with a button that opens WeChat.
 */
public class WeixinGroupActivity extends MartianActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weixin_group);
    setHomeAsUp(true);
  }

  public void onOpenWeixinClick(View view) {
    if (!AppTaskLauncher.launchApp(this, "com.tencent.mm")) {
      showLongToast("未安装微信");
    }
  }
}
