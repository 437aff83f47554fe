package com.lordarex.libmars.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lordarex.libmars.widget.ScrollViewDelegate;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

/**
 * Activity that wraps its content view in a pull-to-refresh layout.
 */
public abstract class PtrMartianActivity extends MartianActivity 
	implements uk.co.senab.actionbarpulltorefresh.library.a.b_2 {

  /**
   * Minimum time in milliseconds the refresh indicator stays visible.
   */
	private static final long MAX_REFRESH_DELAY = 1500; 
	
	protected PullToRefreshLayout pullToRefreshLayout = null;
	private long refreshStartTime = 0;
	private int loadingCount = 0;
	/**
	 * While true, a refresh that ends early is held longer. It becomes false once completeRefresh
	 * hides the indicator directly.
	 */
	boolean minDelayPending = true;
	int headerOffset = 0;
  
  public void setLoading(boolean pendingLoading) {
    // Calls must pair. Overlapping loads show a single refresh, which completes only when the
    // count returns to 0. Extra false calls are clamped at 0.
    loadingCount += pendingLoading ? 1 : -1;
    if (loadingCount <= 0) {
      loadingCount = 0;
      completeRefresh();
    } else if (loadingCount == 1) {
      if (pullToRefreshLayout != null) {
        pullToRefreshLayout.setRefreshing(true);
      }
      // Taken only when the first of several overlapping loads begins.
      refreshStartTime = System.currentTimeMillis();
    }
  }
  
  private void completeRefresh() {
    if (pullToRefreshLayout == null) {
      return;
    }
    // For example, a refresh ending 400 ms after it started posts RefreshResetTask for the
    // remaining 1100 ms.
    long refreshTime = System.currentTimeMillis() - refreshStartTime;
    // Keep the indicator for the minimum time while that is still pending.
    if (refreshTime < MAX_REFRESH_DELAY && minDelayPending) {
      pullToRefreshLayout.postDelayed(new RefreshResetTask(this),
          MAX_REFRESH_DELAY - refreshTime);
    } else {
      if (pullToRefreshLayout.a()) {
        pullToRefreshLayout.b();
      }
      minDelayPending = false;
    }
  }
  
  /**
   * View group of the complete Android View-layer.
   */
  View decorView2 = null;
  
	public PtrMartianActivity() {
		super();
	}
	
  /**
   * Inflates the layout and sets it as the content with pull-to-refresh feature.
   * 
   * @param layoutResID
   */
  @Override
  public void setContentView(int layoutResID) {
    // Inflated without a parent so the view can be wrapped in the pull-to-refresh layout.
    setContentView(getLayoutInflater().inflate(layoutResID, null));
  }
  
  /**
   * Sets the header color.
   * @param color
   */
  public void setHeaderColor(int color) {
    ((uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout.getHeaderTransformer()).a(color);
  }
  
  /**
   * Set header color by color resource.
   * @param color
   */
  public void setHeaderColorRes(int color) {
    setHeaderColor(getResources().getColor(color));
    ((uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout.getHeaderTransformer()).a(
        getResources().getColor(color));
  }

  /**
   * Set the view to content with pull-to-refresh feature.
   * 
   * @param view
   */
	@Override
	public void setContentView(View view) {
	  // A view that already is a PullToRefreshLayout is used as is, and pullToRefreshLayout keeps
	  // its previous value.
	  if (view instanceof PullToRefreshLayout) {
	    super.setContentView(view);
	  } else {
  		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
  		    LinearLayout.LayoutParams.MATCH_PARENT, 
  		    LinearLayout.LayoutParams.MATCH_PARENT);
  		pullToRefreshLayout = new PullToRefreshLayout(getApplicationContext());
  		pullToRefreshLayout.setLayoutParams(params);
  		uk.co.senab.actionbarpulltorefresh.library.a_2.a_3 ptrBuilder = uk.co.senab.actionbarpulltorefresh.library.a_2.a(this)
  				.a()
  				// We need the OnRefreshListener as a callback for refresh
  				.a(this);
  		// Provide a suitable delegate for the View
  		
  		uk.co.senab.actionbarpulltorefresh.library.c.c_2 scrollDelegate = null;
  		// Chosen by the view's own type. For any other view, the first nested ScrollView is used
  		// if there is one.
  		if (view instanceof AbsListView) {
  		  scrollDelegate = new uk.co.senab.actionbarpulltorefresh.library.c.a_2();
  		} else if (view instanceof WebView) {  
  		  scrollDelegate = new uk.co.senab.actionbarpulltorefresh.library.c.d_2();
  		} else if (view instanceof ScrollView) {
  		  scrollDelegate = new uk.co.senab.actionbarpulltorefresh.library.c.b_2();
  		} else {
  		  ScrollView sv = findScrollView(view);
  		  if (sv != null) {
  		    scrollDelegate = new ScrollViewDelegate(sv);
  		  } else {
  		    // No nested ScrollView found, fall back to the default delegate.
  		    scrollDelegate = new uk.co.senab.actionbarpulltorefresh.library.c.b_2();
  		  }
  		}
  		pullToRefreshLayout.addView(view);
  		// The delegate is registered for the view's exact runtime class.
  		ptrBuilder.a(view.getClass(), scrollDelegate);
  		// Finally commit the setup to our PullToRefreshLayout
  		ptrBuilder.a(pullToRefreshLayout);
  		super.setContentView(pullToRefreshLayout);
	  }
	}
	
	/**
	 * Depth-first and pre-order, the view itself included; returns the first ScrollView met, or
	 * null.
	 */
	private ScrollView findScrollView(View v) {
	  if (v instanceof ScrollView) {
	    return (ScrollView)v;
	  }
	  if (!(v instanceof ViewGroup)) {
	    return null;
	  }
	  ViewGroup vg = (ViewGroup)v;
	  int count = vg.getChildCount();
	  for (int i = 0; i < count; i++) {
	    View subView = vg.getChildAt(i);
	    ScrollView sv = findScrollView(subView);
	    if (sv != null) {
	      return sv;
	    }
	  }
	  return null;
	}

	@Override
  protected void onStart() {
    super.onStart();
    // Posted once per activity instance; decorView2 stays set, so later restarts do not post
    // again.
    if (decorView2 == null) {
      // Window's decorView.
      decorView2 = getWindow().getDecorView();
      decorView2.post(new KeyboardVisibilityChecker(this));
    }
  }
  
  public void startRefresh() {
    // Passes a null view into a(View), so that callback must accept null.
    a((View) null);
  }
}
