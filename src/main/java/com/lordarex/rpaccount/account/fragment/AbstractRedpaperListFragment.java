/*
 * Builds a list fragment that, on each refresh, fetches the virtual red-paper rounds of one vrtype
 * and pins them as extra rows around the app-task list it inherits from AppTaskListFragment.
 * addHeaders stores the inflater that addRedpaperViews later hands to createRedpaperView, so
 * addHeaders must have run before the first successful load. On success, the task callback swaps
 * out the previous rows, calls the subclass hook initViews, then runs the parent refresh. On
 * error, it goes straight to the parent refresh. Tapping a row opens getDetailActivityClass with
 * the round's start time, vrid and vrtype as extras.
 */
package com.lordarex.rpaccount.account.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarex.apptask.adapter.AppTaskAdapter;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.DateUtils;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.redpaper.res.R;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.request.GetVirtualRedpapersParams;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;
import com.lordarex.rpaccount.account.response.VirtualRedpaperList;
import com.lordarex.rpaccount.account.task.VirtualRedpapersTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRedpaperListFragment extends AppTaskListFragment {
    /**
     * Called after the round rows are rebuilt and before the parent refresh, so subclasses see the
     * new rows in place.
     */
    public abstract void initViews();

    /**
     * SimpleDateFormat keeps internal state, so this instance belongs to the fragment; here it is
     * only used to format each round's start time in createRedpaperView.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private LayoutInflater inflater;

    /**
     * Rows added by the last load, remembered so the next load can take them off the list before
     * adding fresh ones.
     */
    private final List<View> redpaperViews = new ArrayList<>();

    /**
     * Keeps the inflater for the round rows; showRechargeView keeps the recharge headers out.
     */
    @Override
    protected void addHeaders(ListView listView, LayoutInflater inflater) {
        this.inflater = inflater;
        super.addHeaders(listView, inflater);
    }

    @Override
    public void refresh() {
        // The indicator starts here; the task's showLoading override below can only stop it, and
        // only when disableInputs is false.
        startLoading();
        VirtualRedpapersTask task = new VirtualRedpapersTask() {
            @Override
            public void onSuccess(Object result) {
                handleRedpaperList((VirtualRedpaperList) result);
            }

            public void handleRedpaperList(VirtualRedpaperList list) {
                addRedpaperViews(list.getVirtualRedpapers());
                initViews();
                // Qualified super call so the parent's refresh runs; calling this fragment's
                // refresh here would start another fetch.
                AbstractRedpaperListFragment.super.refresh();
            }

            @Override
            public void onError(ErrorResult error) {
                // A failed fetch still falls through to the parent refresh, so the task list loads
                // even without rounds.
                AbstractRedpaperListFragment.super.refresh();
            }

            @Override
            protected void showLoading(boolean disableInputs) {
                if (!disableInputs) {
                    stopLoading();
                }
            }
        };
        ((GetVirtualRedpapersParams) task.getParams()).setVrtype(getVrtype());
        task.executeParallel();
    }

    /**
     * When true, each of these switches drops one round from the end of what addRedpaperViews
     * shows.
     */
    public boolean hasHeaderItem() {
        return false;
    }

    public boolean hasFooterItem() {
        return false;
    }

    private void addRedpaperViews(List<VirtualRedpaper> redpapers) {
        // Each old row is removed from both the header and the footer slots, because the list does
        // not record which slot a view went into.
        for (View old : redpaperViews) {
            getListView().removeHeaderView(old);
            getListView().removeFooterView(old);
        }
        redpaperViews.clear();
        // With an empty list nothing is added, so the old rows are simply gone.
        if (redpapers.size() > 0) {
            // The first round goes above the task list as a header; the rest go below it as
            // footers.
            View firstView = createRedpaperView(redpapers.get(0), inflater);
            getListView().addHeaderView(firstView);
            redpaperViews.add(firstView);
            // Example: 5 rounds with both switches true gives size 3, so the loop adds rounds 1
            // and 2 as footers and rounds 3 and 4 are not shown.
            int size = redpapers.size();
            if (hasHeaderItem()) {
                size--;
            }
            if (hasFooterItem()) {
                size--;
            }
            for (int i = 1; i < size; i++) {
                View view = createRedpaperView(redpapers.get(i), inflater);
                // Footer rows get the top and bottom padding of the inflated layout swapped.
                view.setPadding(view.getPaddingLeft(), view.getPaddingBottom(), view.getPaddingRight(), view.getPaddingTop());
                getListView().addFooterView(view);
                redpaperViews.add(view);
            }
        }
    }

    private View createRedpaperView(final VirtualRedpaper redpaper, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.rp_app_item, null);
        ImageView adImage = (ImageView) view.findViewById(R.id.rp_app_logo);
        adImage.setImageResource(R.drawable.rp_coloregg);
        TextView promote = (TextView) view.findViewById(R.id.rp_app_promote);
        // The logo, title and hidden promote label are fixed; only the time, the vrdesc text and
        // the button label vary by round.
        promote.setVisibility(View.GONE);
        TextView redpaperName = (TextView) view.findViewById(R.id.rp_app_name);
        redpaperName.setText("彩蛋红包");
        TextView taskDesc = (TextView) view.findViewById(R.id.rp_app_task_desc);
        taskDesc.setText(dateFormat.format(redpaper.getStartTime()));
        TextView shortDesc = (TextView) view.findViewById(R.id.rp_app_short_desc);
        shortDesc.setText(redpaper.getVrdesc());
        // A vrstatus of 1 replaces the button text with "已抢光"; any other value keeps the layout's
        // default text.
        if (redpaper.getVrstatus() == 1) {
            TextView buttonText = (TextView) view.findViewById(R.id.rp_app_download);
            buttonText.setText("已抢光");
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRedpaperClick(redpaper);
            }
        });
        return view;
    }

    private void onRedpaperClick(VirtualRedpaper redpaper) {
        if(redpaper == null) {
            showMessage("彩蛋获取中，可退出后重进");
            return;
        }
        Intent intent = new Intent(getActivity(), getDetailActivityClass());
        // The start time is sent as epoch milliseconds via DateUtils.toMillis.
        intent.putExtra("INTENT_MTIME", DateUtils.toMillis(redpaper.getStartTime()));
        intent.putExtra("INTENT_VRID", redpaper.getVrid());
        intent.putExtra("INTENT_VRTYPE", redpaper.getVrtype());
        startActivity(intent);
    }

    /**
     * Overridable so subclasses can send taps to a different detail screen.
     */
    public Class<? extends MartianActivity> getDetailActivityClass() {
        return VirtualRedpaperDetailActivity.class;
    }

    /**
     * These display switches are fixed to false here; a subclass can override them.
     */
    protected boolean showCoinsView() {
        return false;
    }

    protected boolean showBottomBanner() {
        return false;
    }

    @Override
    protected boolean showRechargeView() {
        return false;
    }

    protected boolean showTopBanner() {
        return false;
    }

    @Override
    protected AppTaskAdapter createAdapter(List<AppTask> list) {
        return new AppTaskAdapter(getMartianActivity(), list);
    }

    /**
     * Only reports the click through TaskReporter; nothing is opened here.
     */
    public void openTaskCenter() {
        TaskReporter.reportAlipayRedpaperClick(getActivity());
    }

    @Override
    public void onDownloadStarted(AppTask task) {
        // Gives the user a toast with the app name and reports the download under that same name.
        showMessage("已开始下载 " + task.name);
        TaskReporter.reportRpAppDownload(getContext(), task.name);
    }

    /**
     * Default vrtype 3, sent with every fetch in refresh; subclasses override it for other kinds
     * of round.
     */
    public Integer getVrtype() {
        return 3;
    }
}
