/*
 * Handles the result of a NativeAD request made for one task row. It copies the first ad's text
 * and image into the AppTask, redraws the row, swaps the row's click handling over to the ad and
 * reports the exposure. An empty or null result leaves the row unchanged, and onNoAD only logs.
 */
package com.lordarex.redpaper.fragment;

import android.util.Log;
import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

class NativeAdLoadListener implements NativeAD.NativeAdListener{
	final AppRecommendAdapter adapter;
	final AppTask task;
	final View view;
	
	NativeAdLoadListener(AppRecommendAdapter a, AppTask t, View v){
		this.adapter = a;
		this.task = t;
		this.view = v;
	}
	
	
	@Override
	public void onADLoaded(List<NativeADDataRef> list) {
		if(list != null && !list.isEmpty()){
			NativeADDataRef nativeRef = list.get(0);
			task.title = nativeRef.getTitle();
			// The ad title also becomes the task name, which the download messages and reports
			// use.
			task.name = task.title;
			task.desc = nativeRef.getDesc();
			// App ads show their icon; other ads use their image URL in the icon slot.
			if(nativeRef.isAPP()){
				task.iconUrl = nativeRef.getIconUrl();
			} else {
				task.iconUrl = nativeRef.getImgUrl();
			}
			adapter.bindAppView(view, task);
			// Must come after bindAppView, which sets an AppTaskClickListener that this replaces.
			view.setOnClickListener(new NativeAdClickListener(this, nativeRef));
			nativeRef.onExposured(view);
		} 
	}

	@Override
	public void onNoAD(int error) {
		Log.e("AD_NATIVE", "NOAD");	
	}

	@Override
	public void onADStatusChanged(NativeADDataRef dataRef) {

	}
}
