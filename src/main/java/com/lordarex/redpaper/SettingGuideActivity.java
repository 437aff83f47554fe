/*
 * Builds one pager page per step from three parallel arrays, each page with its title, text and
 * button, and adds one indicator dot per page in the same order. The page shown first comes from
 * the intent extra and defaults to 0. One page-change listener keeps the dots in step with the
 * pager.
 */
package com.lordarex.redpaper;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarex.redpaper.application.RPConfigSingleton;

/**
 * How to set up auto grab, in three pages: switch on the accessibility service, then WeChat, then
 * QQ. The extra "guide_setting_position" picks the first page shown; the button acts on the page.
 */
public class SettingGuideActivity extends BackableActivity {

	/**
	 * TITLES, TEXTS and BUTTONS are read with the same index, so each must hold one entry per
	 * page; TITLES.length sets the page count.
	 */
	static final String[] TITLES = {"第一步：开启辅助服务", "微信设置", "QQ设置"};
	static final String[] TEXTS = {
			"在系统的「无障碍」设置中找到本应用，打开它的服务开关。",
			"打开微信，在「设置 - 新消息通知」中打开新消息通知，并保持微信在后台运行。",
			"打开QQ，在「设置 - 消息通知」中打开新消息通知，并保持QQ在后台运行。"};
	static final String[] BUTTONS = {"去开启辅助服务", "打开微信", "打开QQ"};

	ViewPager viewPager;
	ViewGroup indicatorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_guide);
		View[] pages = new View[TITLES.length];
		indicatorLayout = (ViewGroup) findViewById(R.id.ll_setting_guide_dots);
		for (int i = 0; i < pages.length; i++) {
			pages[i] = getLayoutInflater().inflate(R.layout.setting_guide_page, null);
			((TextView) pages[i].findViewById(R.id.tv_setting_guide_title)).setText(TITLES[i]);
			((TextView) pages[i].findViewById(R.id.tv_setting_guide_text)).setText(TEXTS[i]);
			((TextView) pages[i].findViewById(R.id.bn_setting_guide)).setText(BUTTONS[i]);
			// Each page gets its own listener, built from the activity alone; the listener is not
			// given the page index.
			pages[i].findViewById(R.id.bn_setting_guide).setOnClickListener(new GuideButtonListener(this));
			// Passing the parent with attachToRoot false keeps the dot's layout parameters, and
			// addView then appends it, so dot i matches page i.
			indicatorLayout.addView(getLayoutInflater().inflate(R.layout.layout_dot, indicatorLayout, false));
		}
		viewPager = (ViewPager) findViewById(R.id.vp_setting_guide);
		viewPager.setAdapter(new GuidePagerAdapter(pages));
		GuidePageChangeListener listener = new GuidePageChangeListener(this);
		viewPager.addOnPageChangeListener(listener);
		int position = getIntentInt(RPConfigSingleton.KEY_GUIDE_SETTING_POSITION, 0);
		viewPager.setCurrentItem(position);
		// A pager already at page 0 fires no page change for setCurrentItem(0), so the listener is
		// called directly to set the dots for the first page in every case.
		listener.onPageSelected(position);
	}
}
