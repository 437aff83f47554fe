/*
 * Action button on the setup guide pager; what it opens depends on the current page, and every
 * press is also recorded as a tracking event.
 */
package com.lordarex.redpaper;

import android.view.View;

import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.redpaper.utils.AccessibilityHelper;
import com.lordarex.apptask.share.AppTaskLauncher;

class GuideButtonListener implements View.OnClickListener {

  final SettingGuideActivity activity;

  GuideButtonListener(SettingGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    // Page 0 opens the system accessibility settings, page 1 launches package com.tencent.mm and
    // any later page launches package com.tencent.mobileqq.
    if (activity.viewPager.getCurrentItem() == 0) {
      AccessibilityHelper.openAccessibilitySettings(activity);
    } else if (activity.viewPager.getCurrentItem() == 1) {
      AppTaskLauncher.launchApp(activity, "com.tencent.mm");
    } else {
      AppTaskLauncher.launchApp(activity, "com.tencent.mobileqq");
    }

    RedpaperTracker.trackEvent(activity, "guide_btn", "Setting");
  }
}
