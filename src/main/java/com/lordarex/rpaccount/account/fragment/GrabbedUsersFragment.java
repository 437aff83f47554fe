/*
 * Shows, page by page, the users who grabbed one red-paper round, given by the vrid in
 * newInstance's arguments. The footer row doubles as a load-more button: tapping it calls refresh,
 * which fires one request for the current page and shows a loading text. The callback appends the
 * page to GrabUserAdapter and advances page. It sets loadedAll when a page is empty or has fewer
 * than 10 users. stopLoading then picks the footer text from loadedAll.
 */
package com.lordarex.rpaccount.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.LoadingListFragment;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.adapter.GrabUserAdapter;
import com.lordarex.rpaccount.account.request.auth.MTGetGrabedUsersParams;
import com.lordarex.rpaccount.account.response.RPGrabUserList;
import com.lordarex.rpaccount.account.task2.MTGetGrabedUsersTask;

public class GrabbedUsersFragment extends LoadingListFragment {

    /**
     * Stays 0 until onCreateView reads it from the arguments, so requests made earlier would carry
     * 0.
     */
    private long vrid = 0;
    /**
     * Zero-based page to ask for next; it moves forward only after a non-empty page arrives, so a
     * failed or empty request asks for the same page again.
     */
    int page = 0;

    boolean loadedAll = false;

    GrabUserAdapter adapter;
    private TextView footerText;

    /**
     * The vrid travels in the argument bundle, so it survives the fragment being recreated.
     */
    public static GrabbedUsersFragment newInstance(long vrId) {
        GrabbedUsersFragment fragment = new GrabbedUsersFragment();
        Bundle args = new Bundle();
        args.putLong("INTENT_VRID", vrId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MartianActivity getMartianActivity() {
        return (MartianActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ListView listview = (ListView) v.findViewById(android.R.id.list);
        listview.setSelector(R.drawable.selectable_background_yellow);
        // The footer is added before any adapter is set on the list, which older ListView versions
        // require for footers.
        View footerView = inflater.inflate(R.layout.list_footer_view, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        footerText = (TextView)footerView.findViewById(R.id.tv_footer_text);
        listview.addFooterView(footerView);
        Bundle bundle = getArguments();
        if(bundle != null) {
            vrid = bundle.getLong("INTENT_VRID");
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // adapter stays null until the first non-empty page arrives, so each onStart reloads until
        // some users have come in.
        if(adapter == null) {
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(i >= adapter.getCount()) {
                        return;
                    }
                }
            });
            refresh();
        }
    }

    @Override
    public void refresh() {
        // The request only starts here; footerText must already exist, so refresh cannot run
        // before onCreateView.
        loadGrabbedUsers();
        footerText.setText("努力加载中...");
        super.refresh();
    }

    private void loadGrabbedUsers(){
        MTGetGrabedUsersTask request = new MTGetGrabedUsersTask(getMartianActivity()){
            @Override
            public void onSuccess(Object result) {
                handleGrabbedUsers((RPGrabUserList) result);
            }

            public void handleGrabbedUsers(RPGrabUserList list) {
                // A reply that arrives after the activity is gone or finishing is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if(list!=null&&list.getRpGrabUsers().size()!=0){
                    // Fewer than 10 users marks the end: a page of 7 sets loadedAll, while a page
                    // of exactly 10 leaves it unset, and the next empty page sets it.
                    if(list.getRpGrabUsers().size()<10){
                        loadedAll = true;
                    }
                    if(adapter==null){
                        adapter = new GrabUserAdapter(getContext(), list.getRpGrabUsers());
                        getListView().setAdapter(adapter);
                    } else {
                        adapter.addUsers(list.getRpGrabUsers());
                    }
                    adapter.notifyDataSetChanged();
                    page++;
                    stopLoading();
                } else {
                    // An empty or null reply only sets loadedAll; the footer text changes at the
                    // next stopLoading.
                    loadedAll = true;
                }
            }

            @Override
            protected void onError2(ErrorResult error) {
                showMessage(error+"");
                stopLoading();
            }

            @Override
            protected void showLoading(boolean disableInputs) {
                stopLoading();
            }
        };
        ((MTGetGrabedUsersParams)request.getParams()).setVrid(vrid);
        ((MTGetGrabedUsersParams)request.getParams()).setPage(page);
        request.executeParallel();
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // The footer text follows loadedAll, so any change to that flag must come before this
        // call.
        if(loadedAll) {
            footerText.setText("已全部加载");
        }else{
            footerText.setText("点击加载更多");
        }
    }
}
