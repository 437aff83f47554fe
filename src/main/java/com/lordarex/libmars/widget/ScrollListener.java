/*
 * Callback with the new left and top scroll offsets, then the old ones.
 */
package com.lordarex.libmars.widget;

public interface ScrollListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
