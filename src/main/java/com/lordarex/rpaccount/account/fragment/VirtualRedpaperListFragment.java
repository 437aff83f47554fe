/*
 * Lists the virtual red-paper rounds of one vrtype and opens a detail screen when a round is
 * tapped. The list is fetched when the view is created and on each refresh. Each successful reply
 * replaces the adapter with a new VirtualRedpaperAdapter and sets the tap listener. Subclasses
 * pick the type through getVrtype, add views through onListViewReady, and can send taps to another
 * screen through getDetailActivityClass.
 */
package com.lordarex.rpaccount.account.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.adapter.VirtualRedpaperAdapter;
import com.lordarex.rpaccount.account.request.GetVirtualRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpapersTask;

public class VirtualRedpaperListFragment extends LoadingListFragment{

    /**
     * Null until the first list arrives; onStart checks it before redrawing.
     */
    VirtualRedpaperAdapter adapter;

    /**
     * Default vrtype 0, copied into the request params in loadList.
     */
    public int getVrtype(){
        return 0;
    }

    /**
     * Hook run once per onCreateView with the list and inflater, before the background and padding
     * are set.
     */
    public void onListViewReady(ListView listView, LayoutInflater inflater){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        onListViewReady(getListView(), inflater);
        getListView().setBackgroundColor(Color.parseColor("#ffebebeb"));
        // The padding values are in pixels, so the bottom gap does not scale with screen density.
        getListView().setPadding(0,0,0,16);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts a load, so the list is fetched again after the view is recreated.
        refresh();
    }

    protected void openRedpaperDetail(VirtualRedpaper redpaper) {
        Bundle bundle = VirtualRedpaperDetailActivity.toBundle(redpaper);
        // The round is always packed by VirtualRedpaperDetailActivity.toBundle, even when
        // getDetailActivityClass is overridden, so a replacement screen gets the same bundle.
        getMartianActivity().launchActivityWithBundle(getDetailActivityClass(), bundle);
    }

    @Override
    public void refresh() {
        super.refresh();
        loadList();
    }

    /**
     * Loads the rounds of getVrtype(); subclasses that load ads first call it once they are in.
     */
    public void loadList() {
        VirtualRedpapersTask task = new VirtualRedpapersTask() {
            @Override
            public void onSuccess(Object result) {
                handleRedpaperList((VirtualRedpaperList) result);
            }

            public void handleRedpaperList(VirtualRedpaperList list) {
                adapter = new VirtualRedpaperAdapter(getMartianActivity(), list.getVirtualRedpapers());
                getListView().setAdapter(adapter);
                getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item comes from parent.getAdapter() rather than the field; when
                        // onListViewReady adds headers, that adapter wraps the list, so positions
                        // line up. Header rows give null items, which the check skips.
                        VirtualRedpaper redpaper = (VirtualRedpaper)parent.getAdapter().getItem(position);
                        if (redpaper != null) {
                            openRedpaperDetail(redpaper);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorResult error) {
                // A failure only shows a message; any earlier adapter and its rows stay in place.
                showMessage("获取红包列表失败，请重试");
            }

            @Override
            protected void showLoading(boolean disableInputs) {
                // showLoading(true) leaves the indicator as it is; false stops it.
                if (!disableInputs) {
                    stopLoading();
                }
            }
        };
        ((GetVirtualRedpapersParams)task.getParams()).setVrtype(getVrtype());
        task.executeParallel();
    }

    public String getListUrl() {
        return "http://api.app.example/redpaper/v2/get_virtual_redpapers.do";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the current rows at each start without fetching again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public Class<? extends MartianActivity> getDetailActivityClass() {
        return VirtualRedpaperDetailActivity.class;
    }
}
