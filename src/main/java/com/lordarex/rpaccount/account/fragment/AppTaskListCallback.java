/*
 * Takes a loaded app task list, copies the Alipay and WeChat coin rates into the fragment, then
 * prunes the task list in place before the fragment's adapter gets it. Pruning runs in up to three
 * passes: hidden tasks, then tasks that are not always showing unless all tasks are shown, then
 * installed tasks unless installed ones are shown. When loading ends, the fragment's loading state
 * stops; errors are ignored.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.task.AppTaskListTask;
import com.lordarex.libcomm.result.ErrorResult;

import java.util.Iterator;
import java.util.List;

class AppTaskListCallback extends AppTaskListTask {
    final AppTaskListFragment fragment;

    AppTaskListCallback(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        applyTaskList((AppTaskList) result);
    }

    @Override
    protected void showLoading(boolean loading) {
        if (!loading) {
            fragment.stopLoading();
        }
    }

    @Override
    public void onError(ErrorResult error) {
    }

    /**
     * The rate texts are updated before the activity check, so they refresh even when the fragment
     * has no activity; only the list work is skipped then.
     */
    public void applyTaskList(AppTaskList result) {
        fragment.alipayCoinsPerYuan = result.alipayCoinsPerYuan;
        fragment.weixinCoinsPerYuan = result.wxpayCoinsPerYuan;
        fragment.updateAlipayRateText();
        fragment.updateWeixinRateText();
        if (fragment.getActivity() == null) {
            return;
        }
        List<AppTask> apps = result.getApps();
        if (fragment.hasAccount()) {
        }
        // Rows are removed through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<AppTask> iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppTask app = iterator.next();
            // The "shenmi" row escapes the hidden check in this pass and loads its ad task only
            // when default ads are visible; the later passes can still remove it.
            if (app.id != null && app.id.equals("shenmi")) {
                if (fragment.isDefaultAdsVisible()) {
                    fragment.loadAdTask(app);
                }
            } else if (app.isHided()) {
                iterator.remove();
            }
        }

        if (!fragment.isShowAllTasks()) {
            iterator = apps.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isAlwaysShowing()) {
                    iterator.remove();
                }
            }
        }

        if (!fragment.isShowInstalledTasks()) {
            iterator = apps.iterator();
            while (iterator.hasNext()) {
                AppTask app = iterator.next();
                // Example: an installed task whose isAlwaysShowingWhenInstalled() is false is
                // dropped, while an uninstalled task stays whatever its flags are.
                if (app.isInstalled && !app.isAlwaysShowingWhenInstalled()) {
                    iterator.remove();
                }
            }
        }
        // Task state is refreshed before the adapter gets the apps and is told to redraw.
        fragment.updateTaskState();
        fragment.adapter.setApps(result.getApps());
        fragment.adapter.notifyDataSetChanged();
    }
}
