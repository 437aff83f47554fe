/*
 * Builds the app's pop-up dialogs from inflated layouts. The grabbed-number dialog and the
 * open-VIP dialog are shown first. Their buttons then get listeners that hold the shown dialog, so
 * a click can dismiss it. A Runnable posted on a button view also dismisses each dialog after ten
 * seconds. The donate button leads to showDonateDialog, which gives an amount picker a
 * DonationCallback to report the payment stages.
 */
package com.lordarex.redpaper.dialog;

import android.view.View;
import android.widget.TextView;

import com.lordarex.apptask.share.PayHelper;
import com.lordarex.dialog.BaseDialogFragment;
import com.lordarex.dialog.ListDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;

public class DialogHelper {

	public static void showGrabbedNumberDialog(final MartianActivity activity,
			int grabbedNumber) {
		
		final View contentView = activity.getLayoutInflater().inflate(R.layout.grabbed_num_dialog, null);
		
		TextView tv = (TextView) contentView.findViewById(R.id.tv_grabbed_number);
		// Concatenating with "" turns the count into text; passing the bare int to setText would
		// treat it as a string resource id.
		tv.setText("" + grabbedNumber);
		View shareView = contentView.findViewById(R.id.bn_share_grabbed_number);
		// The dialog is shown before the listeners are attached because they need the fragment
		// reference that show returns.
		final BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity).setView(contentView).show();
		shareView.setOnClickListener(new GrabbedNumberShareListener(activity, grabbedNumber, dialog));
		View donateView = contentView.findViewById(R.id.bn_donate);
		donateView.setOnClickListener(new DonateClickListener(activity, dialog));
		// Auto-dismiss the dialog after 10 seconds
		shareView.postDelayed(new GrabbedDialogDismisser(dialog), 10000);
	}
	
	static void showDonateDialog(final MartianActivity activity) {
		// Package-private; in this package only DonateClickListener calls it.
		PayHelper.showAmountDialog(activity, "打赏", new DonationCallback(activity));
	}
	
	public static void showOpenVipDialog(final MartianActivity activity) {
		
		final View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_open_vip, null);
		
		View vipView = contentView.findViewById(R.id.bn_open_vip);
		final BaseDialogFragment dialog = ListDialogFragment.newBuilder(activity).setView(contentView).show();
		// Same show-then-attach order as the grabbed-number dialog, so the listener holds the
		// shown fragment.
		vipView.setOnClickListener(new VipDialogClickListener(activity, dialog));
		// Auto-dismiss the dialog after 10 seconds
		vipView.postDelayed(new VipDialogDismisser(dialog), 10000);
	}
}
