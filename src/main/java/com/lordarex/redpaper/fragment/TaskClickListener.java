/*
 * Launches the clicked AppTask through AppTaskLauncher. The fragment's activity is reached through
 * the owning AppTaskListCallback, and the launch receives a TaskDownloadCallback that keeps this
 * listener for reporting.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AppTaskLauncher;

class TaskClickListener implements View.OnClickListener {
	final AppTask task;
	final AppTaskListCallback owner;
	
	TaskClickListener(AppTaskListCallback owner, AppTask task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		AppTaskLauncher.launch(owner.fragment.getMartianActivity(), task, new TaskDownloadCallback(this));
	}
}
