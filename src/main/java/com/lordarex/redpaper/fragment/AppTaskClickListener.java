/*
 * On a tap, reports a native-ad click for "shenmi" tasks using the SMNativeAdsResult stored in the
 * view tag, then hands the task to AppTaskLauncher with a listener that tracks clicks and
 * downloads.
 */
package com.lordarex.redpaper.fragment;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.share.AppTaskLauncher;

class AppTaskClickListener implements View.OnClickListener{
	final AppRecommendAdapter adapter;
	final AppTask task;

	AppTaskClickListener(AppRecommendAdapter a, AppTask t){
		this.adapter = a;
		this.task = t;
	}
	
	@Override
	public void onClick(View v) {
        if (task.id != null && task.id.equals("shenmi")) {
            // If no ad result has been tagged yet, the click is not reported but the task is still
            // launched.
            Object result = v.getTag();
            if(result != null && result instanceof SMNativeAdsResult){
                adapter.reportNativeAdsClicked((SMNativeAdsResult) result);
            }
        }
		AppTaskLauncher.launch(adapter.fragment.getMartianActivity(),
				task,
				new AppTaskDownloadListener(this));
	}
	
}
