package com.lordarex.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views in a tree the way a user sees them. */
public final class Views {
	private Views() {
	}

	/** The first TextView (or Button) in the tree that shows the text, or null. */
	public static TextView withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
