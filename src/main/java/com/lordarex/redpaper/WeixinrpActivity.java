/*
 * Entry screen for automatic red packet grabbing; its title shows whether the accessibility
 * service is enabled, and its buttons open the setup guide or the video screen.
 */
package com.lordarex.redpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.redpaper.utils.AccessibilityHelper;

public class WeixinrpActivity extends BackableActivity {

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixinrp);
		setHomeAsUp(true);

		View actionBar = findViewById(R.id.redpaper_users_action_bar);
		titleView = (TextView) actionBar.findViewById(R.id.tv_reading_title);
		titleView.setText("开启自动抢红包");
	}

	@Override
	protected void onStart(){
		super.onStart();
		// The check runs in onStart, not onCreate, so the title also updates when the user comes
		// back from the system settings; when enabled, the title turns orange, and otherwise it is
		// white.
		if(AccessibilityHelper.isAccessibilityServiceEnabled(this)){
			titleView.setText("自动抢红包已开启");
			titleView.setTextColor(getResources().getColor(R.color.material_orange_200));
		} else {
			titleView.setText("开启自动抢红包");
			titleView.setTextColor(getResources().getColor(R.color.white));
		}
	}

	public void onBackClick(View v) {
		finish();
	}

	public void onHelpClick(View v) { launchActivity(SettingGuideActivity.class); }

	public void onVideoClick(View v){
		launchActivity(VideoActivity.class);
	}
}
