/*
 * Runnable that passes its stored message to the activity's onSearchQuery when run.
 */
package com.lordarex.libmars.activity;

class CallbackDispatchTask implements Runnable {

	/**
	 * The activity must also implement SearchQueryListener, or run throws ClassCastException.
	 */
	final MartianActivity activity;
	final String message;

	CallbackDispatchTask(MartianActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		((MartianActivity.SearchQueryListener) activity).onSearchQuery(message);
	}

}
