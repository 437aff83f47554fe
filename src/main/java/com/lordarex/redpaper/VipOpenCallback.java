/*
 * Handles the server's reply to a VIP open request from the VIP screen, with toasts for failures
 * and a success flow that moves on to a confirmation screen.
 */
package com.lordarex.redpaper;

import android.os.Build;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;

class VipOpenCallback implements AccountCallback {

    final VipAppTaskActivity activity;

    VipOpenCallback(VipAppTaskActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onError(ErrorResult errorResult) {
        // Error code 3001 is shown as not enough coins; any other error shows a generic failure
        // toast with the error's text added.
        if (errorResult.getCode() == 3001) {
            activity.showLongToast("金币不足，再赚点金币吧~");
        } else {
            activity.showLongToast("开启VIP失败，请检查网络或重试"+errorResult.toString());
        }
    }

    @Override
    public void onLoading(boolean loading) {
    }

    @Override
    public void onAccountReceived(RPAccount account) {
        // On success the returned account replaces the cached one, a tracking event records the
        // device brand and model, and the screen refreshes before the success screen opens.
        RPConfigSingleton.getInstance().account.setRPAccount(account);
        activity.showLongToast("VIP功能开启成功！");
        // 开启vip统计
        RedpaperTracker.trackEvent(activity, "vip", Build.BRAND + " " + Build.MODEL);
        activity.refreshVipStatus();
        activity.launchActivity(VipOpenSplashActivity.class);
        // Finishing after the launch means that leaving the success screen does not return to this
        // VIP page.
        activity.finish();
    }

}
