package com.lordarex.redpaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Serves the activity's prebuilt page views. The page count follows the array length.
 */
class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;
	
	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}


	@Override
	public int getCount() {
		return activity.pageViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key object and the view are
		// identical.
		return view == object;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pageViews[position]);
		return activity.pageViews[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.pageViews[position]);
	}

}
