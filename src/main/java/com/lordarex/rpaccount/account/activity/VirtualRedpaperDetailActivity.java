/*
 * Base screen for one virtual red packet. It takes the packet's start time, id, type, status and
 * ad link from saved state or the launching intent, loads the user's record of the packet by id,
 * then either counts down to the start through a Handler posting countdownTask or shows the grab
 * outcome. Subclasses supply ad readiness, grabbing, sharing, account handling and the countdown's
 * end. toBundle and fromBundle move a VirtualRedpaper through the same extra keys that onCreate
 * reads.
 */
package com.lordarex.rpaccount.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarex.apptask.data.AlipayRedpaper;
import com.lordarex.apptask.fragment.AdsWebViewFragment;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.grab.GrabPopup;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.MTGetVirtualRedpaperParams;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;
import com.maritan.util.StringChecks;

public abstract class VirtualRedpaperDetailActivity extends MartianActivity {
	private static final String INTENT_MTIME = "INTENT_MTIME";
	private static final String INTENT_VRID = "INTENT_VRID";
	private static final String INTENT_VRTYPE = "INTENT_VRTYPE";	
	private static final String INTENT_VRSTATUS = "INTENT_VRSTATUS";	
	private static final String INTENT_ADS_TITLE = "INTENT_ADS_TITLE";	
	private static final String INTENT_ADS_URL = "INTENT_ADS_URL";	

	/**
	 * These keys are written by toBundle and read by fromBundle only; onCreate and
	 * onSaveInstanceState do not use them.
	 */
	private static final String INTENT_BG_IMG_URL = "INTENT_BG_IMG_URL";
	private static final String INTENT_ICON_URL = "INTENT_ICON_URL";
	private static final String INTENT_DOWNLOAD_URL = "INTENT_DOWNLOAD_URL";
	private static final String INTENT_TITLE = "INTENT_TITLE";
	private static final String INTENT_DESC = "INTENT_DESC";
	private static final String INTENT_FORCE_INSTALL = "INTENT_FORCE_INSTALL";
	private static final String INTENT_PACKAGE_NAME = "INTENT_PACKAGE_NAME";
		

	/**
	 * Null until showUserRedpaper stores a loaded packet; refreshViews dereferences it, and
	 * redrawRedpaper called while it is null closes the screen.
	 */
	RPUserVirtualRedpaper userRedpaper = null;
	protected String adsTitle;
	protected String adsUrl;

	private TextView startButton;
	private AdsWebViewFragment adsFragment;
	private TextView descriptText;

	LinearLayout loadingHint;

	private ImageView grabOverlay;
	long targetTime;
	private String startTimeText;
	private int redpaperType = 0;
	int redpaperStatus = 0;
	TextView keywordText;
	
	public AdsWebViewFragment getAdsFragment() {
		return adsFragment;
	}
	
	abstract public void onDataRefresh();

	abstract public void onAccountBound();

	abstract public boolean isAdsReady();
	
	/**
	 * The button takes the ad title only while a packet is loaded and its start is still ahead;
	 * after the start it keeps the grab or result text.
	 */
	public void setAdsTitle(String adsTitle) {
		this.adsTitle = adsTitle;
		if (userRedpaper != null
				&& getRemainingTime(userRedpaper.getRedpaper()) > 0) {
			startButton.setText(this.adsTitle);
		}
	}
	
	public void setAdsUrl(String adsUrl) {
		this.adsUrl = adsUrl;
	}	

