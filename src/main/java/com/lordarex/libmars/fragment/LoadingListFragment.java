package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarex.libmars.R;

/**
 * ListFragment with a progress bar and an empty view.
 */
public class LoadingListFragment extends BaseListFragment {
	/**
	 * Number of loads in progress. startLoading adds one and stopLoading subtracts one, and it is
	 * never left below zero.
	 */
	private int loadingCount = 0;

	private ProgressBar progressBar;
	private TextView emptyText;
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.libmars_list_with_empty_view, parent,
				false);

		progressBar = (ProgressBar) v.findViewById(R.id.pb_loading);
		emptyText = (TextView) v.findViewById(R.id.libmars_empty_text);
		emptyText.setText(getEmptyMessage());
		emptyText.setOnClickListener(new RetryClickListener(this));

		listView = (ListView) v.findViewById(android.R.id.list);
		return v;
	}

	protected void reload() {
		refresh();
	}

	/** Returns message for empty view. */
	protected String getEmptyMessage() {
		return "列表为空，点击刷新";
	}

	/** Whether an empty list shows the empty text. */
	protected boolean isEmptyViewShown() {
		return true;
	}

	/** Displays the progress bar. */
	protected void startLoading() {
		updateLoadingState(true);
	}

	/** Hides the progress bar when no loading is left. */
	public void stopLoading() {
		updateLoadingState(false);
	}

	/**
	 * Nested loads share one progress bar. It is shown only when the count goes from 0 to 1 and
	 * hidden when the count falls back to 0. For example, start, start, stop leaves the count at 1
	 * with the bar still visible.
	 */
	private void updateLoadingState(boolean started) {
		loadingCount += started ? 1 : -1;
		// Extra stopLoading calls are clamped to zero rather than going negative.
		if (loadingCount <= 0) {
			loadingCount = 0;

			// Returns immediately if the list view is not created yet.
			if (listView == null) {
				return;
			}
			progressBar.setVisibility(View.GONE);

			ListAdapter adapter = listView.getAdapter();
			// The empty text appears only when no adapter is set or the adapter has no items, and
			// only in lists that show it.
			if (isEmptyViewShown() && (adapter == null || adapter.isEmpty())) {
				emptyText.setVisibility(View.VISIBLE);
			}
		} else if (loadingCount == 1 && progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		}

	}

	public void refresh() {
		startLoading();
	}

	@Override
	public ListView getListView() {
		return this.listView;
	}
}
