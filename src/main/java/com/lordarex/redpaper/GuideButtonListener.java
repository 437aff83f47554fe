package com.lordarex.redpaper;

import android.view.View;

import com.lordarex.libtps.TpsAgent;
import com.lordarex.redpaper.utils.AccessibilityHelper;
import com.lordarex.redpaper.utils.RedpaperActions;

class GuideButtonListener implements View.OnClickListener {

  final SettingGuideActivity activity;

  GuideButtonListener(SettingGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    if (activity.viewPager.getCurrentItem() == 0) {
      AccessibilityHelper.openAccessibilitySettings(activity);
    } else if (activity.viewPager.getCurrentItem() == 1) {
      RedpaperActions.launchApp(activity, "com.tencent.mm");
    } else {
      RedpaperActions.launchApp(activity, "com.tencent.mobileqq");
    }

    TpsAgent.report(activity, "guide_btn", "Setting");
  }
}
