/*
 * On click, calls initUmengPush on the activity, marks the app rated in RPConfigSingleton, which
 * switches off shouldUseTaskList in AlihbFragment2, and then dismisses the dialog.
 */
package com.lordarex.redpaper.fragment;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;

final class DismissDialogListener implements View.OnClickListener {
	final MartianActivity activity;
	final DialogFragment dialog;

	DismissDialogListener(MartianActivity mContext, DialogFragment fragment) {
		this.activity = mContext;
		this.dialog = fragment;
	}

	@Override
	public void onClick(View v) {
		activity.initUmengPush();
		RPConfigSingleton.getInstance().setAppRated();
		dialog.dismiss();
	}
}
