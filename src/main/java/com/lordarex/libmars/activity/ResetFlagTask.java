/*
 * Runnable that clears the activity's exiting flag unless the activity is already finishing.
 */
package com.lordarex.libmars.activity;

class ResetFlagTask implements Runnable {
	final BaseActivity activity;

	ResetFlagTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.exiting = false;
		}
	}
}
