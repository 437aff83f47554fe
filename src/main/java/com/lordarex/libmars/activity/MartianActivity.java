/*
 * Extends BaseActivity with action bar helpers: a search menu item, search-intent dispatch, a
 * centered title, list navigation, home-as-up transitions and an optional touch listener on the
 * content view. Setters store flags such as searchMenuEnabled, showTitle and navigationMode, and
 * onCreateOptionsMenu reapplies them each time the menu is rebuilt. Search queries from onCreate
 * or onNewIntent are posted through a Handler and are not handled inside the lifecycle call.
 */
package com.lordarex.libmars.activity;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.app.AppContext;
import com.lordarex.libmars.widget.CloseListener;

import java.lang.reflect.Field;

/**
 * This is an universal Android Application Activity customized for SearchView.
 */
public class MartianActivity extends BaseActivity {


	/**
	 * Assigned by inflateSearchMenu; stays null until the menu is built with search enabled, or on
	 * versions below Froyo.
	 */
	protected SearchView searchView;

	protected MenuItem searchMenuItem;

	/**
	 * dispatchSearchQuery checks whether the activity itself implements this; there is no way to
	 * register a separate listener.
	 */
	public static interface SearchQueryListener {
		void onSearchQuery(String query);
	}


	private boolean homeAsUp = false;

	/**
	 * Icon for the search item; 0 unless setSearchIconRes runs before the menu is inflated.
	 */
	private int searchIconRes;

	private boolean searchMenuEnabled = false;

	/**
	 * Desired title visibility, restored by applyTitleVisibility after calls that change the
	 * action bar.
	 */
	private boolean showTitle = true;

	/**
	 * True when the latest intent seen by onCreate or onNewIntent had ACTION_SEARCH.
	 */
	private boolean searchIntent = false;

	private boolean centerTitleEnabled = false;

	private TextView centerTitleView = null;

	/**
	 * Left position of the centered title's parent, captured once; 0 means not yet measured.
	 */
	private int centerTitleOffset = 0;

	private CloseListener touchListener = null;

	/**
	 * Reapplied by applyNavigationMode on every menu rebuild; 0 equals NAVIGATION_MODE_STANDARD.
	 */
	protected int navigationMode = 0;

	public MartianActivity() {
		super();
	}

	/**
	 * If the activity is started with a search intent, the query is
	 * dispatched after the activity is initialized.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (handleSearchIntent(getIntent())) {
			// Only on first creation, so a recreated activity does not run the query a second
			// time.
			if (savedInstanceState == null) {
				new Handler().post(new IntentDispatchTask(this));
			}
		}
	}
	
	/**
	 * Center the title.
	 */
	public void enableCenterTitle() {
		centerTitleEnabled = true;
		// The normal title is hidden so it does not show next to the centered one.
		showTitle = false;
		applyTitleVisibility();
		View centerLayout = getLayoutInflater().inflate(R.layout.libmars_center_title, null);
		centerTitleView = (TextView)centerLayout.findViewById(R.id.tv_center_title);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(centerLayout);
		// Hidden so the title is not seen at its uncentered position; layoutCenterTitle makes it
		// visible again.
		centerLayout.setVisibility(View.INVISIBLE);
		centerTitleView.post(new ActivityInitTask(this));
	}
	
