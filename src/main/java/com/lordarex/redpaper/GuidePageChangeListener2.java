/*
 * Keeps GuideActivity's dot indicator in step with the pager. On each page selection only the
 * matching dot is marked selected, and the whole dot row is hidden once the last page is reached.
 */
package com.lordarex.redpaper;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener2 implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;
	
	GuidePageChangeListener2(GuideActivity activity) {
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
		// Dots are matched to pages by index, so the dot count stands for the page count. With 4
		// dots, selecting page 3 selects the fourth dot and hides the row.
		for (int i = 0; i < activity.dotsLayout.getChildCount(); i++) {
			if (i == position) {
				activity.dotsLayout.getChildAt(i).setSelected(true);
			} else {
				activity.dotsLayout.getChildAt(i).setSelected(false);
			}
		}
		
		// The indicator is hidden on the last page
		if (position == activity.dotsLayout.getChildCount() - 1) {
			activity.dotsLayout.setVisibility(View.GONE);
		} else {
			activity.dotsLayout.setVisibility(View.VISIBLE);
		}
	}
}
