/*
 * Fragment base whose helpers act on the host from getActivity() only when it has the expected
 * type: messages go to a BaseActivity as long toasts, and launches go through a MartianActivity.
 */
package com.lordarex.libmars.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lordarex.libmars.activity.BaseActivity;
import com.lordarex.libmars.activity.MartianActivity;

public class BaseFragment extends Fragment {
	@Override
	public Context getContext() {
		FragmentActivity activity = getActivity();
		return activity != null ? activity : null;
	}

	/**
	 * Returns null while detached or when the host is not a MartianActivity.
	 */
	public MartianActivity getMartianActivity() {
		FragmentActivity activity = getActivity();
		return activity != null && activity instanceof MartianActivity ? ((MartianActivity) activity)
				: null;
	}
	
	public void showMessage(String message) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseActivity) {
			BaseActivity base = (BaseActivity) activity;
			base.showLongToast(message);
		}
	}
	
	/**
	 * The host must be an attached MartianActivity, because the result here is used without a null
	 * check.
	 */
	public void openActivity(Class<? extends Activity> activityClass) {
        MartianActivity activity = getMartianActivity();
        activity.launchActivity(activityClass);
    }
}
