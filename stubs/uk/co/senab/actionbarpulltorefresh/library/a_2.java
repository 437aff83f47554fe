// Stand-in for a pull-to-refresh library's setup wizard (obfuscated names kept as the app calls
// them): collects the listener, header, pullable views and delegates, then sets up the layout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

public class a_2 {

	public static a_3 a(Activity activity) {
		return new a_3();
	}

	public static class a_3 {
		private uk.co.senab.actionbarpulltorefresh.library.a.b_2 listener;
		private g header;
		private View[] pullable;
		private ViewGroup insertInto;
		private final Map<Class<?>, uk.co.senab.actionbarpulltorefresh.library.c.c_2> delegates =
				new HashMap<Class<?>, uk.co.senab.actionbarpulltorefresh.library.c.c_2>();

		/** Every child of the layout can be pulled. */
		public a_3 a() {
			pullable = null;
			return this;
		}

		public a_3 a(uk.co.senab.actionbarpulltorefresh.library.a.b_2 listener) {
			this.listener = listener;
			return this;
		}

		public a_3 a(g header) {
			this.header = header;
			return this;
		}

		public a_3 a(View[] views) {
			pullable = views;
			return this;
		}

		/** Moves the children of the group into the layout, which takes their place. */
		public a_3 a(ViewGroup group) {
			insertInto = group;
			return this;
		}

		public a_3 a(Class<?> viewClass, uk.co.senab.actionbarpulltorefresh.library.c.c_2 delegate) {
			delegates.put(viewClass, delegate);
			return this;
		}

		public void a(PullToRefreshLayout layout) {
			if (insertInto != null) {
				while (insertInto.getChildCount() > 0) {
					View child = insertInto.getChildAt(0);
					insertInto.removeViewAt(0);
					layout.addView(child);
				}
				insertInto.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			layout.setup(listener, header != null ? header : new c_2(), pullable, delegates);
		}
	}
}