	/**
	 * The start time is stored as epoch millis, the form onCreate and fromBundle read back. The id
	 * is unboxed into putLong, so it must be non-null.
	 */
	public static Bundle toBundle(VirtualRedpaper virtualRedpaper) {
		Bundle bundle = new Bundle();
		bundle.putLong(INTENT_MTIME, DateUtils.toMillis(virtualRedpaper
				.getStartTime()));
		bundle.putLong(INTENT_VRID, virtualRedpaper.getVrid());
		bundle.putInt(INTENT_VRTYPE, virtualRedpaper.getVrtype());
		bundle.putInt(INTENT_VRSTATUS, virtualRedpaper.getVrstatus());
		bundle.putString(INTENT_BG_IMG_URL, virtualRedpaper.getBgImgUrl());
		bundle.putString(INTENT_ICON_URL, virtualRedpaper.getIconUrl());
		bundle.putString(INTENT_DOWNLOAD_URL, virtualRedpaper.getDownloadUrl());
		bundle.putString(INTENT_TITLE, virtualRedpaper.getTitle());
		bundle.putString(INTENT_DESC, virtualRedpaper.getVrdesc());
		bundle.putBoolean(INTENT_FORCE_INSTALL, virtualRedpaper.getForceInstall());
		bundle.putString(INTENT_ADS_TITLE, virtualRedpaper.getAdsTitle());
		bundle.putString(INTENT_ADS_URL, virtualRedpaper.getAdsUrl());
		bundle.putString(INTENT_PACKAGE_NAME, virtualRedpaper.getPackageName());

		return bundle;
	}
	
	public static AlipayRedpaper toAlipayRedpaper(VirtualRedpaper virtualRedpaper) {
		AlipayRedpaper alipayRedpaper = new AlipayRedpaper();
		alipayRedpaper.setTime(DateUtils.toMillis(virtualRedpaper
				.getStartTime()));
		// The Long id is narrowed to int, so ids outside int range do not carry over; type and
		// status are not copied at all.
		alipayRedpaper.setRpid(virtualRedpaper.getVrid().intValue());
		alipayRedpaper.setPackageName(virtualRedpaper.getPackageName());
		alipayRedpaper.setBgImgUrl(virtualRedpaper.getBgImgUrl());
		alipayRedpaper.setIconUrl(virtualRedpaper.getIconUrl());
		alipayRedpaper.setDownloadUrl(virtualRedpaper.getDownloadUrl());
		alipayRedpaper.setTitle(virtualRedpaper.getTitle());
		alipayRedpaper.setDesc(virtualRedpaper.getVrdesc());
		alipayRedpaper.setForceInstall(virtualRedpaper.getForceInstall());
		alipayRedpaper.setAdsTitle(virtualRedpaper.getAdsTitle());
		alipayRedpaper.setAdsUrl(virtualRedpaper.getAdsUrl());
		return alipayRedpaper;
	}	
	

	public static VirtualRedpaper fromBundle(Bundle bundle) {
		VirtualRedpaper virtualRedpaper = new VirtualRedpaper();
		// A failure while converting the stored millis is swallowed, leaving the start time unset
		// while the other fields are still filled.
		try {
			virtualRedpaper.setStartTime(DateUtils
					.normalizeDefaultDate(bundle.getLong(INTENT_MTIME)));
		} catch (Exception e) {
		}
		// Absent keys fall back to Bundle defaults: id, type and status become 0, strings null and
		// force install false.
		virtualRedpaper.setVrid(bundle.getLong(INTENT_VRID));
		virtualRedpaper.setPackageName(bundle.getString(INTENT_PACKAGE_NAME));
		virtualRedpaper.setBgImgUrl(bundle.getString(INTENT_BG_IMG_URL));
		virtualRedpaper.setIconUrl(bundle.getString(INTENT_ICON_URL));
		virtualRedpaper.setDownloadUrl(bundle.getString(INTENT_DOWNLOAD_URL));
		virtualRedpaper.setTitle(bundle.getString(INTENT_TITLE));
		virtualRedpaper.setVrdesc(bundle.getString(INTENT_DESC));
		virtualRedpaper.setForceInstall(bundle.getBoolean(INTENT_FORCE_INSTALL, false));
		virtualRedpaper.setAdsTitle(bundle.getString(INTENT_ADS_TITLE));
		virtualRedpaper.setAdsUrl(bundle.getString(INTENT_ADS_URL));
		virtualRedpaper.setVrtype(bundle.getInt(INTENT_VRTYPE));
		virtualRedpaper.setVrstatus(bundle.getInt(INTENT_VRSTATUS));
		return virtualRedpaper;
	}
	

