/*
 * Click handler for one guess header row; it holds the loader and task, and when tapped it
 * launches the task from the fragment's activity.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AppTaskLauncher;

class GuessTaskClickListener implements View.OnClickListener {

  final GuessTaskLoader loader;
  final AppTask task;

  GuessTaskClickListener(GuessTaskLoader loader, AppTask task) {
    this.loader = loader;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    // A new GuessTaskDownloadCallback is made per click and tied to this listener.
    AppTaskLauncher.launch(loader.fragment.getMartianActivity(),task,
        new GuessTaskDownloadCallback(this));
    
  }
}
