/*
 * Handles a tap on an app task row. The "shenmi" ad row reports a click and, half a second later,
 * reloads its ad task. Then every task takes one of three paths: an installed app is opened, and
 * if the store already has its package it is saved and, when signed in, checked; a direct-download
 * task is launched and recorded; anything else opens the download web page.
 */
package com.lordarex.rpaccount.account.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordarex.apptask.AppTaskDownloadWebActivity;
import com.lordarex.apptask.AppTaskStore;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AdsRequester;
import com.lordarex.apptask.share.AppTaskLauncher;
import com.lordarex.libmars.app.AppContext;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final AppTaskListFragment fragment;

    TaskItemClickListener(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppTask task = (AppTask) parent.getAdapter().getItem(position);
        if (task == null) {
            return;
        }
        // The ad path does not return, so the ad row also goes through the install checks below.
        if (task.id != null && task.id.equals("shenmi") && fragment.nativeAdsResult != null) {
            AdsRequester.reportClicks(fragment.nativeAdsResult);
            // Posted on the list's handler with a 500 ms delay; TaskOpenRunnable then calls
            // loadAdTask with this task.
            fragment.getListView().postDelayed(new TaskOpenRunnable(this, task), 500);
        }

        if (AppContext.getInstance().isAppInstalled(task.packageName)) {
            fragment.showMessage("正在打开" + task.name);
            AppTaskLauncher.launchApp(fragment.getContext(), task.packageName);
            if (AppTaskStore.hasTask(fragment.getContext(), task.packageName)) {
                AppTaskStore.saveTask(fragment.getContext(), task.packageName);
                if (fragment.hasAccount()) {
                    fragment.startTaskCheck(task);
                }
            }
        } else if (task.downloadDirectly) {
            AppTaskLauncher.launch(fragment.getMartianActivity(), task, fragment);
            // Saved only when the store does not have the package yet, the opposite of the
            // installed path, which saves only when it does.
            if (!AppTaskStore.hasTask(fragment.getContext(), task.packageName)) {
                AppTaskStore.saveTask(fragment.getContext(), task.packageName);
            }
        } else {
            AppTaskDownloadWebActivity.start(fragment.getMartianActivity(), task);
        }
    }
}
