/*
 * Receives the result of a native-ad request for one app task row. When at least one ad arrives,
 * it rewrites the task with the first ad's title, description and image, rebinds the row, and
 * registers the ad's click and exposure on it. An empty result changes nothing.
 */
package com.lordarex.redpaper.fragment;

import android.util.Log;
import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

class NativeAdLoadListener2 implements NativeAD.NativeAdListener {
  final AppTaskViewAdapter adapter;
  final AppTask task;
  final View view;

  NativeAdLoadListener2(AppTaskViewAdapter adapter, AppTask task, View view) {
    this.adapter = adapter;
    this.task = task;
    this.view = view;
  }

  @Override
  public void onADLoaded(List<NativeADDataRef> list) {
    if (!list.isEmpty()) {
      NativeADDataRef data = list.get(0);
      task.title = data.getTitle();
      task.name = task.title;
      task.desc = data.getDesc();
      // App ads supply their icon URL and other ads their image URL, so the row always gets a
      // picture from the ad.
      if (data.isAPP()) {
        task.iconUrl = data.getIconUrl();
      } else {
        task.iconUrl = data.getImgUrl();
      }
      adapter.bindAppTaskView(view, task);
      // bindAppTaskView installs AppTaskClickListener2, so this listener must be set after it to
      // take over the row's click.
      view.setOnClickListener(new NativeAdClickListener2(this, data));
      data.onExposured(view);
    }
  }

  @Override
  public void onNoAD(int i) {
    Log.e("AD_NATIVE", "NOAD");
  }

  @Override
  public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

  }
}
