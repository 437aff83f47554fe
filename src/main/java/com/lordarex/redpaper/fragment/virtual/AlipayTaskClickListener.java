/*
 * Click handler for one header task row; it keeps the loader that built the row and that row's
 * task, so a tap can launch the task from the fragment's activity.
 */
package com.lordarex.redpaper.fragment.virtual;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AppTaskLauncher;

class AlipayTaskClickListener implements View.OnClickListener {

  final AlipayTaskLoader loader;
  final AppTask task;

  AlipayTaskClickListener(AlipayTaskLoader loader, AppTask task) {
    this.loader = loader;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    // A new callback is built on each click, and it reaches the fragment through this listener's
    // loader field.
    AppTaskLauncher.launch(loader.fragment.getMartianActivity(),task,
        new AlipayTaskDownloadCallback(this));
  }
}
