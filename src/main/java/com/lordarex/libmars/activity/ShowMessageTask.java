/*
 * Runnable that shows its stored message as a long toast on the held activity.
 */
package com.lordarex.libmars.activity;

class ShowMessageTask implements Runnable  {
	final BaseActivity activity;
	final String message;
    ShowMessageTask(BaseActivity activity, String message) {
    	this.activity = activity;
    	this.message = message;
    }

	@Override
	public void run() {
		activity.showLongToast(message);
	}
}
