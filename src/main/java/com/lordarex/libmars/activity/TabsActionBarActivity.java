package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.Tab;
import android.support.v7.app.ActionBar.TabListener;

import com.lordarex.libmars.R;

/**
 * 可以滑动多个Fragment的容器
 * 如果要用此Activity, Res Id一定要叫  pager,否则Layout文件里面需要重新实现
 */
public abstract class TabsActionBarActivity extends MartianActivity implements TabListener {

	protected ViewPager pager;
	protected FragmentPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libmars_tabs_activity);

		final ActionBar actionBar = getSupportActionBar();
		// Stored in the inherited navigationMode field as well as applied to the action bar. It
		// must be in tab mode before the tabs below are added.
		this.navigationMode = ActionBar.NAVIGATION_MODE_TABS;
		actionBar.setNavigationMode(navigationMode);

		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = createPagerAdapter();
		pager.setAdapter(pagerAdapter);
		// A swipe moves the selected tab, and onTabSelected moves the page, so the two stay in
		// step both ways.
		pager.setOnPageChangeListener(new PageSelectListener(this, actionBar));

		// For each of the sections in the app, add a tab to the action bar.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			// Create a tab with text corresponding to the page title defined by
			// the adapter.
			Tab tab = actionBar.newTab().setText(pagerAdapter.getPageTitle(i))
					.setTabListener(this);
			// Tabs are added in adapter order, so each tab's position equals its page index.
			actionBar.addTab(tab);
		}
	}

	/**
	 * Called once per onCreate. Its getCount() fixes how many tabs are built.
	 */
	public abstract FragmentPagerAdapter createPagerAdapter();

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}
}
