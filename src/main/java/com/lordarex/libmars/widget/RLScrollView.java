/*
 * Passes each scroll position change on to one optional ScrollListener after ScrollView has
 * handled it.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RLScrollView extends ScrollView {
	
	private ScrollListener scrollListener;

	public RLScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RLScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RLScrollView(Context context) {
		super(context);
	}
	
	public void setOnScrollListener(ScrollListener l){
		scrollListener=l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, scrolling goes unreported; a new listener replaces the old one.
		if(scrollListener!=null)
			scrollListener.onScrollChanged(l, t, oldl, oldt);
	}
}
