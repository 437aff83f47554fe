/*
 * Posted by TaskItemClickListener; asks the fragment, reached through that listener, to load ad
 * content for the given task.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.apptask.data.AppTask;

class TaskOpenRunnable implements Runnable {
    final TaskItemClickListener itemListener;
    final AppTask task;

    TaskOpenRunnable(TaskItemClickListener itemListener, AppTask task) {
        this.itemListener = itemListener;
        this.task = task;
    }

    @Override
    public void run() {
        itemListener.fragment.loadAdTask(task);
    }
}
