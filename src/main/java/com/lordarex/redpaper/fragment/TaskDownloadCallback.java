/*
 * Reports task clicks and download starts under a "首页 - " label plus the task name. The fragment
 * is reached through the chain owner (TaskClickListener), then its owner (AppTaskListCallback),
 * then fragment. Finish and install events are ignored.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.TaskReporter;

class TaskDownloadCallback implements AppTaskListener {

	final TaskClickListener owner;
	
	TaskDownloadCallback(TaskClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTaskClicked(AppTask task) {
		TaskReporter.reportClick(owner.owner.fragment.getMartianActivity(), "首页 - " + task.name);
	}

	@Override
	public void onDownloadStarted(AppTask task) {
		// The user sees a message before the download report is sent.
		owner.owner.fragment.showMessage("已开始下载" + task.name);
		TaskReporter.reportDownload(owner.owner.fragment.getMartianActivity(), "首页 - " + task.name);
	}

	@Override
	public void onDownloadFinished(AppTask task) {		
	}

	@Override
	public void onTaskInstalled(AppTask task) {
	}	
}
