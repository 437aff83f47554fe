/*
 * Delayed step that GrabRequestTask posts after an error. It hides the open button and its mark
 * and shows the users link, reaching those views through the task's owner listener. Each view is
 * null-checked separately, so one missing view does not stop the others from updating.
 */
package com.lordarex.rpaccount.account.grab;

import android.view.View;

class ShowResultRunnable implements Runnable {

    final GrabRequestTask task;

    ShowResultRunnable(GrabRequestTask task) {
        super();
        this.task = task;
    }

    public void run() {

        if (task.owner.openImage != null) {
            task.owner.openImage.setVisibility(View.GONE);
        }
        if (task.owner.markImage != null) {
            task.owner.markImage.setVisibility(View.GONE);
        }

        if (task.owner.usersText != null) {
            task.owner.usersText.setVisibility(View.VISIBLE);
        }

    }

}
