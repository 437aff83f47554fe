/*
 * Links taps on the main tab bar to the main view pager.
 */
package com.lordarex.redpaper;

import com.lordarex.libmars.widget.MartianTabWidget;

class MainTabSelectListener implements MartianTabWidget.OnTabSelectedListener {

  final MainActivity activity;

  MainTabSelectListener(MainActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onTabSelected(int position, boolean isClick) {
    // Only clicks move the pager, and they jump without animation; selections where isClick is
    // false change nothing here.
    if (isClick) {
      activity.viewPager.setCurrentItem(position, false);
    }
  }
}
