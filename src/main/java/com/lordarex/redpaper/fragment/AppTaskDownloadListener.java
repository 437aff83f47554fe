/*
 * Receives AppTaskLauncher events for one clicked task. Clicks and download starts go to
 * TaskReporter with a label built from a fixed prefix and the task name; a download start also
 * shows a message through the fragment. Install and download-finished events do nothing.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.AppTaskListener;
import com.lordarex.apptask.share.TaskReporter;

class AppTaskDownloadListener implements AppTaskListener{
	final AppTaskClickListener clickListener;
	
	AppTaskDownloadListener(AppTaskClickListener l){
		this.clickListener = l;
	}

	@Override
	public void onTaskClicked(AppTask task) {
        TaskReporter.reportClick(clickListener.adapter.fragment.getMartianActivity(), "首页 - " + task.name);
		
	}
	
	@Override
	public void onDownloadStarted(AppTask task) {
        clickListener.adapter.fragment.showMessage("已开始下载" + task.name);
        TaskReporter.reportDownload(clickListener.adapter.fragment.getMartianActivity(), "首页 - " + task.name);
        
	}
	@Override
	public void onTaskInstalled(AppTask task) {
		
	}
	@Override
	public void onDownloadFinished(AppTask task) {
		
	}

}
