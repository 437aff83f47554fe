/*
 * An abstract Android screen that shows a grid of friend red-packet cards and drives grabbing,
 * activating and confirming them through asynchronous tasks, plus a set of popup dialogs and
 * sharing to friends or to the circle through a shared share manager. onCreate looks up the views
 * and starts the loads for friend info, the card list, the user header and the share ads. onResume
 * then draws a random float ad and a random share task from whatever ad lists have been loaded by
 * then. Each post* method delays the matching show* popup through a runnable. The share methods
 * build the title, description and URL from the subclass hooks, an optional share task and an
 * optional downloaded bitmap, and write the result into shared fields.
 */
package com.lordarex.rpaccount.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.maritan.libweixin.WeixinShareManager;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.task.HeaderAdsTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.AccountManager;
import com.lordarex.rpaccount.account.adapter.FriendRedpaperAdapter;
import com.lordarex.rpaccount.account.grab.MoneyFormat;
import com.lordarex.rpaccount.account.request.auth.ActiveRedpaperCardParams;
import com.lordarex.rpaccount.account.request.auth.ConfirmRedpaperCardGrabParams;
import com.lordarex.rpaccount.account.request.auth.GetRedpaperCardsParams;
import com.lordarex.rpaccount.account.request.auth.GrabLatestRedpaperCardUserParams;
import com.lordarex.rpaccount.account.request.auth.PreGrabRedpaperCardParams;
import com.lordarex.rpaccount.account.response.RedpaperCard;
import com.lordarex.rpaccount.account.task2.ActiveRedpaperCardTask;
import com.lordarex.rpaccount.account.task2.ConfirmRedpaperCardGrabTask;
import com.lordarex.rpaccount.account.task2.GetRedpaperCardsTask;
import com.lordarex.rpaccount.account.task2.GrabLatestRedpaperCardUserTask;
import com.lordarex.rpaccount.account.task2.PreGrabRedpaperCardTask;
import com.lordarex.rpaccount.account.ui.TipsTextSwitcher;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;

/**
 * Subclasses supply the login state, the share wording and URLs, the task hooks, the share popup
 * and the list screen. This base class owns the grid, the popups, share dispatch and random
 * selection from the ad lists.
 */
public abstract class VirtualFriendRedpaperActivity extends MartianActivity {

	LinearLayout loadingHint;
	private GridView cardGridView;

	private TextView inviteCodeView;
	
	TipsTextSwitcher tipsSwitcher;
	
	public MartianActivity getActivity() {
		return this;
	}

	FriendRedpaperAdapter cardAdapter;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Passed to formatShareTitle by both share methods. It starts at 0, and nothing in this class
	 * changes it.
	 */
	int cardIndex = 0;

	/**
	 * Each view is looked up before the step that uses it. inviteCodeView must exist before
	 * updateInviteCode, and floatAdView before its click listener is attached. The four
	 * asynchronous loads are started last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_redpaper);
		setHomeAsUp(true);
		View amb = findViewById(R.id.action_bar);
		TextView pas = (TextView)amb.findViewById(R.id.tv_red_reading_title);
		pas.setText("好友红包");
		loadingHint = (LinearLayout) findViewById(R.id.fr_loading_hint);
		userHeader = (ImageView) findViewById(R.id.fr_user_header);
		tipsSwitcher = (TipsTextSwitcher) findViewById(R.id.tipsTextSwitcher);
		loadFriendInfo();
		cardGridView = (GridView) findViewById(R.id.friend_redpaper_gridview);
		inviteCodeView = (TextView) findViewById(R.id.fr_invite_code);
		updateInviteCode();
		floatAdView = (ImageView) findViewById(R.id.fr_float_ads);
		floatAdView.setOnClickListener(new VirtualFriendShareClickListener(this));
		loadRedpaperCards();
		uploadHeader();
		loadTuiaShareAds();
	}
	
	/**
	 * The invite code shows only when buildInviteText is non-empty and isLoggedIn returns false.
	 * In every other case the view keeps the visibility it has in the layout.
	 */
	private void updateInviteCode() {
		if (StringUtils.isEmpty(buildInviteText()) || this.isLoggedIn()) {
			return;
		}
		inviteCodeView.setVisibility(View.VISIBLE);
		inviteCodeView.setText(buildInviteText());
	}

