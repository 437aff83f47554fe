/*
 * Click handler for one festival header row; it holds the loader and task, and when clicked it
 * starts the task through AppTaskLauncher from the fragment's activity.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AppTaskLauncher;

class FestivalTaskClickListener implements View.OnClickListener {

  final FestivalTaskLoader loader;
  final AppTask task;

  FestivalTaskClickListener(FestivalTaskLoader loader, AppTask task) {
    this.loader = loader;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    // A fresh FestivalTaskDownloadCallback is made per click and is bound to this listener.
    AppTaskLauncher.launch(loader.fragment.getMartianActivity(),task,
        new FestivalTaskDownloadCallback(this));
    
  }
}