	private void layoutCenterTitle() {
		ViewGroup advancedTitleView = (ViewGroup) centerTitleView.getParent();
		// Measured from the text, since after setText getWidth keeps the old width until relayout.
		int titleWidth = (int) Math.ceil(centerTitleView.getPaint().measureText(centerTitleView.getText().toString()));
		// Cached before any margin is set, because the margin moves this view and a later getLeft
		// would include it.
		if (centerTitleOffset == 0) {
			centerTitleOffset = advancedTitleView.getLeft();
		}
		int screenWidth = getScreenWidth();
		
		ViewGroup.MarginLayoutParams advancedTitleParams = (ViewGroup.MarginLayoutParams) advancedTitleView.getLayoutParams();
		if (advancedTitleParams != null) {
			// Example: screen 1080, offset 100, title 300 gives 540 - 100 - 150 = 290, so the
			// title spans 390 to 690 around the centre at 540. A negative result, when the title
			// is too wide, is clamped to 0.
			int margin = screenWidth / 2 - centerTitleOffset - titleWidth / 2;
			advancedTitleParams.leftMargin = margin <= 0 ? 0 : margin;
		}
		// Show the title view
		advancedTitleView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Touching a view other than dialog to close the activity.
	 */
	public void installTouchListener() {
		View content = findViewById(android.R.id.content);
		// Null when no content is available yet; debug builds throw, and other builds skip
		// installing the listener.
		if (content == null) {
			if (AppContext.DEBUG) {
				throw new IllegalStateException(
						"Content view is null. Make sure you have called setContentView.");
			}
			return;
		}
		touchListener = new ActivityCloseView(this, this);
		content.setOnTouchListener(touchListener);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The gesture detector sees every event first. An event it consumes is swallowed unless it
		// is ACTION_DOWN, which always reaches normal dispatch so children still get the start of
		// each gesture.
		if (touchListener != null) {
			return touchListener.getGestureDetector().onTouchEvent(ev)
					&& ev.getAction() != MotionEvent.ACTION_DOWN ? true : super
					.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Gets the height of the actionbar.
	 * 
	 * @return Returns the height in pixels.
	 */
	public int getActionBarHeight() {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// Stays 0 if the theme does not resolve actionBarSize.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv,
				true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(
					tv.data, getResources().getDisplayMetrics());
		return actionBarHeight;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (searchMenuEnabled) {
			inflateSearchMenu(menu);
		}
		// Runs on every rebuild, so stored navigation mode and title visibility survive menu
		// invalidation.
		applyNavigationMode();
		return true;
	}

	public MenuItem getSearchMenuItem() {
		return searchMenuItem;
	}
	
	/**
	 * Get the search view on the action bar.
	 */
	public SearchView getSearchView() {
		return searchView;
	}

	@SuppressLint("NewApi")
	protected void inflateSearchMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_view, menu);
		searchMenuItem = menu.findItem(R.id.action_search);
		searchMenuItem.setIcon(searchIconRes);
		// Below Froyo no action view is wired; onOptionsItemSelected then opens the search dialog
		// through onSearchRequested.
		if (isFroyoOrLater()) {
			searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			ComponentName cn = getComponentName();
			searchView.setSearchableInfo(searchManager.getSearchableInfo(cn));
			searchView.setIconifiedByDefault(true);
		}
	}

	/**
	 * Popup the search box if the search menu is invoked.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True for the home and search cases; other items defer to the superclass.
		boolean consumed = true;
		// If we are home as up
		if (homeAsUp && item.getItemId() == android.R.id.home) {
			onHomeSelected();
		} else if (searchMenuEnabled && !isFroyoOrLater()
				&& item.getItemId() == R.id.action_search) {
			onSearchRequested();
		} else {
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}

	/**
	 * Received a new search query.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (handleSearchIntent(intent)) {
			dispatchSearchQuery(intent);
		}
	}

	public boolean isSearchIntent() {
		return searchIntent;
	}

	private boolean handleSearchIntent(Intent intent) {
		// Overwritten on every call, so a non-search intent clears the flag.
		searchIntent = Intent.ACTION_SEARCH.equals(intent.getAction());
		return searchIntent;
	}

	boolean dispatchSearchQuery(Intent intent) {
		if (this instanceof SearchQueryListener) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// The query is null when the intent has no QUERY extra.
			new Handler().post(new CallbackDispatchTask(this, query));
			return true;
		}
		return false;
	}

	public void requestActionBarOverlay() {
		// Window features must be requested before the content view is set.
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	}

	public void setHomeAsUp(boolean homeAsUp) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		}
		this.homeAsUp = homeAsUp;
		if (homeAsUp) {
			// Play the enter animation.
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}
	}

	public boolean isHomeAsUp() {
		return homeAsUp;
	}

	protected void onHomeSelected() {
		if (isExitConfirm()) {
			finishNow();
		} else {
			finish();
		}
	}

	public void setSearchIconRes(int search) {
		this.searchIconRes = search;
	}

	public void setSearchMenuEnabled(boolean search) {
		this.searchMenuEnabled = search;
		// Rebuilds the options menu so the search item is added or removed.
		supportInvalidateOptionsMenu();
	}

	public boolean isSearchMenuEnabled() {
		return searchMenuEnabled;
	}

	public void setActionBarShown(boolean show) {
		if (show) {
			getSupportActionBar().show();
		} else {
			getSupportActionBar().hide();
		}
	}

	public void setTitleShown(boolean show) {
		getSupportActionBar().setDisplayShowTitleEnabled(show);
		// Stored so applyTitleVisibility can restore it after other changes.
		showTitle = show;
	}

	/**
	 * Apply title visibility back to setting after some view-layer hack.
	 */
	public void applyTitleVisibility() {
		getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
	}

	public boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public boolean isFroyoOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * Sets the title on the centered title view if it is enabled, otherwise
	 * on the action bar.
	 * 
	 * @param title
	 *            The title text.
	 */
	public void setTitle3(String title) {
		if (centerTitleEnabled) {
			// centerTitleView exists only after enableCenterTitle; the text is measured and
			// centered again for each new title.
			centerTitleView.setText(title);
			layoutCenterTitle();
		} else {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(title);
			} else {
				logMessage("Null Action Bar");
			}
		}
	}
	
