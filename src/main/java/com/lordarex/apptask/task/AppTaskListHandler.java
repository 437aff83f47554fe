/*
 * Turns a fetched app task list into tasks backed by native ads: on success the list goes through
 * processAppList, which starts one ad request per eligible task, then the whole list is passed to
 * onAppListReady. Each request carries this handler's adType and adSlot plus the task's own ad
 * keys, and its NativeAdsCallback reports back through onNativeAdReady or onAppTaskFailed.
 * Subclasses call the two report methods to log impressions and clicks.
 */
package com.lordarex.apptask.task;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.share.AdsRequester;

public abstract class AppTaskListHandler extends AppTaskListTask {

    private int adType;
    private int adSlot;

    public AppTaskListHandler(int adType, int adSlot) {
        this.adType = adType;
        this.adSlot = adSlot;
    }

    @Override
    public void onSuccess(Object data) {
        processAppList((AppTaskList) data);
    }

    public void processAppList(AppTaskList appTaskList) {
        // "shenmi" tasks, and installed ones relabelled as such, are filled from a native ad
        for (AppTask task : appTaskList.getApps()) {
            // A null id is checked first; a task that is both shenmi and installed takes only this
            // branch, so it gets one request. E.g. [shenmi, installed X, other] gives two requests
            // and X's id becomes shenmi.
            if (task.id != null && task.id.equals("shenmi")) {
                loadNativeAdForTask(task);
            } else if (task.isInstalled) {
                task.id = "shenmi";
                loadNativeAdForTask(task);
            }
        }
        // Called once per list after the loop has issued every request; ad results come back
        // separately through NativeAdsCallback.
        onAppListReady(appTaskList);
    }

    public void loadNativeAdForTask(AppTask task) {
        AdsRequester.requestNativeAdsByLocation(adType, adSlot,
                task.smappid, task.smapikey, task.smlid, new NativeAdsCallback(this, task));
    }

    public void reportNativeAdsShown(SMNativeAdsResult result) {
        // A null result is ignored, as in reportNativeAdsClicked below.
        if (result != null)
            AdsRequester.reportDisplays(result);
    }
    public void reportNativeAdsClicked(SMNativeAdsResult result) {
        if (result != null)
            AdsRequester.reportClicks(result);
    }

    public abstract void onNativeAdReady(SMNativeAdsResult result, AppTask task);
    public abstract void onAppTaskFailed(AppTask task);
    public abstract void onAppListReady(AppTaskList appTaskList);
}
