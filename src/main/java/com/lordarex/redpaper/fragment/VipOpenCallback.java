/*
 * Handles the server's answer to openVip from VipFragment.openVipWithCoins. A received account
 * replaces the stored one, a message is shown and the event is tracked with the device brand and
 * model. The VIP view is then redrawn and the splash screen opened. Errors only show a message.
 */
package com.lordarex.redpaper.fragment;

import android.os.Build;

import com.lordarex.libcomm.result.ErrorResult;
import com.lordarex.redpaper.utils.RedpaperTracker;
import com.lordarex.redpaper.VipOpenSplashActivity;
import com.lordarex.redpaper.application.RPConfigSingleton;
import com.lordarex.rpaccount.account.listener.AccountCallback;
import com.lordarex.rpaccount.account.response.RPAccount;

class VipOpenCallback implements AccountCallback {
    final VipFragment fragment;

    VipOpenCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onLoading(boolean show) {
    }

    @Override
    public void onAccountReceived(RPAccount account) {
        // The account is stored before refreshVipView runs, because that method reads the balance
        // from the stored account.
        RPConfigSingleton.getInstance().account.setRPAccount(account);
        this.fragment.showMessage("VIP功能开启成功！");
        RedpaperTracker.trackEvent(this.fragment.getMartianActivity(), "vip", Build.BRAND + " " + Build.MODEL);
        this.fragment.refreshVipView();
        this.fragment.openActivity(VipOpenSplashActivity.class);
    }

    @Override
    public void onError(ErrorResult error) {
        // Code 3001 gets a not-enough-coins message; any other code gets a generic failure message
        // with the error text.
        if (error.getCode() == 3001) {
            this.fragment.showMessage("金币不足，再赚点金币吧~");
        } else {
            this.fragment.showMessage("开启VIP失败，请检查网络或重试" + error.toString());
        }
    }
}
