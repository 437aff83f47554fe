/*
 * Share button handler: it builds a brag message from the app name and the grabbed count, passes
 * it to the config singleton's shareToWeixinAndMark, closes the dialog and tracks the share.
 */
package com.lordarex.redpaper.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.R;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.redpaper.utils.RedpaperTracker;

final class GrabbedNumberShareListener implements View.OnClickListener {

	final MartianActivity activity;
	final int grabbedNumber;
	final DialogFragment dialog;
	
	GrabbedNumberShareListener(MartianActivity activity, int grabbedNumber, DialogFragment dialog) {
		this.activity = activity;
		this.grabbedNumber = grabbedNumber;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With grabbedNumber 12 the message places "12" between the app name and the rest of the
		// fixed text.
		RPConfigSingleton.getInstance().shareToWeixinAndMark(activity, "我已经用" + activity.getString(R.string.app_name) + "抢到" + grabbedNumber + "个红包了,快来和我一起疯抢红包吧~");
		dialog.dismiss();
		RedpaperTracker.trackShare(activity, "炫耀一下");
	}
}
