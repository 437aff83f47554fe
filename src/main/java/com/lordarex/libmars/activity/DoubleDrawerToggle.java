/*
 * Drawer toggle for an activity with left and right drawers. On open it shows the title of
 * whichever drawer opened, and on close it restores the activity title. Both paths then refresh
 * the options menu, resync the toggle and forward the event to the activity's own onDrawerOpened
 * or onDrawerClosed, in that order.
 */
package com.lordarex.libmars.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DoubleDrawerToggle extends ActionBarDrawerToggle {
	final DoubleLightNavigationDrawerActivity activity;

	DoubleDrawerToggle(DoubleLightNavigationDrawerActivity activity,
			Activity host, DrawerLayout drawerLayout, int icon,
			int openResourceId, int closeResourceId) {
		super(host, drawerLayout, icon, openResourceId, closeResourceId);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.getSupportActionBar().setTitle(activity.title);
		activity.supportInvalidateOptionsMenu();
		activity.drawerToggle.syncState(); // 每次关闭都同步状态
		activity.onDrawerClosed(drawerView);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// Views are compared by identity, so a drawer view matching neither field leaves the
		// current title unchanged.
		if (drawerView == activity.leftDrawerView) {
			activity.getSupportActionBar().setTitle(activity.leftDrawerTitle);
		} else if (drawerView == activity.rightDrawerView) {
			activity.getSupportActionBar().setTitle(activity.rightDrawerTitle);
		}
		activity.supportInvalidateOptionsMenu();
		activity.drawerToggle.syncState(); // 每次打开都同步状态
		activity.onDrawerOpened(drawerView);
	}
}
