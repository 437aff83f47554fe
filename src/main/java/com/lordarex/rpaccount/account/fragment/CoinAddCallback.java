/*
 * Callback for a coin increase tied to a finished task: on success it congratulates the user by
 * the pending task's name, on failure it asks them to try activating again, and it shows no
 * loading state.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.rpaccount.account.task2.IncreaseCoinsByAppTask;

class CoinAddCallback extends IncreaseCoinsByAppTask {
    final AppTaskListFragment fragment;

    CoinAddCallback(AppTaskListFragment fragment, MartianActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        onCoinsAdded((RPAccount) result);
    }

    /**
     * Reads fragment.pendingTask when the reply arrives, so the name is of whichever task is
     * pending then; the returned account is not used.
     */
    public void onCoinsAdded(RPAccount account) {
        fragment.showAlert("恭喜你完成" + fragment.pendingTask.name + " 任务。");
    }

    @Override
    protected void onError2(ErrorResult result) {
        fragment.showMessage("增加金币失败，请尝试重新激活");
    }

    @Override
    protected void showLoading(boolean loading) {

    }
}
