package com.lordarex.libmars.widget;

import android.view.View;
import android.widget.ScrollView;

/**
 * Lets a pull start a refresh when the given ScrollView, which may sit inside the pulled view, is
 * at its top.
 */
public class ScrollViewDelegate implements uk.co.senab.actionbarpulltorefresh.library.c.c_2 {
	private final ScrollView scrollView;

	public ScrollViewDelegate(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean a(View view) {
		return scrollView.getScrollY() <= 0;
	}
}
