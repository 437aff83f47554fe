/*
 * Applies a gender choice from a list dialog to AccountDetailActivity. A choice that differs from
 * the shown text marks the profile modified and updates the text. The text is then matched against
 * the man and woman strings to log an analytics event and set genderIndex to 0 or 1.
 */
package com.lordarex.redpaper;

import android.content.DialogInterface;

import com.analytics.event.AnalyticsAgent;

class SexSelectListener implements DialogInterface.OnClickListener {

	final AccountDetailActivity activity;
	final String[] items;
	
	SexSelectListener(AccountDetailActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!activity.genderText.getText().equals(items[which])) {
			activity.profileModified = true;
			activity.genderText.setText(items[which]);
		}

		// Text matching neither string leaves genderIndex unchanged and logs nothing.
		if (activity.genderText.getText().toString().equals(activity.getResources().getString(R.string.man))) {
			AnalyticsAgent.onEvent(activity, "AC_Sex", "man");
			activity.genderIndex = 0;
		} else if (activity.genderText.getText().toString().equals(activity.getResources().getString(R.string.woman))) {
			AnalyticsAgent.onEvent(activity, "AC_Sex", "woman");
			activity.genderIndex = 1;
		}
	}
	
}
