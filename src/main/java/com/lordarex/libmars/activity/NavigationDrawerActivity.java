package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.lordarex.libmars.R;
import com.lordarex.libmars.fragment.NavigationDrawerFragment;

/**
 * Activity with a navigation drawer fragment and a content container.
 */
public abstract class NavigationDrawerActivity extends
		MartianActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

	private CharSequence title;
	int drawerIconRes;
	DrawerLayout drawerLayout;
	NavigationDrawerFragment drawerHelper;

	public NavigationDrawerActivity() {
		super();
		drawerIconRes = R.drawable.ic_drawer;
	}

	/**
	 * Inflates the navigation layout and puts the drawer fragment into it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate common navigation layout
		setContentView(R.layout.libmars_navigation_drawer_activity);
		drawerLayout = (DrawerLayout)findViewById(R.id.libmars_drawer_layout);
		// Default title until setTitle3 replaces it; updateTitle shows it.
		title = getString(R.string.app_name);
		drawerHelper = createDrawerHelper();
		// A new helper is created on every onCreate and replaces whatever fragment the container
		// held.
		replaceFragment(R.id.libmars_navigation_drawer, drawerHelper);
	}

	/**
	 * @return The menu resource to inflate, or 0 for none.
	 */
	public abstract int getMenuResource();

	/**
	 * This method factory creates navigation drawer helper.
	 * @return
	 * 		The drawer helper object.
	 */
	public abstract NavigationDrawerFragment createDrawerHelper();
	
	@Override
	public void setTitle3(String title) {
	  this.title = title;
	  super.setTitle3(title);
	}

	/**
	 * Sets the drawer icon, default is: R.drawable.ic_drawer.
	 * @param res Resource ID
	 */
	public void setDrawerIconRes(int res) {
		drawerIconRes = res;
	}

	/**
	 * Puts the given fragment into the content container.
	 */
	public void setContainerFragment(Fragment contentFragment) {
		replaceFragment(R.id.libmars_container, contentFragment);
	}
	
	public void updateTitle() {
		getSupportActionBar().setTitle(title);
	}

	/**
	 * Inflates the menu from {@link #getMenuResource()} while the drawer is closed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// If the navigation drawer is not open, show default main menu
		if (!drawerHelper.isDrawerOpen()) {
			super.onCreateOptionsMenu(menu);
			if (getMenuResource() != 0) {
				getMenuInflater().inflate(getMenuResource(), menu);
			}
			// Puts the stored title back each time the menu is built with the drawer closed.
			updateTitle();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Drawer is visually ready to use.
	 */
	@Override
	public void onDrawerReady() {
		// Posted so the setup runs after the current layout pass.
		drawerLayout.post(new DrawerSetupTask(this));
	}
	
}
