/*
 * Paged list of money detail records with a tap-to-load footer. onStart wires the item listener
 * and loads the first page only while no adapter exists. Each refresh sends
 * MTGetMoneyDetailListTask, adding vrid when it is non-zero, and stopLoading sets the footer to
 * "load more" or "all loaded" based on allLoaded.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.request.auth.MTGetMoneyDetaiListParams;
import com.lordarex.rpaccount.account.task2.MTGetMoneyDetailListTask;

public class MoneyDetailListFragment extends LoadingListFragment {

	GrabUserAdapter adapter;

	/**
	 * Zero means no vrid is sent with the request; any other value is added to the request
	 * parameters.
	 */
	long vrid = 0;

	boolean allLoaded = false;

	private TextView footerText;

	@Override
	public MartianActivity getMartianActivity() {
		return (MartianActivity)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		ListView listView = (ListView)view.findViewById(android.R.id.list);
		listView.setSelector(R.drawable.selectable_background_yellow);
		View footView = inflater.inflate(R.layout.list_footer_view, null);
		footView.setOnClickListener(new MoneyDetailLoadMoreListener(this));

		footerText = (TextView) footView.findViewById(R.id.tv_footer_text);

		listView.addFooterView(footView);

		return view;
	}
	@Override
	public void onStart() {
		super.onStart();
		// Checking the adapter keeps a restart from reloading a list that is already filled.
		if (adapter == null) {
			getListView().setOnItemClickListener(new MoneyDetailItemClickListener(this));
			refresh();
		}
	}

	@Override
	public void refresh() {
		// Once everything is loaded, footer taps do nothing; the adapter check still allows the
		// first load.
		if (allLoaded && adapter != null) {
			return;
		}

		footerText.setText("努力加载中...");
		requestMoneyDetails();
		super.refresh();
	}

	private void requestMoneyDetails() {

		MTGetMoneyDetailListTask task = new MoneyDetailListCallback(this, getMartianActivity());

		if (vrid != 0) {
			((MTGetMoneyDetaiListParams)task.getParams()).setVrid(vrid);
		}
		task.executeParallel();
	}

	@Override
	public void stopLoading() {
		super.stopLoading();
		if (allLoaded) {
			footerText.setText("已全部加载");
		} else {
			footerText.setText("点击加载更多");
		}
	}
}
