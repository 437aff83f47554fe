package com.lordarex.libmars.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lordarex.libmars.R;

/**
 * Base Activity for light navigation drawer style.
 */
public abstract class LightNavigationDrawerActivity extends MartianActivity {
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private ViewGroup containerView, drawerView;
	private int drawerIconRes;

	CharSequence title;

	public LightNavigationDrawerActivity() {
		super();
		// Default drawer icon. The toggle reads drawerIconRes only when onCreate builds it, so
		// setDrawerIconRes must be called before that.
		drawerIconRes = R.drawable.ic_drawer;
	}
	
	/**
	 * Valid only after onCreate has looked up drawerView. The cast throws ClassCastException
	 * unless its parent hands out DrawerLayout.LayoutParams.
	 */
	public DrawerLayout.LayoutParams getDrawerLayoutParams(){
	  return (DrawerLayout.LayoutParams)drawerView.getLayoutParams();	
	}
	
	public void setDrawerGravity(int gravity) {
	  DrawerLayout.LayoutParams params =
	      (DrawerLayout.LayoutParams)drawerView.getLayoutParams();
	  // Changes the params in place without requesting a layout, so the new gravity shows only at
	  // the next layout pass.
	  params.gravity = gravity;
	}
	
	/**
	 * Sets up the action bar, the drawer layout and the drawer toggle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate common navigation layout
		setContentView(R.layout.libmars_navigation_drawer_activity);
		// getSupportActionBar returns null when the theme has no action bar; this class assumes
		// one exists.
		ActionBar actionBar = getSupportActionBar();
		 // Set action bar
	  actionBar.setDisplayHomeAsUpEnabled(true);
	  actionBar.setHomeButtonEnabled(true);
	  
		drawerLayout = (DrawerLayout)findViewById(R.id.libmars_drawer_layout);
		containerView = (ViewGroup)findViewById(R.id.libmars_container);
		drawerView = (ViewGroup)findViewById(R.id.libmars_navigation_drawer);
		
    drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		// drawerLayout must be looked up before this line. drawerIconRes is read here and only
		// here.
		drawerToggle = new LightDrawerToggle(this, this,
		    drawerLayout, drawerIconRes,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(drawerView);
	}
	
	public boolean isDrawerOpen() {
		return drawerLayout.isDrawerOpen(drawerView);
	}

	/**
	 * Sync the state between ActionBarDrawerToggle and the DrawerLayout.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	/**
	 * Find container views from the decored content.
	 * @param id
	 * 		View ID
	 * @return
	 * 		Returns reference to the view which has certain ID.
	 */
	public View findContainerViewById(int id) {
		return containerView.findViewById(id);
	}

	/**
	 * Find drawer view for the decored content.
	 * @param id
	 * 		View ID
	 * @return
	 * 		Returns reference to the view which has certain ID.
	 */
	public View findDrawerViewById(int id) {
		return drawerView.findViewById(id);
	}

	public View getContainerView() {
	  // Returns the single child set by setContainerView or setContainerLayout, or null if none
	  // was set.
	  return containerView.getChildAt(0);
	}
	
	public View getDrawerView() {
	  return drawerView.getChildAt(0);
	}

	
	public void setContainerLayout(int layoutResID) {
    // With a null root the layout's own root layout_* attributes are dropped, and the container's
    // default params apply.
    View container = getLayoutInflater().inflate(layoutResID, null);
    setContainerView(container);
	}
	
	public void setContainerView(View view) {
    // Replaces rather than appends, so the container holds at most one child; getContainerView
    // relies on that.
    containerView.removeAllViews();
    containerView.addView(view);
	}
	
  public void setDrawerLayout(int layoutResID) {
    // Inflates the content of the drawer.
    View drawerOnly = getLayoutInflater().inflate(layoutResID, null);
    setDrawerView(drawerOnly);
  }
  
  public void setDrawerView(View view) {
    drawerView.removeAllViews();
    drawerView.addView(view);
  }
  
  /**
   * Sets the drawer icon, default is: R.drawable.ic_drawer.
   * Takes effect only before onCreate.
   */
  public void setDrawerIconRes(int id) {
  	this.drawerIconRes = id;
  }
  
  public void updateTitle() {
  	getSupportActionBar().setTitle(title);
  }
  
	@Override
	public void setTitle3(String title) {
	  this.title = title;
	  super.setTitle3(title);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	  // The toggle consumes the home button tap to open or close the drawer before any other
	  // handling.
	  if (drawerToggle.onOptionsItemSelected(item)) {
	  	return true;
	  } 
	  return super.onOptionsItemSelected(item);
	}

	/**
	 * Called when creating the options menu.
	 * Please override {@link #onCreateDrawerMenu(android.view.Menu)} for the actions.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// If the navigation drawer is not open, show default main menu
		if (!isDrawerOpen()) {
			// Items are added only while the drawer is closed. Returning true either way keeps the
			// menu shown.
			super.onCreateOptionsMenu(menu);
			onCreateDrawerMenu(menu);
		}
		return true;
	}
	
	public void onCreateDrawerMenu(Menu menu) {}
	
	/**
	 * Keeps the ActionBarDrawerToggle configuration in sync through configuration changes.
	 * */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Hides the navigation drawer for the user. Call this method whenever a user
	 * selects an item from the drawer.
	 */
	public void onNavigationItemClick(int position) {
		// The position is not used here.
		closeDrawer();
	}
	
	/**
	 * Hides the navigation drawer for the user. Call this method whenever a user
	 * selects an item from the drawer.
	 */
	public void onNavigationDrawerViewClick(View view) {
		closeDrawer();
	}

}
