/*
 * Main screen that GuideActivity opens when RPConfigSingleton.isJellyBeanOrLater() is false. It
 * asks for confirmation on exit, initialises Bugly and opens any red packet carried by the
 * launching or a new intent. For a logged-in account it uploads two push tokens: the user and
 * channel ids from PushUtils through BaiduPushCallback, and MiPushManager's in-memory reg id
 * through MiPushCallback.
 */
package com.lordarex.redpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lordarex.libpush.PushUtils;
import com.lordarex.mipush.MiPushManager;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperActions;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.rpaccount.account.task2.BindBDPushTokenTask;
import com.lordarex.rpaccount.account.task2.BindMiPushTokenTask;
import com.tencent.bugly.Bugly;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlihbMainActivity extends BackableActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alihb_main);
		setExitConfirm(true);
		handleIntent(this, getIntent());
		Bugly.init(getApplicationContext(), "", false);
		
		if (RPConfigSingleton.getInstance().account != null
				&& RPConfigSingleton.getInstance().account.isLoggedIn()){
			uploadPushUserId();
			uploadPushRegId();
		}
		
	}

	private void uploadPushUserId() {
		String userId = PushUtils.getUserId(this);
		String channelId = PushUtils.getChannelId(this);
		// Both ids must be non-empty, or nothing is sent; no retry happens until the activity is
		// created again.
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
			BindBDPushTokenTask callback = new BaiduPushCallback(this, this);
			callback.getParams().setUserId(PushUtils.getUserId(this));
			callback.getParams().setChannelId(PushUtils.getChannelId(this));
			callback.execute();
		}
	}
	
	private void uploadPushRegId() {
		String regId = MiPushManager.getInstance().getRegId();
		// The reg id is set only once the receiver records a registration, so if that finishes
		// after this onCreate, the upload is skipped until the next onCreate.
		if (!TextUtils.isEmpty(regId)) {
			BindMiPushTokenTask callback = new MiPushCallback(this, this);
			callback.getParams().setRegId(regId);
			callback.execute();
			
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(this, intent);
	}

	/**
	 * REDPAPER_DETAIL takes precedence, and VRREDPAPER_DETAIL is read only when the first is
	 * absent, so at most one packet opens per intent.
	 */
	static void handleIntent(Activity activity, Intent intent) {
		Bundle bundle = intent.getBundleExtra("REDPAPER_DETAIL");
		if (bundle != null) {
			RedpaperActions.openRedpaperFromBundle(activity, bundle);
			SimpleDateFormat sdf = new SimpleDateFormat("");
			RedpaperTracker.trackNotificationRedPacket(activity, "click " + sdf.format(new Date()));
		}else{
			bundle = intent.getBundleExtra("VRREDPAPER_DETAIL");
			if (bundle != null) {
				RedpaperActions.openRedpaperFromBundle(activity, bundle);
				SimpleDateFormat sdf = new SimpleDateFormat("");
				RedpaperTracker.trackNotificationRedPacket(activity, "click " + sdf.format(new Date()));
			}

		}
	}

	public void onBackClick(View view) {
		finish();
	}

	public void onOpenVipClick(View view){
		launchActivity(VipAppTaskActivity.class);
	}

	public void onAccountClick(View view){
		launchActivity(SettingActivity.class);
	}
	
}
