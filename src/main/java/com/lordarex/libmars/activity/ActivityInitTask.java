/*
 * Runnable that calls triggerSearch on the held activity each time it runs.
 */
package com.lordarex.libmars.activity;

class ActivityInitTask implements Runnable {

	final MartianActivity activity;

	ActivityInitTask(MartianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.triggerSearch();
	}
}
