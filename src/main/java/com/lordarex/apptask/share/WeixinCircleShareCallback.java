/*
 * Weixin share listener that reports a shared/circle event through TaskReporter when sharing
 * succeeds.
 */
package com.lordarex.apptask.share;

import android.app.Activity;

import com.maritan.libweixin.WeixinShareManager;

final class WeixinCircleShareCallback implements WeixinShareManager.ShareCallback {

    final Activity activity;

    WeixinCircleShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess() {
        TaskReporter.reportEvent(activity, "shared", "circle");
    }

    /**
     * Errors, cancellation and start are not reported; these three methods do nothing.
     */
    @Override
    public void onShareError(String errMsg) {

    }

    @Override
    public void onShareCancelled() {

    }

    @Override
    public void onShareStart() {

    }

}
