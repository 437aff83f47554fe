/*
 * Posted from setUp so that the toggle's syncState runs after the drawer layout's current work.
 */
package com.lordarex.libmars.fragment;

class DrawerSyncRunnable implements Runnable {

	final NavigationDrawerFragment fragment;

	DrawerSyncRunnable(NavigationDrawerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.drawerToggle.syncState();
	}
}
