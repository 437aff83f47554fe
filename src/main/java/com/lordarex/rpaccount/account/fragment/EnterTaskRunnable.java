/*
 * Tells the user which pending task they are entering, with its description, then asks the
 * fragment to check that task's result.
 */
package com.lordarex.rpaccount.account.fragment;

class EnterTaskRunnable implements Runnable {
    final AppTaskListFragment fragment;

    EnterTaskRunnable(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showAlert("进入" + fragment.pendingTask.name +
                fragment.pendingTask.taskDesc);
        fragment.checkTaskResult(fragment.pendingTask);
    }
}
