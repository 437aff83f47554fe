/*
 * Runnable that asks MainActivity to refresh its data, swallowing any exception the refresh
 * throws.
 */
package com.lordarex.redpaper;

class MainRefreshTask implements Runnable {
	
	final MainActivity activity;
	
	MainRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try{
			activity.refreshData();
		} catch(Exception e){
		}
	}
}
