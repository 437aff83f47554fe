/*
 * Click handler in a MainActivity dialog. It shares the wx_share_content2 string through the
 * shared config's shareToWeixin, using the given MartianActivity, then dismisses the dialog.
 */
package com.lordarex.redpaper;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;

class ShareContentClickListener implements View.OnClickListener {

	final MainActivity activity;
	final MartianActivity martianActivity;
	final DialogFragment dialog;
	
	ShareContentClickListener(MainActivity activity, MartianActivity martianActivity, DialogFragment dialog) {
		this.activity = activity;
		this.martianActivity = martianActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        // The MartianActivity, not the MainActivity field, supplies both the share context and the
        // resources.
        RPConfigSingleton.getInstance().shareToWeixin(martianActivity, martianActivity.getResources().getString(R.string.wx_share_content2));
        dialog.dismiss();
	}
	
}