	/**
	 * Returns an empty string when the manager, the user or the uid is missing, so callers can
	 * test for emptiness instead of null. For example, a uid of 42 gives "邀请码：42".
	 */
	private String buildInviteText() {
		if (AccountManager.getInstance() == null || AccountManager.getInstance().getUser() == null
				|| AccountManager.getInstance().getUser().getUid() == null) {
			return "";
		}
		return "邀请码："
				+ AccountManager.getInstance().getUser().getUid().toString();
	}
	
	/**
	 * Builds a new adapter on every call rather than reusing cardAdapter. The item click listener
	 * is attached again each time.
	 */
	void showCards(List<RedpaperCard> cliList) {
		cardAdapter = new FriendRedpaperAdapter(this.getActivity());
		cardAdapter.setCards(cliList);
		cardGridView.setAdapter(cardAdapter);
		cardGridView.setOnItemClickListener(new VirtualFriendCardItemClickListener(this));
		cardAdapter.notifyDataSetChanged();
	}

	/**
	 * Shows the loading hint and then runs a pre-grab task for the given card id. The cast of
	 * getParams relies on the task subclass returning PreGrabRedpaperCardParams.
	 */
	public void grabCard(Long rcId) {
		loadingHint.setVisibility(View.VISIBLE);
		PreGrabRedpaperCardTask task = new GrabRedpaperByIdCallback(this, this, rcId);
		PreGrabRedpaperCardParams params = (PreGrabRedpaperCardParams) task.getParams();
		params.setRcid(rcId);
		task.executeParallel();
	}

	/**
	 * Adjusts the local clock by the offset kept in MTHttpGetParams. For example, a local time of
	 * 1000 ms with diffServerTime of 250 gives 1250.
	 */
	public long getServerTime() {
		return System.currentTimeMillis() + MTHttpGetParams.diffServerTime;
	}
	
	/**
	 * Both draws are repeated on every resume, so the float ad can change each time the screen
	 * comes back, once the ad lists have loaded.
	 */
	@Override
	protected void onResume() {
        super.onResume();
        refreshFloatAd();
        pickShareTask();
	}


	/**
	 * When no ad list is loaded yet, the float ad is hidden and made unclickable. floatAdTask then
	 * keeps its previous value.
	 */
	public void refreshFloatAd() {
		AppTask ad = randomFloatTask();
		if (ad == null) {
			floatAdView.setVisibility(View.INVISIBLE);
			floatAdView.setClickable(false);
		} else {
			floatAdTask = ad;
			floatAdView.setVisibility(View.VISIBLE);
			floatAdView.setClickable(true);
			// The same drawable is passed for all three fallback image slots.
			AppContext.displayImage(ad.iconUrl, floatAdView, new int[] { R.drawable.poll_redpaper_icon,
			R.drawable.poll_redpaper_icon, R.drawable.poll_redpaper_icon });
		}
		
	}
	
	/**
	 * A null draw leaves shareTask unchanged, so an earlier pick survives until a list with
	 * entries is available.
	 */
	public void pickShareTask() {
		AppTask ad = randomShareTask();
		if (ad != null) {
			shareTask = ad;
		}
	}

	/**
	 * Requests the card list with type 1. The cast of getParams depends on the task subclass
	 * returning GetRedpaperCardsParams.
	 */
	public void loadRedpaperCards() {
		GetRedpaperCardsTask task = new RedpaperCardListCallback(this, this);
		GetRedpaperCardsParams params = (GetRedpaperCardsParams) task.getParams();
		params.setType(1);
		task.executeParallel();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onBackClick(View view) {
		finish();
	}

	public void onShareClick(View view) {
		showSharePopupWindow(view);
	}

	public void onHelpClick(View view) {
		String url = "http://rp.site.example/redpaper/tutorial.html";
		WebViewActivity.launch(this, url, false);
	}
	
	public void onActiveListClick(View view) {
		openRedpaperList();
	}


	/**
	 * Returns early when the activity or view is missing or the screen is finishing. Otherwise it
	 * passes the arguments to a runnable that runs 200 ms later on the view's message queue.
	 */
	public void postShareHint(final MartianActivity activity, final View v,
			final String title, final String hint) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		v.postDelayed(new SimpleDelayedPopupRunnable(this, activity, v, title, hint), 200);
	}

