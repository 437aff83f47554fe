package com.lordarex.apptask;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.share.TaskReporter;
import com.lordarex.libmars.activity.MartianActivity;

public class TaskRewarder {

  /**
   * A share task is done: it is reported and kept as rewarded, so it pays once.
   */
  public static void rewardTask(MartianActivity activity, AppTask task) {
    TaskReporter.reportShare(activity, task.id);
    AppTaskStore.setState(activity, task.packageName, AppTaskStore.REWARDED);
  }
}
