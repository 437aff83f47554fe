/*
 * Activity that hosts a main container and two side drawers from a fixed layout; subclasses fill
 * each area with the set...Layout or set...View methods after onCreate. onCreate looks up the
 * views, enables the home button and installs a DoubleDrawerToggle as the drawer listener.
 * onPostCreate, onConfigurationChanged and onOptionsItemSelected keep that toggle in step. The
 * options menu is built only while no drawer is open, and because onCreateOptionsMenu is final,
 * subclasses add items through onPrepareDrawerMenu.
 */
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

public class DoubleLightNavigationDrawerActivity extends MartianActivity {
    protected ActionBarDrawerToggle drawerToggle;
    /**
     * Taken from getTitle in onCreate and replaced by setTitle3; refreshTitle and getTitleText
     * read it.
     */
    CharSequence title;

    private DrawerLayout drawerLayout;
    private ViewGroup containerView;

    ViewGroup leftDrawerView;

    ViewGroup rightDrawerView;

    CharSequence leftDrawerTitle = "";
    CharSequence rightDrawerTitle = "";
    /**
     * Read only when onCreate builds the toggle, so setDrawerIcon must run before this class's
     * onCreate body to take effect.
     */
    private int drawerIcon = R.drawable.ic_drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.libmars_double_navigation_drawer);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);

        title = getTitle();

        drawerLayout = (DrawerLayout) findViewById(R.id.libmars_drawer_layout);
        containerView = (ViewGroup) findViewById(R.id.libmars_container);
        leftDrawerView = (ViewGroup) findViewById(R.id.libmars_left_navigation_drawer);
        rightDrawerView = (ViewGroup) findViewById(R.id.libmars_right_navigation_drawer);
        // The shadow drawable is set for the start drawer only.
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerToggle = new DoubleDrawerToggle(this, this, drawerLayout, drawerIcon,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * LOCKED_CLOSED closes the drawer and blocks swipe opening until it is unlocked. START and END
     * follow layout direction, so in right-to-left layouts the "left" methods act on the right
     * side.
     */
    public void lockLeftDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                GravityCompat.START);
    }

    public void unlockLeftDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                GravityCompat.START);
    }

    public void lockRightDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                GravityCompat.END);
    }

    public void unlockRightDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                GravityCompat.END);
    }

    protected void onDrawerOpened(View drawerView) {
    }

    protected void onDrawerClosed(View drawerView) {
    }

    public void setLeftDrawerTitle(String title) {
        leftDrawerTitle = title;
    }

    public void setRightDrawerTitle(String title) {
        rightDrawerTitle = title;
    }

    /**
     * Close a drawer animated if it's open.
     *
     * @param gravity Gravity.LEFT, Gravity.RIGHT
     */
    public void closeDrawerGravity(int gravity) {
        drawerLayout.closeDrawer(gravity);
    }

    /**
     * @param gravity Gravity.LEFT, Gravity.RIGHT
     * @return Whether the drawer is currently open.
     */
    public boolean isDrawerOpenGravity(int gravity) {
        return drawerLayout.isDrawerOpen(gravity);
    }

    /**
     * @return true if and only if either drawer is open.
     */
    public boolean isAnyDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START) || drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    /**
     * Open a drawer animated.
     *
     * @param gravity Gravity.LEFT, Gravity.RIGHT
     */
    public void openDrawerGravity(int gravity) {
        drawerLayout.openDrawer(gravity);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        try {
            // A NoSuchMethodError here is swallowed so that onPostCreate still completes.
            drawerToggle.syncState();
        } catch (NoSuchMethodError e) {
        }
    }

    /**
     * @param id Resource id
     * @return Container/Content child view
     */
    public View findContainerView(int id) {
        // Searches only the container's subtree and returns null when the id is not there.
        return containerView.findViewById(id);
    }

    /**
     * @param id Resource id
     * @return Drawer child view
     */
    public View findLeftDrawerView(int id) {
        return leftDrawerView.findViewById(id);
    }

    /**
     * @param id Resource id
     * @return Drawer child view
     */
    public View findRightDrawerView(int id) {
        return rightDrawerView.findViewById(id);
    }

    /**
     * @return Main content root view
     */
    public View getContainerChild() {
        // Index 0 holds the view from setContainerView, which keeps exactly one child; the result
        // is null when the container is empty.
        return containerView.getChildAt(0);
    }

    /**
     * @return Drawer root view
     */
    public View getLeftDrawerChild() {
        return leftDrawerView.getChildAt(0);
    }

    /**
     * @return Drawer FrameLayout
     */
    public View getLeftDrawer() {
        return leftDrawerView;
    }

    /**
     * @return Drawer root view
     */
    public View getRightDrawerChild() {
        return rightDrawerView.getChildAt(0);
    }

    /**
     * @return Drawer FrameLayout
     */
    public View getRightDrawer() {
        return rightDrawerView;
    }

    public void setContainerLayout(int layoutResID) {
        // Inflating with a null parent drops the root element's layout_ attributes, so addView
        // gives the view the container's default layout params.
        setContainerView(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setContainerView(View view) {
        // Existing children are removed first, so the container holds only the new view.
        containerView.removeAllViews();
        containerView.addView(view);
    }

    public void setLeftDrawerLayout(int layoutResID) {
        setLeftDrawerView(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setLeftDrawerView(View view) {
        leftDrawerView.removeAllViews();
        leftDrawerView.addView(view);
    }

    public void setRightDrawerLayout(int layoutResID) {
        setRightDrawerView(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setRightDrawerView(View view) {
        rightDrawerView.removeAllViews();
        rightDrawerView.addView(view);
    }

    public void setDrawerIcon(int iconRes) {
        this.drawerIcon = iconRes;
    }

    public void refreshTitle() {
        getSupportActionBar().setTitle(title);
    }

    /**
     * @return Current title of action bar
     */
    public String getTitleText() {
        return title.toString();
    }

    @Override
    public void setTitle3(String title) {
        // Stored before delegating, so refreshTitle can restore this title later.
        this.title = title;
        super.setTitle3(title);
    }

    /**
     * When isHomeAsUp is false, the toggle gets the first chance at the item, so the home button
     * opens or closes a drawer. Any item it does not handle goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns true, then it has handled the app icon touch event.
        if (!isHomeAsUp()
                && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle other action bar items...
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // While either drawer is open the menu stays empty, and returning true still shows that
        // empty menu.
        if (!isAnyDrawerOpen()) {
            super.onCreateOptionsMenu(menu);
            onPrepareDrawerMenu(menu);
        }
        return true;
    }

    /**
     * Override point for adding menu items while no drawer is open; it is empty by default.
     */
    public void onPrepareDrawerMenu(Menu menu) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }

    public void closeDrawerFromMenu(int id, int gravity) {
        closeDrawerGravity(gravity);
    }

    public void closeDrawerFromView(View v, int gravity) {
        closeDrawerGravity(gravity);
    }
}
