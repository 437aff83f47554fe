/*
 * Fetches the app task list, copies its Alipay coins-per-yuan rate into VipFragment and then
 * redraws the rate text. On error it redraws the text with the rate the fragment already holds,
 * which is 10 unless something has changed it.
 */
package com.lordarex.redpaper.fragment;

import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.task.AppTaskListTask;
import com.lordarex.libcomm.result.ErrorResult;

class AppTaskLoader extends AppTaskListTask {
    final VipFragment fragment;

    AppTaskLoader(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void showLoading(boolean show) {
    }

    @Override
    public void onSuccess(Object result) {
        loadCoinsRate((AppTaskList) result);
    }

    public void loadCoinsRate(AppTaskList result) {
        this.fragment.coinsPerYuan = result.alipayCoinsPerYuan;
        this.fragment.updateCoinsRateText();
    }

    @Override
    public void onError(ErrorResult error) {
        this.fragment.updateCoinsRateText();
    }
}
