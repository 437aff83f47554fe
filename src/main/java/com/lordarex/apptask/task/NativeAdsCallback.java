/*
 * Per-task listener for a native ad request started by AppTaskListHandler: a successful result
 * overwrites the display fields of that task with the first ad and passes both to the owner's
 * onNativeAdReady, while an error goes to onAppTaskFailed.
 */
package com.lordarex.apptask.task;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.result.ErrorResult;

class NativeAdsCallback implements ResultListener {

    final AppTaskListHandler owner;
    final AppTask task;

    NativeAdsCallback(AppTaskListHandler owner, AppTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onSuccess(Object data) {
        fillTaskFromAds((SMNativeAdsResult) data);
    }

    @Override
    public void onError(ErrorResult error) {
        owner.onAppTaskFailed(task);
    }

    @Override
    public boolean onPreDataRecieved(Object data) {
        return acceptAds((SMNativeAdsResult) data);
    }

    @Override
    public void onLoading(boolean isLoading) {
    }

    /**
     * The AppTask is the same object held in the owner's list, so these writes change the list
     * entry in place.
     */
    public void fillTaskFromAds(SMNativeAdsResult result) {
        // With no ads, neither owner method is called and the task keeps its old fields.
        if (result.getAds() == null || result.getAds().isEmpty())
            return;

        // Only the first ad is used; its title fills both title and name.
        SMNativeAds ad = (SMNativeAds) result.getAds().get(0);
        task.iconUrl = ad.getIcon();
        task.title = ad.getTitle();
        task.name = ad.getTitle();
        task.desc = ad.getDesc();
        task.homepageUrl = ad.getLink();
        task.downloadDirectly = false;
        task.downloadHint = true;
        task.packageName = "xxx";

        owner.onNativeAdReady(result, task);
    }

    public boolean acceptAds(SMNativeAdsResult result) {
        return false;
    }
}
