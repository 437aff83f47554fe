/*
 * Five-page intro pager: initViews inflates the pages into the array, adds one indicator dot per
 * page, and attaches GuidePagerAdapter and a page-change listener. The user leaves through
 * onEnterClick or onAccessibilitySettingClick, or automatically in onResume once the accessibility
 * service is on. Each exit opens MainActivity or AlihbMainActivity depending on isJellyBeanOrLater
 * and finishes this screen.
 */
package com.lordarex.redpaper;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.AccessibilityHelper;

public class GuideActivity extends RPActivity {

	/**
	 * Fixed at 5 slots; initViews fills each one, and addDots uses the array length as the dot
	 * count.
	 */
	View[] pages = new View[5];
	LinearLayout dotsLayout;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
	}

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.vp_container);
		LayoutInflater inflater = getLayoutInflater();
		View view1 = inflater.inflate(R.layout.guide_1, null);
		pages[0] = view1;
		ImageView videoView = (ImageView) view1.findViewById(R.id.iv_video);
		videoView.setOnClickListener(new GuideVideoClickListener(this));
		View view2 = inflater.inflate(R.layout.guide_2, null);
		pages[1] = view2;
		View view3 = inflater.inflate(R.layout.guide_3, null);
		pages[2] = view3;
		View view4 = inflater.inflate(R.layout.guide_4, null);
		pages[3] = view4;
		View view5 = inflater.inflate(R.layout.guide_5, null);
		Button startUsingButton = (Button) view5.findViewById(R.id.guide_btn);
		startUsingButton.setText("开启抢红包之旅");
		TextView enterText = (TextView)view5.findViewById(R.id.guide_enter);
		enterText.setVisibility(View.GONE);
		pages[4] = view5;

		dotsLayout = (LinearLayout) findViewById(R.id.guide_dots);
		addDots(pages.length);
		pager.setAdapter(new GuidePagerAdapter(pages));
		pager.setOnPageChangeListener(new GuidePageChangeListener2(this));
	}

	private void addDots(int dotsSize) {
		for (int i = 0; i < dotsSize; i++) {
			dotsLayout.addView(createDotView());
		}
		// The first dot starts selected to match page 0; this needs dotsSize of at least 1, or
		// getChildAt(0) returns null.
		dotsLayout.getChildAt(0).setSelected(true);
	}

	private View createDotView() {
		return LayoutInflater.from(getApplicationContext()).
				inflate(R.layout.layout_dot, null);
	}

	public void onEnterClick(View view) {
		enterMainActivity();
	}

	public void onAccessibilitySettingClick(View view){
		enterMainActivity();
	}

	private void enterMainActivity(){	
		if (RPConfigSingleton.isJellyBeanOrLater()) {
			launchActivity(MainActivity.class);
		}else{
			launchActivity(AlihbMainActivity.class);
		}
		finish();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so returning from system settings with the service enabled
		// skips the remaining pages.
		if (AccessibilityHelper.isAccessibilityServiceEnabled(this)){
			showLongToast("已成功设置，进入主界面中");
			finish();
			enterMainActivity();
		}
	}
}
