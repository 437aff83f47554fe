/*
 * List fragment base that keeps an optional title and a second item-click listener, and passes
 * user messages to a BaseActivity host. A list click first gets the normal ListFragment handling,
 * then reaches the listener from setOnItemClickListener2 with the same list, row view, position
 * and id. Each of the three message methods does nothing while detached or when the host is not a
 * BaseActivity, and they differ only in which toast method they call.
 */
package com.lordarex.libmars.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordarex.libmars.activity.BaseActivity;
import com.lordarex.libmars.activity.MartianActivity;

public class BaseListFragment extends ListFragment {
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private String title;
	private AdapterView.OnItemClickListener itemClickListener;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public Context getContext() {
		FragmentActivity activity = getActivity();
		return activity != null ? activity : null;
	}

	public MartianActivity getMartianActivity() {
		FragmentActivity activity = getActivity();
		return activity != null && activity instanceof MartianActivity ? ((MartianActivity) activity)
				: null;
	}

	public void setOnItemClickListener2(
			AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// With no listener set, a click gets only the base handling.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(l, v, position, id);
		}
	}

	public void showMessage(String message) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseActivity) {
			BaseActivity base = (BaseActivity) activity;
			base.showLongToast(message);
		}
	}
	
	public void showAlert(String message) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseActivity) {
			BaseActivity base = (BaseActivity) activity;
			base.showShortToast(message);
		}
	}

	public void showDialog(String message) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof BaseActivity) {
			BaseActivity base = (BaseActivity) activity;
			base.showShortToastMessage(message);
		}
	}
}
