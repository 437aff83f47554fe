/*
 * Keeps the action bar's tab selection in step with the pager: each page selected by swiping
 * selects the tab at the same position.
 */
package com.lordarex.libmars.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

class PageSelectListener extends ViewPager.SimpleOnPageChangeListener {
	final TabsActionBarActivity activity;
	final ActionBar actionBar;
	
	PageSelectListener(TabsActionBarActivity activity, ActionBar actionBar) {
		this.activity = activity;
		this.actionBar = actionBar;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Assumes one tab per page, added in pager order.
		actionBar.setSelectedNavigationItem(position);
	}
}