	public MartianActivity asActivity() {
		return this;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves only the fields onCreate restores; the rest of the packet is fetched again by id.
		outState.putLong(INTENT_MTIME, startMillis);
		outState.putLong(INTENT_VRID, redpaperId);
		outState.putString(INTENT_ADS_TITLE, adsTitle);
		outState.putString(INTENT_ADS_URL, adsUrl);
		outState.putInt(INTENT_VRTYPE, redpaperType);
		outState.putInt(INTENT_VRSTATUS, redpaperStatus);
		
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置Content
		setContentView(R.layout.activity_alipayrp);
		setHomeAsUp(true);
		
		View si = findViewById(R.id.action_bar);
		TextView redTab = (TextView) si.findViewById(R.id.tv_red_reading_title);	

		// Saved state wins over the intent, so a recreated screen keeps values that applyRedpaper
		// took from the server rather than the launch values.
		if (savedInstanceState != null) {
			startMillis = savedInstanceState.getLong(INTENT_MTIME);
			redpaperId = savedInstanceState.getLong(INTENT_VRID);
			adsTitle = savedInstanceState.getString(INTENT_ADS_TITLE);
			adsUrl = savedInstanceState.getString(INTENT_ADS_URL);
			redpaperType = savedInstanceState.getInt(INTENT_VRTYPE);
			redpaperStatus = savedInstanceState.getInt(INTENT_VRSTATUS);
		} else {
			startMillis = getIntent().getLongExtra(INTENT_MTIME, 0);
			redpaperId = getIntentLong(INTENT_VRID, 0);
			adsTitle = getIntentString(INTENT_ADS_TITLE);
			adsUrl = getIntentString(INTENT_ADS_URL);
			redpaperType = getIntentInt(INTENT_VRTYPE, 0);
			redpaperStatus = getIntentInt(INTENT_VRSTATUS, 0);
		}
		// Types 0 to 3 each get their own title; any other value gets the generic title.
		switch (redpaperType) {
		case 0:
			redTab
					.setText("普通红包详情");
			break;
		case 1:
			redTab
					.setText("VIP红包详情");
			break;
		case 2:
			redTab
					.setText("企业红包详情");
			break;
		case 3:
			redTab
					.setText("彩蛋红包详情");
			break;
		default:
			redTab
					.setText("红包详情");
			break;
		}	
		grabOverlay = (ImageView) findViewById(R.id.ly_grap_over);
		descriptText = (TextView) findViewById(R.id.rp_descript);
		keywordText = (TextView) findViewById(R.id.rp_keyword);
		startButton = (TextView) findViewById(R.id.tv_start);
		
		loadingHint = (LinearLayout) findViewById(R.id.bs_loading_hint);
		adsFragment = (AdsWebViewFragment) getSupportFragmentManager()
				.findFragmentById(R.id.frag_webpage_ads);

		// Runs after all views are found, since showUserRedpaper and the status methods write to
		// them.
		loadRedpaper();

	}