	public void showShareHint(final MartianActivity activity, final View v,
			final String title, final String hintStr) {
		// The guard is repeated here because the activity can start finishing during the posting
		// delay.
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.share_hint_dialog,
				null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that the focusable popup can be dismissed by touching
		// outside it. The same pattern is used in every popup in this class.
		ColorDrawable cd = new ColorDrawable(0x60000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		View textView = popupView.findViewById(R.id.fr_known);

		TextView titleText = (TextView) popupView
				.findViewById(R.id.fr_hint_title);
		titleText.setText(title);

		TextView hintText = (TextView) popupView
				.findViewById(R.id.fr_hint_string);
		hintText.setText(hintStr);

		popupView.findViewById(R.id.fr_close).setOnClickListener(
				new VirtualFriendRedpaperPopupCloseListener(this, popupWindow));
		textView.setOnClickListener(new VirtualFriendRedpaperPopupCancelListener(
				this, popupWindow));

		popupWindow
				.setOnDismissListener(new VirtualFriendRedpaperPopupDismissListener(
						this));
	}

	public void postActiveHint(final MartianActivity activity, final View v,
			final int amount, final Long rcId) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		v.postDelayed(
				new VirtualFriendRedpaperDelayedClickTask(
						this, activity, v, amount,
						rcId), 200);
	}

	/**
	 * Shows a full-screen hint stating the amount needed to activate the card. Confirming passes
	 * rcId on to VirtualFriendPopupSelectListener.
	 */
	public void showActiveHint(final MartianActivity activity, final View v,
			final int amount, final Long rcId) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.activite_hint_dialog,
				null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0x60000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		View textView = (View) popupView.findViewById(R.id.fr_active);

		TextView hintText = (TextView) popupView
				.findViewById(R.id.fr_active_string);
		// The amount is formatted by MoneyFormat, so the unit shown is whatever that formatter
		// produces from the int.
		hintText.setText("激活该红包卡需消费" + MoneyFormat.format(amount) + "元");

		popupView.findViewById(R.id.fr_close).setOnClickListener(
				new VirtualFriendPopupCloseListener(this, popupWindow));

		textView.setOnClickListener(new VirtualFriendPopupSelectListener(
				this, rcId, popupWindow));

