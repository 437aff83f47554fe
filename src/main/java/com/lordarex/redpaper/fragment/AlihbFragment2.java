/*
 * Builds the header rows above an app task list, choosing each header from flags read from
 * RPConfigSingleton, and sets the list behaviour through overrides: cache on, and paging, refresh,
 * empty view and top banner off. Header click listeners call back into onHelpClick, onProtectClick
 * or onVipClick, and each of these launches an activity. The countdown methods measure the time
 * left until a redpaper starts using a server-corrected clock, fill the hour, minute and second
 * views, and post a Runnable one second later; onDestroy cancels those Runnables. The
 * special-channel and app-enabled test is repeated in addHeaders, getRequestUrl,
 * isDefaultAdsVisible and shouldUseTaskList, so these must change together.
 */
package com.lordarex.redpaper.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.apptask.adapter.AppTaskAdapter;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.util.TimeUtils;
import com.lordarex.redpaper.HelpWeixinrpActivity;
import com.lordarex.redpaper.ProtectActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.adapter.RedpaperAppTaskAdapter;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.fragment.AppTaskListFragment;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.maritan.util.StringChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlihbFragment2 extends AppTaskListFragment {
	/**
	 * Package name that addHeaders checks; the protect header is added only when this package is
	 * not installed.
	 */
	private String mobileSafePackage = "com.qihoo360.mobilesafe";
	/**
	 * Maps each task to its row view; loadAppTasks clears it before every load so a rebuild starts
	 * empty.
	 */
	Map<AppTask, View> taskViews = new HashMap<AppTask, View>();
	ArrayList<View> extraViews = new ArrayList<View>();
	private TextView titleView;	
	private TextView festivalHour;
	private TextView festivalMinute;
	private TextView festivalSecond;
	private TextView festivalGrabbing;
	private View festivalCountdown;
	private Runnable festivalTicker;
	private View pollView;	
	private TextView pollHour;
	private TextView pollMoney;
	private TextView pollMinute;
	private TextView pollSecond;
	private View pollGrabbing;
	private View pollCountdown;
	private Runnable pollTicker;
	VirtualRedpaper festivalRedpaper;
	VirtualRedpaper pollRedpaper;
	private ImageView logoView;
	private View festivalItem;
	
	@Override
	protected void addHeaders(ListView listview, LayoutInflater inflater) {
		
		// The help header stays while HELP_CLICK is set, while the task list is off, or while
		// fewer than two grabs are counted. For example, getGrabbedNumber() of 1 shows it whatever
		// the flags are. The order of the addHeaderView calls (help, VIP, protect) is the
		// on-screen order.
		if (RPConfigSingleton.getInstance().isFlagSet("HELP_CLICK") 
				|| !shouldUseTaskList()
				|| RPConfigSingleton.getInstance().getGrabbedNumber() < 2) {
			addHelpHeader(listview, inflater);
		}
		
		if (!RPConfigSingleton.getInstance().isVip()) {
			addVipHeader(listview, inflater);
		}
		
		if (!RPConfigSingleton.getInstance().isAppInstalled(mobileSafePackage)) {
			addProtectHeader(listview, inflater);
		}

		// Same condition as isDefaultAdsVisible; getRequestUrl serves the audit list exactly
		// when this is false.
		if (!RPConfigSingleton.getInstance().isSpecialChannel()
				|| RPConfigSingleton.getInstance().isAppEnabled()) 
			loadAppTasks(listview, inflater);
	}
	
	private void addHelpHeader(ListView listview, LayoutInflater inflater) {
		// Inflating with a null root means the ListView supplies the header's layout params.
		View headerView = inflater.inflate(R.layout.header_weixinrp_help, null);
		// The listener ends in onHelpClick, which sets HELP_CLICK, so later builds keep this
		// header.
		headerView.setOnClickListener(new HelpClickListener(this));
		listview.addHeaderView(headerView);
	}
	
	private void addProtectHeader(ListView listview, LayoutInflater inflater) {
		View headerView = inflater.inflate(R.layout.header_weixinrp_protect,
				null);
		headerView.setOnClickListener(new ProtectClickListener(this));
		listview.addHeaderView(headerView);
	}
	
	private void addVipHeader(ListView listview, LayoutInflater inflater) {
		View headerView = inflater.inflate(R.layout.header_weixinrp_vip,
				null);
		headerView.setOnClickListener(new VipClickListener(this));
		listview.addHeaderView(headerView);
	}
	
	private void addPollHeader(ListView listview, LayoutInflater inflater) {
		View headerView = inflater.inflate(R.layout.header_redpaper_poll,
				null);
		listview.addHeaderView(headerView);		
		// These poll fields are only assigned here, and showPollRedpaper and startPollCountDown
		// dereference them.
		pollView = headerView.findViewById(R.id.rp_redpaper_poll);
		pollView.setOnClickListener(new OpenPollDetailListener(this));
		pollMoney = (TextView) headerView.findViewById(R.id.rp_poll_redpaper_money);
		pollHour = (TextView) headerView.findViewById(R.id.tv_poll_countdown_hour);
		pollMinute = (TextView) headerView.findViewById(R.id.tv_poll_countdown_minute);
		pollSecond = (TextView) headerView.findViewById(R.id.tv_poll_countdown_second);
		pollGrabbing = headerView.findViewById(R.id.tv_poll_grabbing);
		pollCountdown = headerView.findViewById(R.id.ll_poll_countdown);
	}
	
	private void addFestivalHeader(ListView listview, LayoutInflater inflater) {
		View headerView = inflater
				.inflate(R.layout.header_count_down, null);
		headerView.setOnClickListener(new AlihbClickListener(this));
		listview.addHeaderView(headerView);
		festivalItem = headerView.findViewById(R.id.rl_festival_item);
		festivalHour = (TextView) headerView
				.findViewById(R.id.tv_festival_countdown_hour);
		festivalMinute = (TextView) headerView
				.findViewById(R.id.tv_festival_countdown_minute);
		festivalSecond = (TextView) headerView
				.findViewById(R.id.tv_festival_countdown_second);
		festivalGrabbing = (TextView) headerView
				.findViewById(R.id.tv_festival_grabbing);
		festivalCountdown = headerView.findViewById(R.id.ll_festival_countdown);
		logoView = (ImageView) headerView.findViewById(R.id.iv_logo);
		titleView = (TextView)headerView.findViewById(R.id.tv_app_title);		
		// Runs last, after every festival view field is assigned; the festival methods below
		// dereference those fields.
		loadFestivalConfig();
	}
	
	private void loadAppTasks(ListView listview, LayoutInflater inflater) {		
		taskViews.clear();
		new AppRecommendAdapter(this, getMartianActivity().getScreenHeight(), getMartianActivity().getScreenWidth(), inflater, listview).load();
	}
	
	private void loadFestivalConfig() {
		new VirtualRedpaperCallback(this).executeParallel();
	}
	
	/**
	 * true shows the festival item and hides the grabbing label; false does the reverse.
	 */
	void updateLoadingState(boolean finished) {
		if (finished) {
			festivalItem.setVisibility(View.VISIBLE);		
			festivalGrabbing.setVisibility(View.GONE);
		} else {
			festivalItem.setVisibility(View.GONE);
			festivalGrabbing.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The item is made visible before the state update; the title is replaced only when non-empty,
	 * so otherwise the layout's own title stays.
	 */
	void showFestivalRedpaper(VirtualRedpaper redpaper, boolean finished) {
		festivalItem.setVisibility(View.VISIBLE);		
		updateFestivalState(redpaper, finished);
		if (!StringChecks.isEmpty(redpaper.getTitle())) 
			titleView.setText(redpaper.getTitle());
	}
	
	/**
	 * A finished redpaper shows the grabbing label and starts no ticker; an unfinished one shows
	 * the countdown and starts it.
	 */
	void updateFestivalState(VirtualRedpaper redpaper, boolean finished) {		
		if (finished) {
			festivalGrabbing.setVisibility(View.VISIBLE);
			festivalCountdown.setVisibility(View.GONE);
		} else {
			festivalGrabbing.setVisibility(View.GONE);
			festivalCountdown.setVisibility(View.VISIBLE);
			startFestivalCountDown(redpaper);
		}
	}

	void showPollRedpaper(VirtualRedpaper redpaper) {
		if (redpaper == null) {
			return;
		}
		pollView.setVisibility(View.VISIBLE);
		pollMoney.setText(redpaper.getnTotalMoney() / 100 + "元");
		startPollCountDown(redpaper);
	}
	
	/**
	 * Called by startPollCountDown once time runs out; the unfinished branch restarts the
	 * countdown.
	 */
	void updatePollState(VirtualRedpaper redpaper, boolean finished) {		
		if (finished) {
			pollGrabbing.setVisibility(View.VISIBLE);
			pollCountdown.setVisibility(View.GONE);
		} else {
			pollGrabbing.setVisibility(View.GONE);
			pollCountdown.setVisibility(View.VISIBLE);
			startPollCountDown(redpaper);
		}
	}
	
	private void startFestivalCountDown(VirtualRedpaper redpaper) {
		if (redpaper == null)
			return;
		// Local time shifted by diffServerTime so the countdown follows the server clock. For
		// example, a start 90 s away gives diff 90000 and finished false. A null start time leaves
		// diff at 0, which counts as finished.
		long currentTime = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
		long diff = 0L;
		if (redpaper.getStartTime() != null) {
			diff = DateUtils.toMillis(redpaper.getStartTime())
					- currentTime;
		}
		// Unlike the poll version, this one still writes digits and posts a ticker when finished,
		// passing the flag to the task.
		boolean finished = diff <= 0;
		long hour = TimeUtils.getHours(diff);
		long minute = TimeUtils.getMinutes(diff);
		long second = TimeUtils.getSeconds(diff);
		festivalHour.setText(String.format("%02d", hour));
		festivalMinute.setText(String.format("%02d", minute));
		festivalSecond.setText(String.format("%02d", second));
		festivalTicker = new PollUpdateTask(this, redpaper, finished);

		// Each call overwrites festivalTicker, so only the newest Runnable is kept for onDestroy
		// to remove through the same view.
		festivalHour.postDelayed(festivalTicker, 1000);
	}	

	private void startPollCountDown(VirtualRedpaper redpaper) {
		if (redpaper == null)
			return;
		long currentTime = System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
		long diff = 0L;
		if (redpaper.getStartTime() != null) {
			diff = DateUtils.toMillis(redpaper.getStartTime())
					- currentTime;
		}
		// When time is up it switches to the grabbing state and returns without posting, so the
		// countdown stops here; updatePollState(true) does not call back in.
		boolean finished = diff <= 0;
		if (finished) {
			updatePollState(redpaper, finished);
			return;
		}
		
		long hour = TimeUtils.getHours(diff);
		long minute = TimeUtils.getMinutes(diff);
		long second = TimeUtils.getSeconds(diff);
		pollHour.setText(String.format("%02d", hour));
		pollMinute.setText(String.format("%02d", minute));
		pollSecond.setText(String.format("%02d", second));
		// finished is always false here, because the finished case returned above.
		pollTicker = new RefreshRedpaperTask(this, finished);

		pollHour.postDelayed(pollTicker, 1000);
	}

	/**
	 * Cached results are used, and paging is turned off below.
	 */
	protected boolean isCacheEnabled() {
		return true;
	}

	protected boolean isPagingEnabled() {
		return false;
	}

	@Override
	protected String getRequestUrl() {
		// Only a special channel without the app enabled gets the audit list; every other case
		// gets the regular list.
		return RPConfigSingleton.getInstance().isSpecialChannel() 
				&& !RPConfigSingleton.getInstance().isAppEnabled() ?
			"http://appserver.example:8081/redpaper/ads/audit/app_recommend.txt"
			: "http://appserver.example:8081/redpaper/ads/app_recommend.txt";
	}

	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each ticker is removed only if a countdown ever started; a ticker is set only after its
		// view was used, so the view is non-null here.
		if (festivalTicker != null) {
			festivalHour.removeCallbacks(festivalTicker);
		}
		if (pollTicker != null) {
			pollHour.removeCallbacks(pollTicker);
		}
	}

	@Override
	protected boolean isEmptyViewShown() {
		return false;
	}

	@Override
	protected boolean isDefaultAdsVisible() {
		// Same test as in addHeaders, so default ads and app task loading appear together.
		return !RPConfigSingleton.getInstance().isSpecialChannel() 
				|| RPConfigSingleton.getInstance().isAppEnabled();
	}

	@Override
	protected boolean shouldUseTaskList() {
		// Also false once the app is rated, which DismissDialogListener records; that in turn
		// makes addHeaders show the help header.
		return (!RPConfigSingleton.getInstance().isSpecialChannel() 
				|| RPConfigSingleton.getInstance().isAppEnabled())
				&& !RPConfigSingleton.getInstance().isAppRated();
	}

	/**
	 * Reached from the VIP header listener that addVipHeader attaches.
	 */
	final void onVipClick() {
		getMartianActivity().launchActivity(VipAppTaskActivity.class);
	}

	protected boolean isTopBannerEnabled() {
		return false;
	}

	@Override
	protected AppTaskAdapter createAdapter(List<AppTask> tasks) {
		return new RedpaperAppTaskAdapter(getMartianActivity(), tasks);
	}

	/**
	 * The flag is set after launching, and it keeps the help header in later addHeaders calls.
	 */
	public void onHelpClick() {
		getMartianActivity().launchActivity(HelpWeixinrpActivity.class);
		RPConfigSingleton.getInstance().setFlag("HELP_CLICK");
	}	

	public void onProtectClick() {
		getMartianActivity().launchActivity(ProtectActivity.class);
	}


}
