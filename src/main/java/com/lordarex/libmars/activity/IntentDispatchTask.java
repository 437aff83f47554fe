/*
 * Runnable that passes the activity's intent, read when it runs, to dispatchSearchQuery.
 */
package com.lordarex.libmars.activity;

class IntentDispatchTask implements Runnable {

	final MartianActivity activity;

	IntentDispatchTask(MartianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dispatchSearchQuery(activity.getIntent());
	}
}
