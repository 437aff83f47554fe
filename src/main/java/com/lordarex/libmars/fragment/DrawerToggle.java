/*
 * Drawer listener that asks the host activity to rebuild its options menu after the base toggle
 * handles each open and close. The first open also marks the drawer as learned, both in the
 * fragment's flag and in default shared preferences, so that setUp stops opening the drawer by
 * itself.
 */
package com.lordarex.libmars.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

	final NavigationDrawerFragment fragment;

	DrawerToggle(NavigationDrawerFragment fragment, Activity activity,
			DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {

		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);

		this.fragment = fragment;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		// Once the fragment is no longer added to an activity, the menu refresh is skipped.
		if (!fragment.isAdded()) {
			return;
		}
		fragment.getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		if (!fragment.isAdded()) {
			return;
		}

		if (!fragment.drawerLearned) {
			// Store this flag to prevent auto-showing
			// the drawer in the future.
			fragment.drawerLearned = true;

			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(fragment.getActivity());
			sp.edit()
					.putBoolean(NavigationDrawerFragment.drawerLearnedKey, true)
					.commit();
		}
		fragment.getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
	}
}
