/*
 * Weixin redpaper tab. It hosts an AlihbFragment2 as a child in frag_container, shows whether the
 * accessibility service is on and whether the user is VIP, and runs an on-screen redpaper counter
 * through posted runnables on totalGrabText. Each start calls refreshView, which redraws the
 * status images and restarts the counter. Taps open accessibility settings, the grabbed-number
 * dialog, the setting guide or the VIP task screen. The class also builds the operation, rate and
 * egg dialogs, wiring each button to a listener that gets the fragment and the dialog.
 */
package com.lordarex.redpaper.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.BaseFragment;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.RPActivity;
import com.lordarex.redpaper.SettingGuideActivity;
import com.lordarex.redpaper.VipAppTaskActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.dialog.DialogHelper;
import com.lordarex.redpaper.utils.AccessibilityHelper;
import com.lordarex.redpaper.utils.RedpaperTracker;

public class WeixinrpFragment extends BaseFragment implements View.OnClickListener {
	private View openVipView;
	private TextView openVipStatusText;
	private TextView openVipDescText;
	private View grabbedView;
	private View grabDescView;
	private ImageView vipStatusImage;
	TextView totalGrabText;
	private TextView topDescriptText;
	private TextView grabbedNumberText;
	private ImageView openVipImage;
	/**
	 * -1 means not loaded; tickCountdown reloads the current slot only in that case.
	 */
	long grabCount = -1;
	long updateTime = -1;
	private boolean isCounting = false;
	/**
	 * One runnable instance is reused for every delayed post.
	 */
	private Runnable updateRunnable = new RedpaperCountUpdateTask(this);
	
	public void removeRecommendFragment() {
		FragmentManager manager = getChildFragmentManager();
		Fragment fragment = manager.findFragmentByTag("frag_app_recommend");
		if(fragment != null) {
            // commitAllowingStateLoss lets this run even after the state has been saved.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weixinrp, null);
		// Any earlier child with the tag is removed first, then a new AlihbFragment2 replaces the
		// container content under the same tag.
		removeRecommendFragment();
		AlihbFragment2 fragment = new AlihbFragment2();
		FragmentManager manager = getChildFragmentManager();
		manager.beginTransaction().replace(R.id.frag_container, fragment, "frag_app_recommend").commitAllowingStateLoss();
		grabDescView = view.findViewById(R.id.ll_top_grab_desc);
		grabbedView = view.findViewById(R.id.ll_grabbed_view);
		openVipView = view.findViewById(R.id.ll_open_vip);
		grabbedView.setOnClickListener(this);
		openVipView.setOnClickListener(this);
		grabDescView.setOnClickListener(this);
		vipStatusImage = (ImageView) view.findViewById(R.id.bg_vip_status);
		openVipImage = (ImageView) view.findViewById(R.id.bg_open_vip);
		openVipImage.setOnClickListener(this);
		topDescriptText = (TextView) view.findViewById(R.id.rp_top_descript);
		totalGrabText = (TextView) view.findViewById(R.id.tv_total_grab_number);
		grabbedNumberText = (TextView) view
				.findViewById(R.id.ll_grabbed_number);
		openVipStatusText = (TextView) view.findViewById(R.id.ll_open_vip_status);
		openVipDescText = (TextView) view.findViewById(R.id.ll_open_vip_desc);
		// Set only when the view is created; refreshView does not update it.
		grabbedNumberText.setText(RPConfigSingleton.getInstance().getGrabbedNumber() + "");
		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_top_grab_desc:
			// With the OPERATION flag set, the operation dialog is shown instead of opening
			// accessibility settings directly.
			if (RPConfigSingleton.getInstance().isFlagSet("OPERATION")) {
				showOperationDialog((MartianActivity) getActivity());
			} else {
				onFunctionClick(view);
			}
			break;
		case R.id.ll_grabbed_view:
			onGrabNumberClick(view);
			break;
		case R.id.bg_open_vip:
			onHelpClick(view);
			break;
		case R.id.ll_open_vip:
			// VIP users get a message instead of the VIP screen.
			if(!RPConfigSingleton.getInstance().isVip()) {
				onVipClick(view);
			} else {
				showMessage("您已是VIP");
			}
			break;
		default:
			break;
		}
	}

	public void onFunctionClick(View view) {
		AccessibilityHelper
				.openAccessibilitySettings(getMartianActivity());
		RedpaperTracker.trackTab(getMartianActivity(), "openFunctionClick");
	}

	public void onGrabNumberClick(View view) {
		 DialogHelper.showGrabbedNumberDialog(getMartianActivity(),
				 RPConfigSingleton.getInstance().getGrabbedNumber());
		 RedpaperTracker.trackTab(getMartianActivity(), "GrapNumberClick");
	}

