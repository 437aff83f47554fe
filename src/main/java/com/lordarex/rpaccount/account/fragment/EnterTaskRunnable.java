package com.lordarex.rpaccount.account.fragment;

class EnterTaskRunnable implements Runnable {
    final AppTaskListFragment fragment;

    EnterTaskRunnable(AppTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showAlert("进入" + fragment.selectedTask.name +
                fragment.selectedTask.taskDesc);
        fragment.increaseCoins(fragment.selectedTask);
    }
}