		popupWindow.setOnDismissListener(new VirtualFriendPopupDismissListener(
				this));
	}

	public abstract boolean isLoggedIn();

	public abstract void onTaskSelected(AppTask task);
	
	public abstract void openRedpaperList();

	/**
	 * Unlike the other show methods, this one does not check for null or for finishing. The friend
	 * and circle buttons each get their own listener with the popup.
	 */
	public void showInviteDialog(final MartianActivity activity, final View v) {
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.invite_friend_dialog,
				null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0x60000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		View textView = (View) popupView.findViewById(R.id.fr_share_friend);
		View circleView = (View) popupView.findViewById(R.id.fr_share_circle);

		popupView.findViewById(R.id.fr_invite_close).setOnClickListener(
				new VirtualFriendPopupCancelListener(this, popupWindow));

		circleView.setOnClickListener(new VirtualFriendPopupCreateListener(
				this, popupWindow));

		textView.setOnClickListener(new VirtualFriendPopupNormalCreateListener(this,
				popupWindow));

		popupWindow.setOnDismissListener(new VirtualFriendPopupEmptyDismissListener(
				this));
	}

	/**
	 * Unlike grabCard and grabLatestCard, this does not show the loading hint before starting its
	 * task.
	 */
	public void activateCard(Long rcId) {
		ActiveRedpaperCardTask task = new VirtualFriendCardActivateCallback(
				this, this);
		ActiveRedpaperCardParams params = (ActiveRedpaperCardParams) task
				.getParams();
		params.setRcid(rcId);
		task.executeParallel();
	}

	/**
	 * Uses the same guard and the same 200 ms delay as the other post methods. The expired flag
	 * and grabId are passed through unchanged.
	 */
	public void postShareRedpaper(final MartianActivity activity, final View v,
			final int amount, final boolean expired, final Long grabId) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		v.postDelayed(new VirtualFriendDelayedTask(this, activity, v, amount,
				expired, grabId), 200);
	}
	private void loadFriendInfo() {
		new GrabUserListCallback(this).executeParallel();
	}

	private Bitmap shareBitmap;
	/**
	 * Sets shareFlag to true and shows a bottom-anchored popup that is only as tall as its
	 * content. A touch listener on the content view receives both the view and the popup.
	 */
	public void showShareRedpaper(final MartianActivity activity, final View v,
			final int amount, final boolean expired, final Long grabId) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		shareFlag = true;
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(
				R.layout.popupwindow_friend_redpaper_share, null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0x60000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		
		popupView.setOnTouchListener(new VirtualFriendTouchDismissListener(this,popupView,popupWindow));

		View moneyView = popupView.findViewById(R.id.fr_money_view);
		
		TextView moneyText = (TextView)popupView.findViewById(R.id.fr_money);
		moneyText.setText(MoneyFormat.format(amount));
		
		TextView hintText = (TextView) popupView
				.findViewById(R.id.fr_grab_hint);
		TextView hintOne = (TextView) popupView
				.findViewById(R.id.fr_hint_one);
		TextView hintTwo = (TextView) popupView
				.findViewById(R.id.fr_hint_two);
		
		TextView textView = (TextView) popupView.findViewById(R.id.fr_grab);

		// An expired grab hides the amount and switches the texts to a failure message. The two
		// hint lines become 30 sp text with pixel padding, and the button now asks the user to
		// confirm and share.
		if(expired) {
			moneyView.setVisibility(View.GONE);
			hintText.setText("红包领取失败");
			hintOne.setText("只有分享成功");
			hintOne.setTextSize(30);
			hintOne.setPadding(16, 36, 16, 36);
			hintTwo.setText("才能拿到红包");
			hintTwo.setTextSize(30);
			hintTwo.setPadding(16, 0, 16, 36);
			textView.setText("确定并分享");
		}

		textView.setOnClickListener(new VirtualFriendPopupConfirmListener(this,expired,
				grabId,popupWindow));
		popupWindow.setOnDismissListener(new RedpaperDismissListener(this,activity));
	}
	
	/**
	 * Picks circle or friend sharing at 50/50 and always uses tag 0. Tag 0 keeps the default URL
	 * and allows substitution from a share task.
	 */
	void dispatchShare(boolean expired,long grabid) {
		if(randomChance()) {
			shareToWeChatCircle(this,expired,grabid,0);
		} else {
			shareToWeChatFriend(this,expired,grabid,0);
		}
	}
	
	// True with a probability of one half.
	public static boolean randomChance() {
		return Math.random() < 0.5;
	}

	public abstract String getSharePrefix();
	
	public abstract String formatShareTitle(int cardIndex);
	
	public abstract String getShareUrl();
	
	public abstract String getDefaultUrl();

	/**
	 * Computed once during construction from getSharePrefix. Both share methods overwrite it
	 * before every share.
	 */
	public String shareTitle = getSharePrefix()
			+ "刚刚偷走了你一个现金红包，赶快抢回来！！！";
	public String shareDesc = "";
	/**
	 * Set to true only when a share method replaced the default title and URL with share-task
	 * values.
	 */
	boolean customShare = false;

	/**
	 * With tag 1 the URL comes from getShareUrl; any other tag uses getDefaultUrl. Logged-out
	 * users get the invite text put in front of the title, and the description repeats the title.
	 */
	public void shareToWeChatFriend(Activity activity,
			final boolean expired, final Long grabId,int tag) {
		String homepage = getDefaultUrl();
		if(tag == 1) {
			homepage = getShareUrl();
		}
		if(!isLoggedIn()) {
			shareTitle = buildInviteText()+ " " + formatShareTitle(cardIndex);
		} else {
			shareTitle = formatShareTitle(cardIndex);
		}
		shareDesc = shareTitle;
		customShare = false;
		// Only with tag 0, and then on a 50/50 draw, the share content may be replaced. A usable
		// shareTask supplies the title, URL and description. Otherwise the subclass task title and
		// URL are used if both are non-empty, and if neither applies the defaults stay.
		if(randomChance() && tag == 0) {
			if(isTaskDisabled() || shareTask == null || StringUtils.isEmpty(shareTask.title)
					|| StringUtils.isEmpty(shareTask.homepageUrl)
					|| StringUtils.isEmpty(shareTask.desc))    {
				if(!StringUtils.isEmpty(getShareTaskTitle()) && !StringUtils.isEmpty(getShareTaskUrl())) {
					shareTitle = getShareTaskTitle();
					homepage = getShareTaskUrl();
					shareDesc = shareTitle;
					customShare = true;
				}
			} else {
				shareTitle = shareTask.title;
				homepage = shareTask.homepageUrl;
				shareDesc = shareTask.desc;
				customShare = true;
			}
		}
		
		// A bitmap that is missing or recycled falls back to the launcher icon resource, and each
		// branch uses its own listener type. The bitmap comes from downloadShareImage; a failed
		// decode leaves it null, so the icon is used.
		if(shareBitmap == null || shareBitmap.isRecycled()) {
			WeixinShareManager.getInstance().shareToFriends(shareTitle,
					shareDesc, homepage, R.drawable.ic_launcher,
					new WeixinFriendShareListener(this,
							tag,
							expired, grabId, activity));
		} else {
			try {
			WeixinShareManager.getInstance().shareToFriends(shareTitle,
					shareDesc, homepage, shareBitmap,
					new WeixinFriendHeaderShareListener(this,
							tag,
							expired, grabId, activity));
			} catch(Exception e) {
				
			}
		}
	}

	/**
	 * Mirrors shareToWeChatFriend, except that the title is always formatShareTitle. The
	 * description is the invite text for logged-out users who have a uid, and otherwise a fixed
	 * slogan.
	 */
	public void shareToWeChatCircle(Activity activity,
			final boolean expired, final Long grabId,int tag) {
		String homepage = getDefaultUrl();
		if(tag == 1) {
			homepage = getShareUrl();
		}
		shareTitle = formatShareTitle(cardIndex);
		if(!isLoggedIn() && !StringUtils.isEmpty(buildInviteText())) {
			shareDesc = buildInviteText();
		} else {
			shareDesc = "天天过大年";
		}
		customShare = false;
		if(randomChance() && tag == 0) {
			if(isTaskDisabled() || shareTask == null || StringUtils.isEmpty(shareTask.title)
					|| StringUtils.isEmpty(shareTask.homepageUrl)
					|| StringUtils.isEmpty(shareTask.desc))    {
				if(!StringUtils.isEmpty(getShareTaskTitle()) && !StringUtils.isEmpty(getShareTaskUrl())) {
					shareTitle = getShareTaskTitle();
					homepage = getShareTaskUrl();
					shareDesc = shareTitle;
					customShare = true;
				}
			} else {
				shareTitle = shareTask.title;
				homepage = shareTask.homepageUrl;
				shareDesc = shareTask.desc;
				customShare = true;
			}
		}

		if(shareBitmap == null || shareBitmap.isRecycled()) {
			WeixinShareManager.getInstance().shareToCircle(shareTitle,
					shareDesc, homepage, R.drawable.ic_launcher,
					new WeixinCircleShareListener(this,
							tag,
							expired, grabId, activity));
		} else {
			try {
				WeixinShareManager.getInstance().shareToCircle(shareTitle,
						shareDesc, homepage, shareBitmap,
						new WeixinCircleHeaderShareListener(this,
								tag,
								expired, grabId, activity));
			} catch(Exception e) {
				
			}
		}
	}

	/**
	 * Confirms the grab of the given card. Like the other task starters, it fills the typed params
	 * before calling executeParallel.
	 */
	public void confirmGrab(Long rcId) {
		ConfirmRedpaperCardGrabTask task = new GrabRedpaperCallback(
				this, this);
		ConfirmRedpaperCardGrabParams params = (ConfirmRedpaperCardGrabParams) task
				.getParams();
		params.setRcid(rcId);
		task.executeParallel();
	}
	
	/**
	 * The list randomShareTask draws from. It stays null until something outside this class
	 * assigns it.
	 */
	AppTaskList taskList;
	
	/**
	 * Only request code 10001 with RESULT_OK reloads the cards. The invite code and the subclass
	 * data are refreshed only when an AccountManager instance exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		if (requestCode == 10001) {
			if (resultCode == Activity.RESULT_OK) {
				loadRedpaperCards();
				if(AccountManager.getInstance() != null) {
					updateInviteCode();
					refreshData();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	};
	
	public abstract void reloadAccount();
	public abstract void refreshData();

	/**
	 * Uses a 500 ms delay instead of the 200 ms used by the other post methods. The same finishing
	 * guard applies.
	 */
	public void postSuccessDialog(final MartianActivity activity, final View v,
			final String expStr, final String expAmount,final boolean active) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		v.postDelayed(new DelayedPopupRunnable(this, activity, v, expStr, expAmount, 
				active), 500);
	}

	public void showSuccessDialog(final MartianActivity activity, final View v,
			final String expStr, final String expAmount,final boolean active) {
		if (activity == null || v == null || isFinishing()) {
			return;
		}
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(
				R.layout.success_operation_dialog, null);
		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable cd = new ColorDrawable(0x60000000);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

		final TextView activeText = (TextView) popupView.findViewById(R.id.fr_success_known);
		
		final TextView successText = (TextView) popupView.findViewById(R.id.fr_success_hint1);
		final TextView hintText = (TextView) popupView.findViewById(R.id.fr_success_hint2);
		
		successText.setText(expStr);
		hintText.setText(expAmount);

		View textView = popupView.findViewById(R.id.fr_close);
		
		// When active is true, the button reads "去激活". ConditionalDismissClickListener receives
		// the same flag so it can act on it.
		if(active) {
			activeText.setText("去激活");
		}

		textView.setOnClickListener(new DismissPopupClickListener(this,popupWindow));
		activeText.setOnClickListener(new ConditionalDismissClickListener(this,active,popupWindow));

		popupWindow.setOnDismissListener(new ActivityDismissListener(this));
	}
	ImageView userHeader;

	/**
	 * Returns without work when there is no manager, no user or an empty header value. Otherwise
	 * LoadHeaderTask gets the manager.
	 */
	public void uploadHeader() {
		AccountManager am = AccountManager.getInstance();
		if(am == null || am.getUser() == null) {
			return;
		}
		if(StringUtils.isEmpty(am.getUser().getHeader())) {
			return;
		}
		new LoadHeaderTask(this,am).execute();
	}

	/**
	 * Shows the loading hint, like grabCard, but runs the latest-grab-user task with its own
	 * params type.
	 */
	void grabLatestCard(long rcId) {
		loadingHint.setVisibility(View.VISIBLE);
		GrabLatestRedpaperCardUserTask task = new GrabNotStartedCallback(
				this, this);
		GrabLatestRedpaperCardUserParams params = (GrabLatestRedpaperCardUserParams) task
				.getParams();
		params.setRcid(rcId);
		task.executeParallel();
	}
	
	/**
	 * The tips switcher serves only as the anchor view for showing the popup.
	 */
	public void onInviteClick(View view) {
		showInviteDialog(this,tipsSwitcher);
	}
	
	public void onInviteListClick(View view) {
		openRedpaperList();
	}
	
	/**
	 * Starts as true, and showShareRedpaper sets it to true again each time the share popup opens.
	 */
	boolean shareFlag = true;
	
	private ImageView floatAdView;
	AppTask floatAdTask;
	
	/**
	 * The list randomFloatTask draws from, despite its name. Until it is set, the float ad stays
	 * hidden.
	 */
	AppTaskList shareAdTaskList;
	
	private AppTask shareTask;

	/**
	 * Fetches the image synchronously on the calling thread and decodes it into shareBitmap. The
	 * stream is closed in the inner finally and the connection is released in the outer one. On an
	 * IOException the previous bitmap is kept.
	 */
	public void downloadShareImage(String imageUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            try {
                shareBitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (IOException e) {

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
	}

	public abstract void showSharePopupWindow(View view);
	
	public abstract String getShareTaskTitle();
	
	public abstract String getShareTaskUrl();
	
	public abstract boolean isTaskDisabled();
	
	/**
	 * AppContext.testMode chooses between the test endpoint and the live endpoint. The callback
	 * receives the screen height and width.
	 */
	public void loadTuiaAds() {
		HeaderAdsTask htask = new TopTaskListCallback(this,getScreenHeight(),getScreenWidth());
		if(AppContext.testMode) {
			htask.loadAdsFromUrl("http://203.0.113.10/testredpaper/dv/get_tuia_ads.do");
		} else {
			htask.loadAdsFromUrl("http://api.site.example/redpaper/dv/get_tuia_ads.do");
		}
	}
	
	public void loadTuiaShareAds() {
		HeaderAdsTask htask = new BottomTaskListCallback(this,getScreenHeight(),getScreenWidth());
		if(AppContext.testMode) {
			htask.loadAdsFromUrl("http://203.0.113.10/testredpaper/dv/get_tuia_share_ads.do");
		} else {
			htask.loadAdsFromUrl("http://api.site.example/redpaper/dv/get_tuia_share_ads.do");
		}
	}
	
	/**
	 * Shared by both random draws.
	 */
	Random random = new Random();
	
	/**
	 * Returns null when the list is missing or empty. Otherwise it picks a uniform index; for
	 * example, three apps give nextInt(3), which is 0, 1 or 2.
	 */
	public AppTask randomFloatTask() {
		if(shareAdTaskList == null || shareAdTaskList.getApps().size() <= 0) {
			return null;
		}
		return shareAdTaskList.getApps().get(random.nextInt(shareAdTaskList.getApps().size()));
	}
	
	/**
	 * Draws from taskList in the same way, returning null when that list is missing or empty.
	 */
	public AppTask randomShareTask() {
		if(taskList == null || taskList.getApps().size() <= 0) {
			return null;
		}
		return taskList.getApps().get(random.nextInt(taskList.getApps().size()));
	}
}
