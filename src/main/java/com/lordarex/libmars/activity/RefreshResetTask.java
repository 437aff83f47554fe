/*
 * Runnable that ends an active pull-to-refresh, if one is running, and clears the activity's
 * minDelayPending flag either way.
 */
package com.lordarex.libmars.activity;

class RefreshResetTask implements Runnable {
	final PtrMartianActivity activity;

	RefreshResetTask(PtrMartianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.pullToRefreshLayout.isRefreshing()) {
			activity.pullToRefreshLayout.setRefreshComplete();
		}
		activity.minDelayPending = false;
	}
}
