/*
 * Paged list of withdraw orders. It restarts from page 0 every time the fragment starts and
 * requests orders with wostatus 2 for the current page. stopLoading switches the footer between
 * "load more" and "all loaded" and hides the footer text when nothing was ever loaded.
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
import com.lordarex.rpaccount.account.adapter.WithdrawOrderUserAdapter;
import com.lordarex.rpaccount.account.request.GetAllWithdrawOrdersParams;
import com.lordarex.rpaccount.account.task.WithdrawOrdersTask;

public class WithdrawOrderListFragment extends LoadingListFragment {

    WithdrawOrderUserAdapter adapter;

    int page = 0;

    boolean allLoaded = false;

    private TextView footerText;

    @Override
    public MartianActivity getMartianActivity() {
        return (MartianActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setSelector(R.drawable.selectable_background_yellow);
        View footView = inflater.inflate(R.layout.list_footer_view, null);
        footView.setOnClickListener(new WithdrawOrderReloadListener(this));

        footerText = (TextView) footView.findViewById(R.id.tv_footer_text);

        listView.addFooterView(footView);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start discards the previous list state, so returning to the screen always reloads
        // from the first page.
        page = 0;
        adapter = null;
        allLoaded = false;
        refresh();
    }

    @Override
    public void refresh() {

        // Unlike the money detail list, this has no allLoaded guard, so a footer tap always sends
        // a request.
        requestWithdrawOrders();

        footerText.setText("努力加载中...");
        super.refresh();
    }

    private void requestWithdrawOrders() {

        WithdrawOrdersTask task = new WithdrawOrderListCallback(this);
        ((GetAllWithdrawOrdersParams) task.getParams()).setPage(page);
        ((GetAllWithdrawOrdersParams) task.getParams()).setWostatus(2);
        task.executeParallel();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        if (!allLoaded) {
            footerText.setText("点击加载更多");
        } else {
            footerText.setText("已全部加载");
        }

        // The text is hidden only when the list ended without any adapter, meaning no orders were
        // loaded at all.
        if (allLoaded && adapter == null) {
            // Hide the footer.
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
        }
    }
}
