package com.lordarex.libmars.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lordarex.libmars.R;

/**
 * Fragment manages a drawer through interaction with an
 * {@link android.support.v4.widget.DrawerLayout} and displays user
 * controlled content within the drawer.
 */
public abstract class NavigationDrawerFragment extends Fragment
		implements View.OnClickListener {

	/**
	 * Preference key recording that the user has opened the drawer at least once. DrawerToggle
	 * sets it.
	 */
	protected static final String drawerLearnedKey = "navigation_drawer_learned";

	protected NavigationDrawerCallbacks callbacks;

	protected ActionBarDrawerToggle drawerToggle;

	/**
	 * Read from the default shared preferences in onCreate; it stays false until the drawer is
	 * first opened.
	 */
	protected boolean drawerLearned;

	protected DrawerLayout drawerLayout;

	/**
	 * The view shown in the drawer.
	 */
	protected View drawerView;

	/**
	 * True if the container Activity restored the fragment instance state.
	 */
	protected boolean restored;

	protected abstract int getLayoutId();

	public interface NavigationDrawerCallbacks {
		/**
		 * Called when drawer is ready to be set up.
		 */
		void onDrawerReady();

		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onDrawerPositionSelected(int position);

		void onDrawerViewClicked(View view);

		void onDrawerDismissed();
	}

	public NavigationDrawerFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		drawerLearned = sp.getBoolean(drawerLearnedKey, false);

		// Any saved state, even an empty bundle, marks the fragment as recreated, so setUp will
		// not auto-open the drawer.
		if (savedInstanceState != null) {
			restored = true;
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any started activity closes the drawer and tells the host.
        hideDrawer();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(getLayoutId(), container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// onAttach has already set callbacks or thrown, so the host can call setUp from
		// onDrawerReady.
		callbacks.onDrawerReady();
	}

	/**
	 * Indicates whether the drawer is currently open.
	 */
	public boolean isDrawerOpen() {
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
	}

	/**
	 * Uses R.drawable.ic_drawer as the toggle image.
	 */
	public void setUp(int drawerViewId, DrawerLayout drawerLayout) {
		setUp(drawerViewId, drawerLayout, R.drawable.ic_drawer);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation
	 * drawer interactions.
	 * 
	 * @param drawerViewId
	 *            The android:id of the drawer view in its activity's
	 *            layout.
	 * @param drawerLayout
	 *            The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int drawerViewId, DrawerLayout drawerLayout,
			int drawerImageRes) {
		drawerView = getActivity().findViewById(drawerViewId);
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		// Set up the drawer.
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the proper interactions
		// between the navigation drawer and the action bar app icon.
		drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout,
				drawerImageRes, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		// If the user hasn't 'learned' about the drawer and the state was not
		// restored, open it.
		if (!drawerLearned && !restored) {
			this.drawerLayout.openDrawer(drawerView);
		}

		// Defer syncing the toggle state.
		this.drawerLayout.post(new DrawerSyncRunnable(this));

		// The toggle listens for drawer events, and its open and close handlers update the learned
		// flag and the options menu.
		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * Safe to call before setUp: each step is skipped while its target is null.
	 */
	private void hideDrawer() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerView);
		}
		if (callbacks != null) {
			callbacks.onDrawerDismissed();
		}
	}

	@Override
	public void onClick(View view) {
		// The clicked view stays selected after the drawer closes.
		view.setSelected(true);

		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerView);
		}
		if (callbacks != null) {
			callbacks.onDrawerViewClicked(view);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			// Fails fast when the host does not implement NavigationDrawerCallbacks.
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that nothing reaches a detached activity. Other uses check for null, except
		// onActivityCreated, which runs while attached.
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// If the drawer is open, restore the action bar title.
		if (drawerLayout != null && isDrawerOpen()) {
			restoreActionBar();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Lets the toggle consume the home icon tap to open or close the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void restoreActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(getActivity().getTitle());
	}

	protected ActionBar getActionBar() {
		// Requires an ActionBarActivity host, or the cast throws.
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}
}
