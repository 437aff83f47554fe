/*
 * Share result listener that completes a task: on any share result it rewards the task through
 * TaskRewarder and then tells the TaskListener the task is done.
 */
package com.lordarex.apptask.share;

import com.lordarex.apptask.ShareResultListener;
import com.lordarex.apptask.TaskRewarder;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.listener.TaskListener;
import com.lordarex.libmars.activity.MartianActivity;

final class TaskShareCallback implements ShareResultListener {
    final MartianActivity activity;
    final AppTask task;
    final TaskListener listener;

    TaskShareCallback(MartianActivity activity, AppTask task,
                      TaskListener listener) {
        this.activity = activity;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onShareResult(String content, String title) {
        TaskRewarder.rewardTask(activity, task);
        listener.onTaskCompleted(task);
    }
}
