/*
 * Shows a list of coin-rewarding app tasks, optionally headed by Alipay and WeChat recharge rows,
 * and decides whether a started task earned coins. refresh registers the payment listeners,
 * installs an empty adapter and, unless shouldLoadRemote returns false, loads tasks from
 * getRequestUrl through AppTaskListCallback. startTaskCheck stores pendingTask and taskStartTime.
 * checkTaskResult then polls every second while the task's app stays in the foreground, and
 * handleInstalledTask or finishTaskCheck use elapsed time and install time to decide whether
 * grantCoinsForApp runs. Recharge builds an order with createRechargeOrder, requests its signing
 * info with requestSignInfo and pays through payWithAlipay, with results handled by separate
 * callback classes.
 */
package com.lordarex.rpaccount.account.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.alipay.AlipayHelper;
import com.lordarex.apptask.TaskUtils;
import com.lordarex.apptask.adapter.AppTaskAdapter;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.share.PayHelper;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.apptask.share.UsageAccessChecker;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.libmars.util.LogUtils;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.AccountUtils;
import com.lordarex.rpaccount.account.request.auth.CreateAlihbRechargeOrderParams;
import com.lordarex.rpaccount.account.request.auth.GetSignRechargeInfoParams;
import com.lordarex.rpaccount.account.request.auth.IncreaseCoinsByAppParams;
import com.lordarex.rpaccount.account.response.RPRechargeOrder;
import com.lordarex.rpaccount.account.task2.CreateAlihbRechargeOrderTask;
import com.lordarex.rpaccount.account.task2.GetSignRechargeInfoTask;
import com.lordarex.rpaccount.account.task2.IncreaseCoinsByAppTask;
import com.maritan.libweixin.WeixinShareManager;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public abstract class AppTaskListFragment extends LoadingListFragment implements AppTaskListener {

	AppTaskAdapter adapter;

	/**
	 * Task whose completion is being checked; startTaskCheck sets it, onStart may overwrite it,
	 * and handleInstalledTask and finishTaskCheck read its activateSeconds and packageName.
	 */
	AppTask pendingTask;

	/**
	 * Default exchange rates shown in the header rows until something else assigns them;
	 * getAlipayRate and getWeixinRate expose them.
	 */
	int alipayCoinsPerYuan = 10;
	int weixinCoinsPerYuan = 6;

	private TextView weixinRateText;

	private TextView alipayRateText;

	/**
	 * Set by startTaskCheck; every elapsed-time check measures from this value.
	 */
	private long taskStartTime;

	private final String rechargeSuccessText = "金币充值成功, 开心萌萌哒~@^_^@~";
	private final String rechargeCancelText = "啊! 充值取消了, 撒油娜拉~~>_<~~";
	private final String rechargeErrorText = "哎妈呀, 充值出错了 >_<¦¦¦, 客官再试一次呗~";
	private final String rechargeProcessingText = "充值处理中哦，客官稍等*^ο^*";

	/**
	 * reportAdsDisplayed reports this result at most once per fragment, using adsDisplayed as the
	 * guard.
	 */
	SMNativeAdsResult nativeAdsResult = null;
	boolean adsDisplayed = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		final ListView taskListView = getListView();
		// Headers are added here, before onViewCreated's refresh sets the adapter; on older
		// Android versions, addHeaderView after setAdapter throws.
		addHeaders(taskListView, inflater);

		return view;
	}

	/**
	 * The recharge switch gates both headers; each header then has its own switch, and both
	 * default to true.
	 */
	protected void addHeaders(final ListView taskListView, LayoutInflater inflater) {
		if (!showRechargeView()) {
			return;
		}
		if (shouldShowAlipayHeader()) {
			addAlipayHeader(taskListView, inflater);
		}

		if (shouldShowWeixinHeader()) {
			addWeixinHeader(taskListView, inflater);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refresh();
	}

	/**
	 * A no-op until addAlipayHeader has stored the view; with the defaults the text reads "1元 =
	 * 10金币".
	 */
	void updateAlipayRateText() {
		if (alipayRateText != null) {
			alipayRateText.setText("1元 = " + alipayCoinsPerYuan + "金币");
		}
	}

	private void addAlipayHeader(ListView taskListView, LayoutInflater inflater) {
		// Reuses the task row layout, so its description view doubles as the rate label that
		// updateAlipayRateText rewrites.
		View headerView = inflater.inflate(R.layout.app_task_item, null);
		ImageView logoImg = (ImageView) headerView.findViewById(R.id.app_task_logo);
		TextView nameText = (TextView) headerView.findViewById(R.id.app_task_name);
		alipayRateText = (TextView) headerView.findViewById(R.id.app_task_desc);
		TextView downloadText = (TextView) headerView.findViewById(R.id.app_task_download);
		TextView sizeText = (TextView) headerView.findViewById(R.id.app_task_size_mb);
		TextView descText = (TextView) headerView.findViewById(R.id.app_task_short_desc);
		TextView coinsText = (TextView) headerView.findViewById(R.id.app_task_coins);

		nameText.setText("支付宝支付");
		descText.setText("通过支付宝支付节省应用下载过程");
		downloadText.setText("去支付");

		logoImg.setImageResource(R.drawable.alipay);
		coinsText.setText("");
		sizeText.setVisibility(View.GONE);

		headerView.setClickable(true);
		headerView.setOnClickListener(new RetryClickListener(this));

		taskListView.addHeaderView(headerView);
	}

	void updateWeixinRateText() {
		if (weixinRateText != null) {
			weixinRateText.setText("1元 = " + weixinCoinsPerYuan + "金币");
		}
	}

	/**
	 * Same row layout as the Alipay header; the description view becomes weixinRateText for
	 * updateWeixinRateText.
	 */
	private void addWeixinHeader(ListView taskListView, LayoutInflater inflater) {
		View headerView = inflater.inflate(R.layout.app_task_item, null);
		ImageView logoImg = (ImageView) headerView.findViewById(R.id.app_task_logo);
		TextView nameText = (TextView) headerView.findViewById(R.id.app_task_name);
		weixinRateText = (TextView) headerView.findViewById(R.id.app_task_desc);
		TextView downloadText = (TextView) headerView.findViewById(R.id.app_task_download);
		TextView sizeText = (TextView) headerView.findViewById(R.id.app_task_size_mb);
		TextView descText = (TextView) headerView.findViewById(R.id.app_task_short_desc);
		TextView coinsText = (TextView) headerView.findViewById(R.id.app_task_coins);

		nameText.setText("微信支付");
		descText.setText("通过微信支付节省应用下载过程");
		downloadText.setText("去支付");

		logoImg.setImageResource(R.drawable.weixin_share_friends);
		coinsText.setText("");
		sizeText.setVisibility(View.GONE);

		headerView.setClickable(true);
		headerView.setOnClickListener(new AccountClickListener(this));

		taskListView.addHeaderView(headerView);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Alipay keeps one listener: the screen in front registers again, so a gone one hears nothing.
		initAlipay();

		// The adapter exists only after refresh, so a first onStart before the view is ready skips
		// the rescan.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			List<AppTask>  tasks = adapter.getTasks();
			if (tasks != null) {
				for(AppTask task : tasks) {
					// This loop only ever sets isInstalled to true; updateTaskState is the method
					// that also clears it.
					if (AppContext.getInstance().isAppInstalled(task.packageName)) {
						task.isInstalled = true;
					}

					// Each eligible, completable task is credited right away, so pendingTask ends
					// up pointing at the last such task in list order.
					if (shouldRewardInstalled() &&
							TaskUtils.isTaskEligible(getContext(), task)) {
						if (TaskUtils.isTaskCompletable(getContext(), task)) {
							pendingTask = task;
							grantCoinsForApp(task.packageName);
							onTaskActivated(task);
						}
					}
				}
				// Runs whenever a task list exists, even if no coins were granted, so the hosting
				// activity refreshes its balance on every start.
				notifyCoinsChanged();
			}
			reportAdsDisplayed();
		}
	}

	/**
	 * The adsDisplayed flag stays false until a non-empty ad result has been reported, so later
	 * starts retry until ads exist.
	 */
	void reportAdsDisplayed() {
		if (adsDisplayed) {
			return;
		}

		if (nativeAdsResult != null && !nativeAdsResult.getAds().isEmpty()) {
			AdsRequester.reportDisplays(nativeAdsResult);
			adsDisplayed = true;
		}
	}

	/**
	 * Both branches pass null because refresh always calls this with null; the switch only matters
	 * for callers that pass a list.
	 */
	protected AppTaskAdapter buildAdapter(List<AppTask> tasks) {
		if (shouldUseTaskList()) {
			return createAdapter(tasks);
		} else {
			return createAdapter(null);
		}
	}

	protected AppTaskAdapter createAdapter(List<AppTask> tasks) {
		return new AppTaskAdapter(getMartianActivity(), tasks);
	}

	protected boolean isBackEnabled() {
		return true;
	}

	protected boolean shouldShowAlipayHeader() {
		return true;
	}

	protected boolean shouldShowWeixinHeader() {
		return true;
	}

	protected boolean shouldUseTaskList() {
		return true;
	}

	protected boolean shouldLoadRemote() {
		return true;
	}

	protected boolean shouldRewardInstalled() {
		return true;
	}

	protected boolean isCustomLayout() {
		return false;
	}

	protected boolean isRefreshEnabled() {
		return true;
	}

	/** Whether the recharge headers (Alipay, WeChat) may show at all. */
	protected boolean showRechargeView() {
		return true;
	}

	/** Whether the ad entries of the task list ("shenmi") load their ads. */
	protected boolean isDefaultAdsVisible() {
		return true;
	}

	/**
	 * Whether tasks that are not always shown stay in the list.
	 */
	protected boolean isShowAllTasks() {
		return true;
	}

	/**
	 * Whether tasks whose app is installed stay in the list.
	 */
	protected boolean isShowInstalledTasks() {
		return true;
	}

	/**
	 * Coins are credited on the server, so tasks are checked for signed-in users only.
	 */
	boolean hasAccount() {
		return AccountManager.getInstance().isLoggedIn();
	}

	/**
	 * Marks the listed tasks whose app is installed and redraws them.
	 */
	void updateTaskState() {
		// Unlike the onStart loop, this assigns the lookup result directly, so an uninstalled app
		// also clears the flag.
		if (adapter == null || adapter.getTasks() == null) {
			return;
		}
		for (AppTask task : adapter.getTasks()) {
			task.isInstalled = AppContext.getInstance().isAppInstalled(task.packageName);
		}
		adapter.notifyDataSetChanged();
	}

	public void notifyCoinsChanged() {
		if (getActivity() != null &&
				getActivity() instanceof CoinsChangeListener) {
			((CoinsChangeListener)getActivity()).onCoinsChanged();
		}
	}

	void loadAdTask(final AppTask task) {
		// Ad entries carry their own ad identifiers; NativeAdsCallback receives the result
		// together with the task.
		AdsRequester.requestNativeAds(
				getMartianActivity(), task.smappid, task.smapikey, task.smlid, new NativeAdsCallback(this, task));
	}

	@Override
	public void refresh() {
		super.refresh();

		// Listener registration failures are swallowed so the list still loads.
		try {
			initWeixin();
			initAlipay();
		} catch (Exception e) {
			// Ignored.
		}

		// The fresh adapter starts empty; remote tasks arrive later through AppTaskListCallback.
		adapter = buildAdapter(null);

		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new TaskItemClickListener(this));

		// Local mode never hears back from the server, so loading stops here and the headers show
		// the default rates.
		if (!shouldLoadRemote()) {
            stopLoading();
            updateAlipayRateText();
            updateWeixinRateText();
			return;
		}

		AppTaskListCallback task = new AppTaskListCallback(this);
		task.executeParallel(getRequestUrl());
	}

	void startTaskCheck(AppTask task) {
		pendingTask = task;
		taskStartTime = System.currentTimeMillis();
		// The first check waits one second after the task starts; the runnable's own behaviour is
		// defined elsewhere.
		getListView().postDelayed(new EnterTaskRunnable(this), 1000);
	}

	/**
	 * A single shared instance, so finishTaskCheck can cancel any poll that checkTaskResult has
	 * posted.
	 */
	private Runnable checkRunnable = new TaskRetryRunnable(this);

	private String getForegroundPackage() {
		String foregroundPackage = "";
		try {
			ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
			// Any failure, including an empty task list from getRunningTasks, falls back to the
			// empty string, which never equals a package name.
			ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
			ComponentName currentActivity = runningTaskInfo.topActivity;
			foregroundPackage = currentActivity.getPackageName();
		} catch (Exception e) {
			// Ignored.
		}
		return foregroundPackage;
	}

	/**
	 * A null task ends polling at once; finishTaskCheck then alerts if no task is pending.
	 */
	void checkTaskResult(AppTask task) {
		if (task == null) {
			finishTaskCheck();
			return;
		}

		if (handleInstalledTask(task)) {
			return;
		}

		// Keep polling while the task's app is in the foreground.
		boolean hasForeground = getForegroundPackage().equals(task.packageName);
		// Polling continues only if the task's app is on top and usage access is granted; losing
		// either one ends the check through finishTaskCheck.
		boolean usageAccess= hasForeground && UsageAccessChecker.hasUsageAccess(getContext());

		if (!hasForeground || !usageAccess) {
			finishTaskCheck();
		} else {
			getListView().postDelayed(checkRunnable, 1000);
		}
	}

	/**
	 * Returns true once the task is settled, which stops checkTaskResult from rescheduling.
	 */
	private boolean handleInstalledTask(AppTask task) {
		long elapsedTime = System.currentTimeMillis() - taskStartTime;
		LogUtils.log(this, "Checking app task: " + elapsedTime + " ms");

		// Short tasks need at most 600 s (600 000 ms). For example, activateSeconds 30 passes once
		// more than 30 000 ms have elapsed and the install-time check with 0 succeeds.
		if (pendingTask.activateSeconds * 1000L <= 10 * 60 * 1000) {
			if (pendingTask.activateSeconds * 1000L < elapsedTime) {
				if (TaskUtils.checkInstallTime(getContext(), task.packageName, 0)) {
					onTaskActivated(task);
					grantCoinsForApp(pendingTask.packageName);
					return true;
				}
			}
		} else {
			// Longer tasks are settled after 50 s of polling, either by granting coins or by
			// alerting that today's task is done.
			if (elapsedTime > 50 * 1000) {
				if (!TaskUtils.checkInstallTime(getContext(), task.packageName, task.activateSeconds)) {
					showAlert("今天任务已完成，明天再从神器打开获取积分");
				} else {
					grantCoinsForApp(task.packageName);
					onTaskActivated(task);
				}
				return true;
			}
		}

		return false;
	}

	/**
	 * The server credits coins for the package; CoinAddCallback handles the response.
	 */
	public void grantCoinsForApp(String packageName) {
		IncreaseCoinsByAppTask task = new CoinAddCallback(this, getMartianActivity());
		((IncreaseCoinsByAppParams)task.getParams()).setPackageName(packageName);
		task.executeParallel();
	}

	private void finishTaskCheck() {
		// Stops any pending poll before deciding, so a late callback cannot run the check twice.
		getListView().removeCallbacks(checkRunnable);

		if (pendingTask == null) {
			showAlert("完成任务后才能获取积分");
			return;
		}

		long elapsedTime = System.currentTimeMillis() - taskStartTime;

		// Same 600 s split as handleInstalledTask. For example, with activateSeconds 120 and a
		// return after 90 s, 120 000 < 90 000 fails, so the user is told to finish the task first.
		if (pendingTask.activateSeconds <= 10 * 60) {
			if (pendingTask.activateSeconds * 1000L < elapsedTime) {
				if (TaskUtils.checkInstallTime(getContext(), pendingTask.packageName, 0)) {
					grantCoinsForApp(pendingTask.packageName);
					onTaskActivated(pendingTask);
				} else {
					showAlert("已下载过该应用，无法获取积分");
				}
			} else {
				showAlert("完成任务后才能获取积分");
			}
		} else {
			// Long tasks need more than 5 minutes here, compared with 50 s in the polling path.
			if (elapsedTime > 5 * 60 * 1000) {
				if (!TaskUtils.checkInstallTime(getContext(), pendingTask.packageName, pendingTask.activateSeconds)) {
					showAlert("今天任务已完成，明天再从神器打开获取积分");
				} else {
					grantCoinsForApp(pendingTask.packageName);
					onTaskActivated(pendingTask);
				}
			} else {
				showAlert("完成任务后才能获取积分");
			}
		}
	}

	public void showCustomRecharge() {
		PayHelper.showCustomAmountDialog(getMartianActivity(), "金币", new PayStatusCallback(this));
	}

	public void showRecharge() {
		PayHelper.showAmountDialog(getMartianActivity(), "金币", new TaskProgressListener(this));
	}

	void showCoinsDelayNotice() {
		showDialog("金币计算有一定延迟, 请退出后重进");
	}

	@Override
	public void onTaskClicked(AppTask task) {
		TaskReporter.reportClick(getActivity(), task.name);
	}

	public void onTaskActivated(AppTask task) {
		TaskReporter.reportActivated(getActivity(), task.name);
	}

	@Override
	public void onDownloadStarted(AppTask task) {
		showMessage("已开始下载 " + task.name);
		TaskReporter.reportDownload(getActivity(), task.name);
	}

	@Override
	public void onDownloadFinished(AppTask task) {
	}

	@Override
	public void onTaskInstalled(AppTask task) {
		TaskReporter.reportInstalled(getActivity(), task.name);
	}

	public void onAppInstalled(String packageName) {
		TaskReporter.reportInstalled(getActivity(), packageName);
	}

	public void reportAlipayClick(String name) {
		TaskReporter.reportClick(getActivity(), "alipay - " + name);
	}

	public void reportWxpayClick(String name) {
		TaskReporter.reportClick(getActivity(), "wxpay - " + name);
	}

	public void reportWxpayInstalled(String name) {
		TaskReporter.reportInstalled(getActivity(), "wxpay - " + name);
	}

	@Override
	protected String getEmptyMessage() {
		return "";
	}

	public interface CoinsChangeListener {
		void onCoinsChanged();
	}

	protected abstract String getRequestUrl();

	public int getWeixinRate() {
		return weixinCoinsPerYuan;
	}

	public int getAlipayRate() {
		return alipayCoinsPerYuan;
	}


	private void initWeixin() {
		WeixinShareManager.getInstance().addListener(new WeixinPayListener(this));
	}


	private void initAlipay() {
		AlipayHelper.registerListener(new AlipayListener(this));
	}

	protected void createRechargeOrder(String money) {
		// The total fee is sent in hundredths of the entered amount, so "12.5" becomes 1250; a
		// non-numeric string throws NumberFormatException out of this method.
		CreateAlihbRechargeOrderTask task = new RechargeOrderCallback(this, getMartianActivity());

		((CreateAlihbRechargeOrderParams)task.getParams()).setContent("金币充值");
		((CreateAlihbRechargeOrderParams)task.getParams()).setOrder_type(0);
		((CreateAlihbRechargeOrderParams)task.getParams()).setSubject(
				getMartianActivity().getResources().getString(R.string.app_name) + "金币充值"
						+ AccountUtils.getAccountIdentifier(getMartianActivity()));
		((CreateAlihbRechargeOrderParams)task.getParams()).setTotal_fee((int)(Float.parseFloat(money) * 100));
		task.executeParallel();
	}

	/**
	 * Payment type 2 is sent with the server's order id; SignOrderCallback keeps the order for the
	 * next step.
	 */
	public void requestSignInfo(RPRechargeOrder rpRechargeOrder) {
		GetSignRechargeInfoTask task = new SignOrderCallback(this, getMartianActivity(), rpRechargeOrder);
		((GetSignRechargeInfoParams)task.getParams()).setOrder_id(rpRechargeOrder.getOrder_id());
		((GetSignRechargeInfoParams)task.getParams()).setPayment_type(2);
		task.executeParallel();
	}

	/**
	 * An empty order string aborts with a "failed to create order" message instead of opening
	 * Alipay.
	 */
	public void payWithAlipay(String body, String subject, String order) {
		if (StringUtils.isEmpty(order)) {
			showMessage("创建订单失败");
			return;
		}

		AlipayHelper.pay(getMartianActivity(), body, subject, order, new AlipayResultListener(this));
	}

}
