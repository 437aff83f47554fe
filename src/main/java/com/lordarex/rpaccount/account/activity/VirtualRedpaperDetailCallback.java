/*
 * Fetches a user's virtual redpaper for VirtualRedpaperDetailActivity through
 * MTGetVirtualRedpaperTask. Both outcomes first hide loadingHint. Success passes the result to
 * showUserRedpaper, while failure shows a long toast and keeps the activity open.
 */
package com.lordarex.rpaccount.account.activity;

import android.view.View;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.rpaccount.account.response.RPUserVirtualRedpaper;
import com.lordarex.rpaccount.account.task2.MTGetVirtualRedpaperTask;

//获取虚拟红包任务
class VirtualRedpaperDetailCallback extends MTGetVirtualRedpaperTask {


    final VirtualRedpaperDetailActivity activity;


    VirtualRedpaperDetailCallback(VirtualRedpaperDetailActivity activity, MartianActivity a) {
        super(a);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        showRedpaper((RPUserVirtualRedpaper)result);

    }

    @Override
    protected void onError2(ErrorResult error) {
        ((VirtualRedpaperDetailActivity) activity).loadingHint.setVisibility(View.GONE);
        activity.showLongToast("获取红包失败：" + error.toString());
    }


    public void showRedpaper(RPUserVirtualRedpaper redpaper) {

        ((VirtualRedpaperDetailActivity) activity).loadingHint.setVisibility(View.GONE);

        // No null check is made here; the result goes to showUserRedpaper exactly as received.
        activity.showUserRedpaper(redpaper);
    }

    /**
     * Nothing is shown while loading; loadingHint is hidden by the success and error paths
     * instead.
     */
    @Override
    protected void showLoading(boolean loading) {

    }
}
