/*
 * Posted by scrollToTop to select row 0 of the fragment's list when the view's queue runs it.
 */
package com.lordarex.libmars.fragment;

class ScrollToTopRunnable implements Runnable {

	final PullToRefreshListFragment fragment;
	
	ScrollToTopRunnable(PullToRefreshListFragment fragment) {
		 this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.getListView().setSelection(0);
	}
}
