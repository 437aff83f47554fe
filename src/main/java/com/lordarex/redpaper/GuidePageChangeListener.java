/*
 * Keeps the guide screen's indicator dots in step with the pager, so that after each page
 * selection only the indicator child at that position is marked selected.
 */
package com.lordarex.redpaper;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

  final SettingGuideActivity activity;

  GuidePageChangeListener(SettingGuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Every child is visited so that the previously selected dot is cleared as well.
    for (int i = 0; i < activity.indicatorLayout.getChildCount(); i++) {
      if (i == position) {
        activity.indicatorLayout.getChildAt(i).setSelected(true);
      } else {
        activity.indicatorLayout.getChildAt(i).setSelected(false);
      }
    }
  }
}