	public long getServerTime() {
		// The local clock plus MTHttpGetParams.diffServerTime; for example, a local 1,000,000 ms
		// with an offset of -2,000 gives 998,000. Every remaining-time check here uses this value,
		// not the raw clock.
		return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Each call builds a new task with redpaperId as its vrid, which is 0 when no id reached the
	 * screen; the task is a VirtualRedpaperDetailCallback given this screen.
	 */
	public void loadRedpaper() {
		// 加载信息
		MTGetVirtualRedpaperTask virtualRedpaperTask = new VirtualRedpaperDetailCallback(
				this, asActivity());
		MTGetVirtualRedpaperParams params = (MTGetVirtualRedpaperParams) virtualRedpaperTask
				.getParams();
		params.setVrid(redpaperId);
		virtualRedpaperTask.executeParallel();
	}

	public void showUserRedpaper(RPUserVirtualRedpaper rpUserRedpaper) {
		
		// A missing packet or packet record closes the screen after a toast, and nothing below
		// runs.
		if (rpUserRedpaper == null || rpUserRedpaper.getRedpaper() == null) {
			showLongToast("获取红包信息失败，该红包已不存在");			
			finish();
			return;
		}
		userRedpaper = rpUserRedpaper;
		// 红包详情
		VirtualRedpaper virtualRedpaper = rpUserRedpaper.getRedpaper();


		// applyRedpaper runs first so that redpaperStatus, read by updateStatusText, holds the
		// server's value.
		applyRedpaper(virtualRedpaper);
		if(virtualRedpaper.getVrstatus() == 1) {
			grabOverlay.setVisibility(View.VISIBLE);
		}

		long currentTime = getServerTime();
		long goalTime = DateUtils.toMillis(virtualRedpaper.getStartTime());


		startTimeText = DateUtils.formatDefaultDate(userRedpaper
				.getRedpaper().getStartTime());
			descriptText.setText("红包于" + startTimeText + "正式开抢");

		//通过倒计时，来判断此红包是否过去，过去显示最终结果
		if(goalTime - currentTime > 0) {
			// Example: a start at 65,000 ms and a server time of 60,000 leave 5,000 ms, so the
			// countdown starts; at or past the start the final status is shown instead.
			startCountdown(goalTime);
		} else {
			updateStatusText(userRedpaper);
		}
	}

	/**
	 * Status 0 gets the open texts and any other status gets the late texts; in both cases a
	 * recorded grab result takes priority.
	 */
	public void updateStatusText(RPUserVirtualRedpaper userRedpaper) {
		if(redpaperStatus == 0) {
			if(!showGrabbedResult(userRedpaper)) {
				keywordText.setText("开抢中");
				startButton.setText("去开抢");
			}
		} else {
			if(!showGrabbedResult(userRedpaper)) {
				keywordText.setText("来迟了");
				startButton.setText("看看大家手气");
			}
		}		
	}
	
	/**
	 * Returns true only when the user grabbed and a grab user record exists; a grab without a
	 * record returns false, so the caller writes the default texts. A grab index of 0 leaves the
	 * start-time description in place.
	 */
	public boolean showGrabbedResult(RPUserVirtualRedpaper userRedpaper) {
		if (userRedpaper != null && userRedpaper.getIsGrabbed()) {
			if(userRedpaper.getGrabUser() != null) {
				keywordText.setText(MoneyFormat.format(userRedpaper
						.getGrabUser().getMoney()) + "元");
				if(userRedpaper.getGrabUser().getGrabIndex() != 0) {
					descriptText.setText("恭喜！本轮您第"
							+ userRedpaper.getGrabUser().getGrabIndex().toString()
							+ "个抢到红包");
				}
				startButton.setText("去看看");
			
			return true;
			}
		}	
		return false;
	}	

	abstract public Boolean checkAccount();

	/**
	 * Requires userRedpaper to be set. The button shows the ad title only when the title and URL
	 * are both non-empty and the subclass reports the ad ready.
	 */
	public void refreshViews() {
		startTimeText = DateUtils.formatDefaultDate(userRedpaper
				.getRedpaper().getStartTime());
		descriptText.setText("红包于" + startTimeText + "正式开抢");
		if (TextUtils.isEmpty(adsTitle) || TextUtils.isEmpty(adsUrl)
				|| !isAdsReady()) {
			startButton.setText("去开抢");
		} else {
			startButton.setText(adsTitle);
		}
	}

	/**
	 * Null or empty incoming fields keep the previous values, so ad data from the intent survives
	 * a server packet without ads; type and status are always overwritten.
	 */
	public void applyRedpaper(VirtualRedpaper virtualRedpaper) {
		if (virtualRedpaper != null) {
			if (virtualRedpaper.getStartTime() != null) {
				startMillis = DateUtils.toMillis(virtualRedpaper.getStartTime());
			}

			if (virtualRedpaper.getVrid() != null) {
				redpaperId = virtualRedpaper.getVrid();
			}


			if (!StringChecks.isEmpty(virtualRedpaper.getAdsTitle())) {
				adsTitle = virtualRedpaper.getAdsTitle();
			}

			if (!StringChecks.isEmpty(virtualRedpaper.getAdsUrl())) {
				adsUrl = virtualRedpaper.getAdsUrl();
			}
			redpaperType = virtualRedpaper.getVrtype();
			redpaperStatus = virtualRedpaper.getVrstatus();
		}
	}
	private long pollStartTime;
	private long pollEndTime;
	private long lastSyncTime;
	private long lastRequestTime;

	Handler handler = new Handler();

	/**
	 * A single shared runnable, so removeCallbacks(countdownTask) cancels whichever tick is
	 * pending.
	 */
	Runnable countdownTask = new CountdownTask(this);

	private long startMillis;

	long redpaperId;

	/**
	 * The first tick runs after 1000 ms. onDestroy, redrawRedpaper and the reload after a login
	 * remove the pending tick.
	 */
	public void startCountdown(long goalTime) {

		this.targetTime = goalTime;
		// Shows the start-time description and the ad or grab button text at once, before the
		// first tick.
		refreshViews();
		handler.postDelayed(countdownTask, 1000);
	}

	abstract public void onCountdownEnd(long endTime);

	/**
	 * Positive while the start is ahead, zero or negative once it is reached; a start of 65,000 ms
	 * at a server time of 60,000 gives 5,000.
	 */
	public long getRemainingTime(VirtualRedpaper weiboRedpaper) {
		long currentTime = getServerTime();
		long goalTime = DateUtils.toMillis(weiboRedpaper.getStartTime());
		return goalTime - currentTime;
	}

	abstract public void grabRedpaper(long vrid,
			final int rpduration);

	@Override
	protected void onDestroy() {
		// Removing the pending tick keeps it from running against a destroyed screen.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();

	}

	public void onBackClick(View view) {
		finish();
	}

	void redrawRedpaper() {
		// The old tick is removed first so that it does not run alongside any countdown restarted
		// by showUserRedpaper.
		handler.removeCallbacks(countdownTask);
		showUserRedpaper(userRedpaper);
	}

	abstract public void showSharePopupWindow	(View view) ;

	public void onShareClick(View view) {
		showSharePopupWindow(view);
	}

	public abstract Boolean canGrab(int vrType);

	public void openLink(String label) {
		TaskReporter.reportGrabAlipayRedpaper(this, label);
	}

	public void onGrabClick(View view) {
		// When canGrab reports true for the current type, the click does nothing further.
		if (canGrab(redpaperType)) {
			return;
		}
		if (userRedpaper == null || userRedpaper.getRedpaper() == null) {
			loadRedpaper();
			return;
		}
		// After the start, a user who already grabbed goes straight to grabRedpaper with 0 as the
		// duration; otherwise status 0 opens the grab popup, any other status calls grabRedpaper,
		// and the click is reported.
		if (getRemainingTime(userRedpaper.getRedpaper()) <= 0) {
			if(userRedpaper.getIsGrabbed()) {
				this.grabRedpaper(redpaperId, 0);
			} else {
				if(userRedpaper.getRedpaper().getVrstatus() == 0) {
					GrabPopup.showGrabOpenPopup(this, redpaperId, redpaperStatus, new RedpaperDetailGrabCallback(this));
				} else {
					this.grabRedpaper(redpaperId, 0);
				}
				// The report label is the type name plus the formatted start time; a failure while
				// building or sending it is ignored, so the click still completes.
				try {
					openLink(AccountUtils.getTypeName(redpaperType)
							+ DateUtils.formatTimestamp(startMillis));
				} catch (Exception e) {
				}

			}
		} else {
			// Before the start, a missing or unready ad gives a wait toast; otherwise the click is
			// reported under the ad title and passed to onAdClick.
			if (StringChecks.isEmpty(adsUrl)
					|| StringChecks.isEmpty(adsTitle) || !isAdsReady()) {
				showLongToast("开抢时间未到，请亲耐心等待哦~~");
				openLink("未开抢");
			} else
			{
				openLink(adsTitle);
				onAdClick();
				
			}
		}

	}

	protected void onAdClick(){}
	
	

	/**
	 * Shows the force-share layout as a list dialog; the share button's click goes to
	 * DismissDialogListener, built from this screen and the dialog, so the dialog is shown before
	 * the listener is made.
	 */
	public void showForceShareDialog(final MartianActivity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View headView = inflater.inflate(R.layout.force_share_dialog, null);
		View taskDownload = headView.findViewById(R.id.bn_share);
		final BaseDialogFragment dialog = ListDialogFragment
				.newBuilder(activity).setView(headView).show();
		taskDownload.setOnClickListener(new DismissDialogListener(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10001 with RESULT_OK reloads the packet and, when an AccountManager
		// instance exists, calls onAccountBound; every result still reaches super.
		if (requestCode == 10001 && resultCode == RESULT_OK) {
			handler.removeCallbacks(countdownTask);
			loadRedpaper();
			if (AccountManager.getInstance() != null) {
				onAccountBound();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
