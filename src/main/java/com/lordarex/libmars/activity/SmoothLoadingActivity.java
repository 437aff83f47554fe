/*
 * Wraps the caller's content in a fixed layout holding a SmoothProgressBar, which is shown while
 * any loads are pending. It works like the plain loading wrapper, but the bar is looked up lazily
 * on first use and its colour can be set from a resource. setContentView must run first, because
 * the bar lives in the wrapper layout.
 */
package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lordarex.libmars.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class SmoothLoadingActivity extends MartianActivity {

	private View loadingView = null;
	private SmoothProgressBar smoothProgressBar;
	private int loadingCount = 0;
	
	public SmoothLoadingActivity() {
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
		loadingView = null;
		super.setContentView(R.layout.libmars_smooth_loading_activity);
		ViewGroup wrapper = (ViewGroup)super.findViewById(R.id.libmars_loading_wrapper);
		loadingView = getLayoutInflater().inflate(layoutResID, null);
		wrapper.addView(loadingView, 0);
	}
	
	@Override
	public void setContentView(View view){
		loadingView = null;
		super.setContentView(R.layout.libmars_smooth_loading_activity);
		ViewGroup wrapper = (ViewGroup)super.findViewById(R.id.libmars_loading_wrapper);
		loadingView = view;
		wrapper.addView(view, 0);
	}
	
	/**
	 * Uses the superclass lookup so only the window hierarchy is searched, and caches the result.
	 */
	private SmoothProgressBar getProgressBar() {
	  if (smoothProgressBar == null) {
	    smoothProgressBar = (SmoothProgressBar)super.findViewById(R.id.pb_loading);
	  }
	  return smoothProgressBar;
	}
	
	/**
	 * Counted: each true adds one, each false subtracts one, clamped at 0. The bar appears when
	 * the count reaches 1 and hides at 0; for example true, true, false keeps it visible.
	 */
	public void setLoading(boolean pendingLoading) {
		loadingCount += pendingLoading ? 1 : -1;
		if (loadingCount <= 0) {
			loadingCount = 0;
			getProgressBar().setVisibility(View.GONE);
		} else if (loadingCount == 1) {
			getProgressBar().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * res is a colour resource id, resolved to a colour value before it is applied.
	 */
	public void setProgressColor(int res) {
	  int primaryColor = getResources().getColor(res);
	  getProgressBar().setSmoothProgressDrawableColor(primaryColor);
	}

}
