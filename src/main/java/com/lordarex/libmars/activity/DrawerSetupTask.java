/*
 * Runnable that sets up the activity's drawerHelper with the navigation drawer id, drawer layout
 * and icon resource as they are when it runs.
 */
package com.lordarex.libmars.activity;

import com.lordarex.libmars.R;

class DrawerSetupTask implements Runnable {
	final NavigationDrawerActivity activity;

	DrawerSetupTask(NavigationDrawerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.drawerHelper.setUp(R.id.libmars_navigation_drawer,
				activity.drawerLayout, activity.drawerIconRes);
	}
}
