/*
 * Counts overlapping loading requests, so the subclass's loading view stays visible until every
 * started load has ended.
 */
package com.lordarex.libmars.activity;

import android.view.View;

public abstract class AbsLoadingActivity extends MartianActivity {
    public abstract View getLoadingView();
    private int loadingCount = 0;
    

    public void setLoading(boolean loading) {
        View loadingView = getLoadingView();
        loadingCount += loading ? 1 : -1;
		// The count is clamped at 0, so extra false calls never make it negative. For example,
		// true, true, false leaves the view visible.
		if (loadingCount <= 0) {
			loadingCount = 0;
			loadingView.setVisibility(View.GONE);
		} else if (loadingCount == 1) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}
    
    public boolean isLoading() {
	    return loadingCount != 0;
	}
}
