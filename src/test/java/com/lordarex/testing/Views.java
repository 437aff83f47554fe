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
		return first(root, TextView.class, text);
	}

	/** The first view of the type in the tree, or null. */
	public static <T extends View> T first(View root, Class<T> type) {
		return first(root, type, null);
	}

	private static <T extends View> T first(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = first(group.getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
