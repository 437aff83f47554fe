/*
 * Listener for a native ad request that turns the first returned ad into the content of the task
 * it was built with. It stores the result on the fragment, overwrites the task's icon, title,
 * name, description, link and package name, and marks the task for a download hint instead of a
 * direct download. Errors and loading changes are ignored, and no pre-data is skipped.
 */
package com.lordarex.rpaccount.account.fragment;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.libcomm.async.ResultListener;
import com.lordarex.libcomm.result.ErrorResult;

class NativeAdsCallback implements ResultListener {

    final AppTaskListFragment accountFragment;
    final AppTask task;

    NativeAdsCallback(AppTaskListFragment accountFragment, AppTask task) {
        this.accountFragment = accountFragment;
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        applyAds((SMNativeAdsResult) result);
    }

    @Override
    public void onError(ErrorResult error) {

    }

    @Override
    public void onLoading(boolean loading) {

    }

    @Override
    public boolean onPreDataRecieved(Object result) {
        return isPreDataSkipped((SMNativeAdsResult) result);
    }

    public void applyAds(SMNativeAdsResult result) {
        // Only the first result refreshes the list
        boolean needRefresh = accountFragment.nativeAdsResult == null;
        accountFragment.nativeAdsResult = result;
        // A null or empty ad list still replaces the stored result but leaves the task unchanged
        // and reports nothing.
        if (accountFragment.nativeAdsResult.getAds() == null) {
            return;
        }
        if (accountFragment.nativeAdsResult.getAds().isEmpty()) {
            return;
        }
        // Only the first ad is used; any further ads in the result are ignored.
        SMNativeAds ads = accountFragment.nativeAdsResult.getAds().get(0);
        task.iconUrl = ads.getIcon();
        task.title = ads.getTitle();
        task.name = ads.getTitle();
        task.desc = ads.getDesc();
        task.homepageUrl = ads.getLink();
        task.downloadDirectly = false;
        task.downloadHint = true;
        task.packageName = "xxx";
        if (!needRefresh) {
            return;
        }
        // Displays are reported only for the first result; the redraw is skipped if the list
        // adapter has not been created yet.
        accountFragment.reportAdsDisplayed();
        if (accountFragment.adapter != null) {
            accountFragment.adapter.notifyDataSetChanged();
        }
    }
    public boolean isPreDataSkipped(SMNativeAdsResult result) {
        return false;
    }

}
