/*
 * Backs the guide ViewPager with a fixed array of views. The view for a position is added to the
 * container when the pager requests it and removed when the pager destroys it.
 */
package com.lordarex.redpaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves prebuilt page views. The page count follows the array length.
 */
class GuidePagerAdapter extends PagerAdapter {
	final View[] pages;
	
	GuidePagerAdapter(View[] pages) {
		this.pages = pages;
	}


	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, so an identity comparison is enough.
		return view == object;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages[position]);
		return pages[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages[position]);
	}

}
