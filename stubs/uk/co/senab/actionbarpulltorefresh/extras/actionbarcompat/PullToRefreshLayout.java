// Stand-in for a pull-to-refresh library's layout (obfuscated names kept as the app calls them): a
// FrameLayout whose downward pull, on a pullable child scrolled to its top, shows the header and
// calls the refresh listener.
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.a.b_2;
import uk.co.senab.actionbarpulltorefresh.library.c.c_2;
import uk.co.senab.actionbarpulltorefresh.library.g;

public class PullToRefreshLayout extends FrameLayout {
	private b_2 listener;
	private g header;
	private View[] pullable;
	private Map<Class<?>, c_2> delegates;
	private boolean refreshing;
	private float downY = -1;
	private View pulled;

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public void setup(b_2 listener, g header, View[] pullable, Map<Class<?>, c_2> delegates) {
		this.listener = listener;
		this.header = header;
		this.pullable = pullable;
		this.delegates = delegates;
		View headerView = header.a(getContext());
		if (headerView.getParent() == null) {
			addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
	}

	public g getHeaderTransformer() {
		return header;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (header != null) {
			header.a(refreshing);
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	public boolean a() {
		return isRefreshing();
	}

	public void b() {
		setRefreshComplete();
	}

	/** The pullable child under y that is scrolled to its top, or null. */
	private View readyChild(float y) {
		View[] views = pullable;
		if (views == null) {
			views = new View[getChildCount()];
			for (int i = 0; i < views.length; i++) {
				views[i] = getChildAt(i);
			}
		}
		for (View view : views) {
			if (view == null || view.getVisibility() != VISIBLE || y < view.getTop() || y > view.getBottom()) {
				continue;
			}
			c_2 delegate = delegates == null ? null : delegates.get(view.getClass());
			if (delegate == null) {
				delegate = new uk.co.senab.actionbarpulltorefresh.library.c.b_2();
			}
			if (delegate.a(view)) {
				return view;
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || listener == null) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				pulled = readyChild(downY);
				return false;
			case MotionEvent.ACTION_MOVE:
				return pulled != null && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
			default:
				pulled = null;
				return false;
		}
	}

	/**
	 * Pulling in this stub changes nothing on screen until the finger lifts, unlike the library,
	 * whose header transformer is told how far the pull has gone while the finger moves and shows
	 * that progress.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulled != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
			// A pull of a fifth of the layout's height starts the refresh.
			if (event.getY() - downY > getHeight() / 5) {
				setRefreshing(true);
				listener.a(pulled);
			}
			pulled = null;
		}
		return pulled != null || super.onTouchEvent(event);
	}
}