	public void setTitle2(int titleId) {
		getSupportActionBar().setTitle(titleId);
	}

	public void setHomeButtonEnabled(boolean enable) {
		getSupportActionBar().setDisplayShowHomeEnabled(enable);
	}

	public void setActionBarIcon(Drawable icon) {
		getSupportActionBar().setIcon(icon);
	}

	public void setActionBarIconRes(int res) {
		getSupportActionBar().setIcon(res);
	}

	/**
	 * Sets the permanent menu key hidden.
	 * 
	 * @param hidden
	 */
	public void setPermanentMenuKeyHidden(boolean hidden) {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// Reflection on a private ViewConfiguration field; getDeclaredField throws rather than
			// returning null when it is absent, and the catch turns any failure into a printed
			// stack trace.
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, !hidden);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replace the fragment in the container, retaining its instance.
	 */
	public void replaceFragment(int containerViewId, Fragment fragment) {
		// Keeps the fragment instance across configuration changes.
		fragment.setRetainInstance(true);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(containerViewId, fragment);
		// commit schedules the transaction, so the fragment is not attached when this returns.
		t.commit();
	}
	
	public void setNavigationList(String[] names, ActionBar.OnNavigationListener listener) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getSupportActionBar()
				.getThemedContext(), android.R.layout.simple_list_item_1,
				android.R.id.text1, names);
		setNavigationAdapter(adapter, listener);
	}
	
	public void setNavigationAdapter(BaseAdapter adapter, ActionBar.OnNavigationListener listener) {
		// List navigation takes the title's place, so the title is hidden; resetNavigation shows
		// it again.
		setTitleShown(false);
		ActionBar actionBar = getSupportActionBar();
		// Stored so later menu rebuilds keep list mode.
		navigationMode = ActionBar.NAVIGATION_MODE_LIST;
		actionBar.setNavigationMode(navigationMode);
		actionBar.setListNavigationCallbacks(adapter,
				listener);
	}
	
	public void resetNavigation() {
		setTitleShown(true);
		navigationMode = ActionBar.NAVIGATION_MODE_STANDARD;
		applyNavigationMode();
	}
	
	public void applyNavigationMode() {
		ActionBar actionBar = getSupportActionBar();
		// Skipped when the activity has no action bar.
		if (actionBar != null) {
			actionBar.setNavigationMode(navigationMode);
			applyTitleVisibility();
		}
	}
	
	@Override
	protected void onActivityFinished() {
		super.onActivityFinished();
		// Back-out animation only when home-as-up was enabled, mirroring the enter animation in
		// setHomeAsUp.
		if (isHomeAsUp()) {
			// Performs the back-out animation
			overridePendingTransition(R.anim.activity_back_in,
					R.anim.activity_back_out);
		}
	}


}
