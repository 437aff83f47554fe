/*
 * Places the caller's layout in a ViewStub inside a fixed retry/loading layout and inflates it
 * only when first needed. Loading starts on the first onStart; showContent or showRetry then swaps
 * between the content and a retry message and ends the loading state. Only the resource-id
 * setContentView is supported, and it must run before the other methods, since they use the views
 * it looks up.
 */
package com.lordarex.libmars.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarex.libmars.R;

public abstract class RetryLoadingActivity extends AbsLoadingActivity {

  private boolean retryStarted = false;
	private ViewStub viewStub;
  private View contentView;
  private ProgressBar progressBar;
  private TextView retryTextView;
  
	public RetryLoadingActivity() {
		super();
	}
	
  @Override
  public View getLoadingView() {
    return getProgressBarView();
  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStart() {
	  super.onStart();
	  // Starts loading only on the first onStart, not each time the activity returns to the
	  // foreground.
	  if (!retryStarted) {
	    startLoading();
	    retryStarted = true;
	  }
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.libmars_retry_loading_activity);
		viewStub = (ViewStub)super.findViewById(R.id.libmars_vs_container);
		viewStub.setLayoutResource(layoutResID);
		progressBar = (ProgressBar)super.findViewById(R.id.libmars_pb_loading);
		retryTextView = (TextView)super.findViewById(R.id.libmars_tv_retry_text);
	}
	
	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view == null) {
			// A failed lookup inflates the content through getContentView.
			view = getContentView().findViewById(id);
		}
		return view;
	}
	
	public View getContentView() {
	  if (contentView == null) {
      // A ViewStub can inflate only once, hence the cache. Afterwards its setVisibility applies to
      // the inflated content, so the content starts hidden and later calls show or hide it.
      contentView = viewStub.inflate();
      viewStub.setVisibility(View.GONE);
	  }
	  return contentView;
	}
	
	@Override
	public void setContentView(View view) {
		throw new IllegalStateException("Should not call this function");
	}
	
	public void onLibmarsRetryClick(View v) {
	  startLoading();
	  hideRetry();
	}
	
	public ProgressBar getProgressBarView() {
	  return progressBar;
	}
	
	private void hideRetry() {
	  viewStub.setVisibility(View.GONE);
	  retryTextView.setVisibility(View.GONE);
	}
	
	protected void showLoading() {
	  setLoading(true);
	}
  
	public void showContent() {
	  getContentView();
	  viewStub.setVisibility(View.VISIBLE);
	  retryTextView.setVisibility(View.GONE);
	  setLoading(false);
  }
	
  public void showRetry() {
    getContentView();
    // INVISIBLE keeps the content's layout space while the retry text shows.
    viewStub.setVisibility(View.INVISIBLE);
    retryTextView.setVisibility(View.VISIBLE);
    setLoading(false);
  }

  public void startLoading() {
    showLoading();
  }
}