	public void onHelpClick(View view) {
		getMartianActivity().launchActivity(SettingGuideActivity.class);
	}

	public void onVipClick(View view) {
		openActivity(VipAppTaskActivity.class);
		RedpaperTracker.trackTab(getMartianActivity(), "OpenVipClick");
	}

	@Override
	public void onStart() {
		super.onStart();
		refreshView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void refreshView() {
		// Two checks pick one of four rocket images (service on or off, VIP or not); the grab
		// description shows only while the service is off.
		if (AccessibilityHelper
				.isAccessibilityServiceEnabled((Context) getActivity())) {
			if(RPConfigSingleton.getInstance().isVip()) {
				vipStatusImage.setImageResource(R.drawable.bg_rocket_opened_vip);
			} else {
				vipStatusImage.setImageResource(R.drawable.bg_rocket_opened);
			}
			grabDescView.setVisibility(View.GONE);
		} else {
			grabDescView.setVisibility(View.VISIBLE);
			if(RPConfigSingleton.getInstance().isVip()) {
				vipStatusImage.setImageResource(R.drawable.bg_rocket_unopened_vip);
			} else {
				vipStatusImage.setImageResource(R.drawable.bg_rocket_unopened);
			}
		}
		
		refreshGrabCount();
		
		if(RPConfigSingleton.getInstance().isVip()) {
			openVipStatusText.setTextColor(getMartianActivity().getResources().getColor(R.color.red_normal));
			openVipDescText.setText("VIP已开启");
		} else {
			openVipStatusText.setTextColor(getMartianActivity().getResources().getColor(R.color.theme_green));
			openVipDescText.setText("升级VIP功能");
		}

	}
	
	private void refreshGrabCount() {
		// grabCount is already loaded here and the text reset to zero, so tickCountdown's reload
		// branch is skipped unless something resets the count to -1.
		grabCount = RPConfigSingleton.getInstance().getCurrentSlot();
		totalGrabText.setText("0个红包");
		updateTime = System.currentTimeMillis();
		startCountdown();
	}
	
    final void startCountdown() {
    	// Posting runs the ticker on the UI thread once the view can handle messages.
    	totalGrabText.post(new RedpaperCountTicker(this));
    }
	
    final void tickCountdown() {
    	if(grabCount == -1) {
    		grabCount = RPConfigSingleton.getInstance().getCurrentSlot();
			totalGrabText.setText(grabCount + "个红包");
    	}
		// Each call schedules the update runnable once, 1000 ms later.
		totalGrabText.postDelayed(updateRunnable, 1000);
    }
    
    final void animateCount(final long start, final long grabTime, final long end) {
    	// Stops when end passes grabTime or the network is down. Example: start 10, grabTime 50,
    	// end 20 posts the next step 100 ms later; end 60 returns at once.
    	if(end > grabTime) {
    		return;
    	}
    	if(!RPConfigSingleton.getInstance().isNetworkAvailable()) {
    		return;
    	}
    	totalGrabText.postDelayed(new RedpaperCountRunnable(this, start, end, grabTime), 100);
    }
    
    public void showOperationDialog(final MartianActivity ma) {
		View contentView = ma.getLayoutInflater().inflate(
				R.layout.operation_open_dialog, null);
		// A null inflation result returns before any dialog is shown.
		if (contentView == null) {
			return;
		}
		View openView = contentView.findViewById(R.id.bn_weixinrp_open);
		final BaseDialogFragment bdf = ListDialogFragment.newBuilder(ma)
				.setView(contentView).show();
		openView.setOnClickListener(new FragmentRefreshClickListener(this, bdf));
    }
    
    public void refreshOpenState() {
    	// Only opens the accessibility settings; the tab itself is redrawn by refreshView on the
    	// next start.
    	AccessibilityHelper.openAccessibilitySettings(getActivity());
    }
    
    public void showRateDialog(final RPActivity activity) {
    	View contentView = activity.getLayoutInflater().inflate(
				R.layout.rate_dialog, null);
		// The rate button gets a listener holding the activity and the dialog, so its handler can
		// act on both.
		View rateView = contentView.findViewById(R.id.bn_rate);
		final BaseDialogFragment bdf = ListDialogFragment.newBuilder(activity)
				.setView(contentView).show();
		rateView.setOnClickListener(new ActivityDismissClickListener(this, activity, bdf));
    }
    
    public void showEggDialog(final MartianActivity activity) {
    	View contentView = activity.getLayoutInflater().inflate(
				R.layout.dialog_egg, null);
		View shareView = contentView.findViewById(R.id.bn_share);
		final BaseDialogFragment bdf = ListDialogFragment.newBuilder(activity)
				.setView(contentView).show();
		// The share button's listener receives this fragment, the activity and the shown dialog.
		shareView.setOnClickListener(new ShareContentClickListener(this, activity, bdf));
    }
}
