/*
 * List fragment that adds pull-to-refresh after the BaseListFragment view exists and marks the
 * ListView and its empty view as pullable. The optional listener and header transformer are read
 * only in onViewCreated, so they must be set before the view is created. triggerRefresh turns on
 * the refreshing state and then calls the listener's a with the root view. completeRefresh calls b
 * on the layout and then reports success or failure to the RefreshCallback.
 */
package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarex.libmars.R;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

public class PullToRefreshListFragment extends BaseListFragment {

	/**
	 * Null until onViewCreated, so refresh calls made before then reach only the listener or the
	 * callback.
	 */
	private PullToRefreshLayout pullToRefreshLayout;

	public void setHeaderTransformer(uk.co.senab.actionbarpulltorefresh.library.g headerTransformer) {
		this.headerTransformer = headerTransformer;
	}

	public void setRefreshListener(uk.co.senab.actionbarpulltorefresh.library.a.b_2 refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setRefreshCallback(RefreshCallback refreshCallback) {
		this.refreshCallback = refreshCallback;
	}

	private uk.co.senab.actionbarpulltorefresh.library.a.b_2 refreshListener = null;
	private RefreshCallback refreshCallback = null;
	private uk.co.senab.actionbarpulltorefresh.library.g headerTransformer = null;

	/**
	 * Unlike triggerRefresh, this changes only the layout state and does not call the listener.
	 */
	public void startRefreshing() {
		if (pullToRefreshLayout != null) {
			pullToRefreshLayout.setRefreshing(true);
		}
	}

	public void triggerRefresh() {
		if (pullToRefreshLayout != null) {
			pullToRefreshLayout.setRefreshing(true);
		}
		
		if (refreshListener != null) {
			refreshListener.a(getView());
		}
	}

	public void completeRefresh(boolean succeed) {
		if (pullToRefreshLayout != null) {
			pullToRefreshLayout.b();
		}

		if (refreshCallback != null) {
			if (succeed) {
				refreshCallback.onRefreshSuccess(getView());
			} else {
				refreshCallback.onRefreshFailure(getView());
			}
		}
	}

	/**
	 * Posting waits until the view's queue runs the selection; nothing happens while the fragment
	 * has no view.
	 */
	public void scrollToTop() {
		View view = getView();
		if (view != null) {
			view.post(new ScrollToTopRunnable(this));
		}
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // The root view from ListFragment is cast to ViewGroup and given to the builder together
        // with the pullable views.
        ViewGroup viewGroup = (ViewGroup) view;

        // Create the PullToRefreshLayout and set it up
        pullToRefreshLayout = new PullToRefreshLayout(viewGroup.getContext());
        uk.co.senab.actionbarpulltorefresh.library.a_2.a_3 builder =
                uk.co.senab.actionbarpulltorefresh.library.a_2.a(getActivity())
                // Here we mark just the ListView and its Empty View as
                // pullable
                .a(viewGroup)
                .a(new View[]{getListView(), getListView().getEmptyView()});
        
        if (refreshListener != null) {
        	builder.a(refreshListener);
        }
        
        if (headerTransformer != null) {
        	builder.a(headerTransformer);
        }
        
        builder.a(pullToRefreshLayout);
    }
	
	public void setHeaderColor(int color) {
        uk.co.senab.actionbarpulltorefresh.library.c_2 ptrHeaderTransformer =
                (uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout.getHeaderTransformer();
        ptrHeaderTransformer.a(color);
    }
    
    public void setHeaderColorResource(int colorResId) {
    	setHeaderColor(getResources().getColor(colorResId));
    	uk.co.senab.actionbarpulltorefresh.library.c_2 ptrHeaderTransformer =
    			(uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout.getHeaderTransformer();
    	ptrHeaderTransformer.a(getResources().getColor(colorResId));
    }
    
    /**
     * If the view returned by h() has no R.id.ptr_text child, the text color stays unchanged.
     */
    public void setHeaderTextColorResource(int colorResId) {
    	uk.co.senab.actionbarpulltorefresh.library.c_2 ptrHeaderTransformer =
    			(uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout.getHeaderTransformer();
        TextView textView = (TextView) ptrHeaderTransformer.h().findViewById(R.id.ptr_text);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(colorResId));
        }
    }
    
	/**
	 * completeRefresh calls one method for each outcome and passes the fragment's root view.
	 */
	public static interface RefreshCallback {
		void onRefreshSuccess(View view);

		void onRefreshFailure(View view);
	}
}
