/*
 * Drawer toggle for a single-drawer activity. It lets the base toggle handle each event first,
 * then shows the app name while the drawer is open and the activity title once it closes,
 * rebuilding the options menu both times.
 */
package com.lordarex.libmars.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lordarex.libmars.R;

class LightDrawerToggle extends ActionBarDrawerToggle {
	final LightNavigationDrawerActivity activity;

	LightDrawerToggle(LightNavigationDrawerActivity activity, Activity host,
			DrawerLayout drawerLayout, int icon, int openResourceId,
			int closeResourceId) {
		super(host, drawerLayout, icon, openResourceId, closeResourceId);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		activity.getSupportActionBar().setTitle(activity.title);
		// Invalidating makes the menu be recreated to match the drawer state.
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		activity.getSupportActionBar().setTitle(
				activity.getString(R.string.app_name));
		activity.invalidateOptionsMenu();
	}
}
