/*
 * Wraps the caller's content in a fixed loading layout and shows a progress bar while any loads
 * are pending. Both setContentView overloads install the wrapper first, then put the caller's view
 * inside it and keep a reference so id lookups can fall back to it. setLoading keeps a counter and
 * must be called after setContentView, because the bar is looked up in the wrapper layout.
 */
package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lordarex.libmars.R;

public class LoadingActivity extends MartianActivity {

	/**
	 * The caller's content view; null until setContentView runs.
	 */
	private View loadingView = null;
	private ProgressBar progressBar;
	private int loadingCount = 0;
	
	public LoadingActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view == null && loadingView != null) {
			view = loadingView.findViewById(id);
		}
		return view;
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Cleared first so no lookup made while the wrapper is installed searches the previous
		// content.
		loadingView = null;
		super.setContentView(R.layout.libmars_loading_activity);
		ViewGroup wrapper = (ViewGroup)super.findViewById(R.id.libmars_loading_wrapper);
		loadingView = getLayoutInflater().inflate(layoutResID, null);
		// Index 0 places the content before the wrapper's own children.
		wrapper.addView(loadingView, 0);
	}
	
	@Override
	public void setContentView(View view){
		loadingView = null;
		super.setContentView(R.layout.libmars_loading_activity);
		ViewGroup wrapper = (ViewGroup)super.findViewById(R.id.libmars_loading_wrapper);
		loadingView = view;
		wrapper.addView(view, 0);
	}
	
	/**
	 * Reference count: true adds one, false subtracts one, and the result is clamped at 0.
	 * Example: true, true, false leaves 1 and the bar visible; one more false hides it; an extra
	 * false stays at 0.
	 */
	public void setLoading(boolean pendingLoading) {
		if (progressBar == null) {
			progressBar = (ProgressBar)super.findViewById(R.id.libmars_pb_loading);
		}
		loadingCount += pendingLoading ? 1 : -1;
		if (loadingCount <= 0) {
			loadingCount = 0;
			progressBar.setVisibility(View.GONE);
		} else if (loadingCount == 1) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public boolean isLoadingFinished() {
		return loadingCount == 0;
	}

}
