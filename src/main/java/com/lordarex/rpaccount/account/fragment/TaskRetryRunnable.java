/*
 * Re-runs the fragment's task result check for whatever task is pending when it runs.
 */
package com.lordarex.rpaccount.account.fragment;

class TaskRetryRunnable implements Runnable {
    final AppTaskListFragment fragment;

    TaskRetryRunnable(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkTaskResult(fragment.pendingTask);
    }
}
