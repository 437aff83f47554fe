package com.lordarex.redpaper.fragment.virtual;

import android.view.View;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.AppTaskHandler;

class GuessTaskClickListener implements View.OnClickListener {

  final GuessTaskLoader loader;
  final AppTask task;

  GuessTaskClickListener(GuessTaskLoader loader, AppTask task) {
    this.loader = loader;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    AppTaskHandler.handleAppTask(loader.fragment.getMartianActivity(),task,
        new GuessTaskDownloadCallback(this));
    
  }
}
